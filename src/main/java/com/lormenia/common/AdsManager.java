/*
 * Static front for one ad plugin, forwarding app lifecycle events and ad requests to it. init
 * installs every loader in pluginadslist and then passes onApplicationCreate on; the plugin itself
 * is chosen lazily by getAdsPlugin and cached in currentAds, which every other method reads. Show
 * requests and the exit call are posted to the handler from PluginUtils, while queries, lifecycle
 * events and hideBanner call the plugin directly on the caller's thread. If no loader reports an
 * existing plugin, calls do nothing, queries return false and getPluginID returns -1.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lormenia.support.SupportManager;
import com.lormenia.utils.LogUtils;
import com.lormenia.utils.PluginUtils;

public class AdsManager {
    private static final String TAG = "AdsManager";
    public static final int PLUGINID_ADS_FREE = 0;
    public static final int PLUGINID_ADS_OPPO = 1;

    /**
     * Set once by getAdsPlugin; while it stays null, every call searches the loaders again.
     */
    private static IAdsPlugin currentAds;
    /**
     * Listed from lowest to highest priority: getAdsPlugin scans from the end, so a later existing
     * entry wins.
     */
    private static IPluginLoader[] pluginadslist = {
            new PluginLoaderNative(PLUGINID_ADS_FREE, "com.priderio.adsfree.AdsFree"),
            new PluginLoaderNative(PLUGINID_ADS_OPPO, "com.priderio.adsoppo.AdsOppo"),
    };

    /**
     * platformId is not used here. Plugins are installed before onApplicationCreate looks one up,
     * so these two calls must stay in this order.
     */
    public static void init(Application app, SupportManager.SupportedPlatform platformId)
    {
        LogUtils.d(TAG, "AdsManager init");
        installPlugins(app);
        onApplicationCreate(app);
    }

    public static void installPlugins(Application app) {
        for (int i = 0; i < pluginadslist.length; i++) {
            pluginadslist[i].install(app);
        }
}

    public static IAdsPlugin getAdsPlugin() {
        if (currentAds == null) {
            // Walks backwards and stops at the first hit; with both present, the OPPO loader at
            // index 1 is picked over the free one at index 0.
            for (int i = pluginadslist.length - 1; i >= 0; i--) {
                if (pluginadslist[i].exists()) {
                    currentAds = (IAdsPlugin) pluginadslist[i].getInstance();
                    LogUtils.d(TAG, "CURRENT ADS PLUGIN ID = " +currentAds.getPluginID());
                    break;
                }
            }
        }

        if (currentAds == null)
            LogUtils.d(TAG, "CAN'T FIND ADS PLUGIN ID");
        return currentAds;
    }

    public static void onApplicationCreate(Application app) {
        LogUtils.d(TAG, "onApplicationCreate:" +app.getPackageName());
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onApplicationCreate(app);
    }

    public static void onActivityCreate(Activity activity) {
        LogUtils.d(TAG, "onActivityCreate");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityCreate(activity);
    }

    /**
     * The plugin's exit handling runs later on the handler, so its boolean result is dropped and
     * this method always returns false.
     */
    public static boolean onApplicationExit() {
        LogUtils.d(TAG, "onApplicationExit");
        PluginUtils.getHandler().post(new Runnable() {

            @Override
            public void run() {

                IAdsPlugin mPlugin = getAdsPlugin();
                if (mPlugin != null)
                    mPlugin.onApplicationExit();
            }
        });
        return false;
    }

    public static void onActivityPause() {
        LogUtils.d(TAG, "onActivityPause");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityPause();
        // After forwarding, the calling thread blocks for 450 ms; if interrupted, the stack trace
        // is printed and the method returns.
        try {
            Thread.sleep(450);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void onActivityResume() {
        LogUtils.d(TAG, "onActivityResume");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityResume();
    }

    public static void onActivityDestroy() {
        LogUtils.d(TAG, "onActivityDestroy");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityResult(requestCode, resultCode, data);
    }

    public static void onActivityStart() {
        LogUtils.d(TAG, "onActivityStart");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityStart();
    }

    public static void onActivityStop() {
        LogUtils.d(TAG, "onActivityStop");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityStop();
    }

    public static void onActivityRestart() {
        LogUtils.d(TAG, "onActivityReStart");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityRestart();
    }

    public static void onActivityNewIntent(Intent intent) {
        LogUtils.d(TAG, "onActivityNewIntent");
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.onActivityNewIntent(intent);
    }


    public static void showVideo(final String page) {
        LogUtils.d(TAG, "showVideo:" + page);
        // Runs later on the handler; the listener from SupportManager is fetched at run time and
        // handed to the plugin's showVideo.
        PluginUtils.getHandler().post(new Runnable() {

            @Override
            public void run() {

                IAdsPlugin mPlugin = getAdsPlugin();
                if (mPlugin != null)
                    mPlugin.showVideo(page, SupportManager.getAdsListener());
            }
        });
    }

    /**
     * Answered at once on the caller's thread, so it can run before an earlier posted show request
     * has run.
     */
    public static boolean hasVideo(final String page) {
        LogUtils.d(TAG, "hasVideo:" + page);
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            return plugin.hasVideo(page);
        else
            return false;
    }

    public static boolean hasInterstitial(final String page) {
        LogUtils.d(TAG, "hasInterstitial:" + page);
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            return plugin.hasInterstitial(page);
        else
            return false;
    }

    public static void showInterstitial(final String page) {
        LogUtils.d(TAG, "showInterstitial:" + page);
        PluginUtils.getHandler().post(new Runnable() {

            @Override
            public void run() {

                IAdsPlugin mPlugin = getAdsPlugin();
                if (mPlugin != null)
                    mPlugin.showInterstitial(page);
            }
        });
    }

    public static boolean hasBanner(final String page) {
        LogUtils.d(TAG, "hasBanner:" + page);
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            return plugin.hasBanner(page);
        else
            return false;
    }

    public static void showBanner(final String page) {
        LogUtils.d(TAG, "showBanner:" + page);
        PluginUtils.getHandler().post(new Runnable() {

            @Override
            public void run() {

                IAdsPlugin mPlugin = getAdsPlugin();
                if (mPlugin != null)
                    mPlugin.showBanner(page);
            }
        });
    }

    /**
     * Unlike showBanner, this runs at once on the calling thread rather than through the handler,
     * and writes no log.
     */
    public static void hideBanner(final String page) {
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            plugin.hideBanner(page);
    }

    /**
     * -1 means no ad plugin could be found.
     */
    public static int getPluginID() {
        IAdsPlugin plugin = getAdsPlugin();
        if (plugin != null)
            return plugin.getPluginID();
        else
            return -1;
    }
}
