/*
 * Routes the app's lifecycle, pay and channel calls to one pay plugin, which is chosen lazily from
 * pluginpaylist and cached in currentPay. init fixes the order of setup: SupportManager.init, then
 * the PluginUtils handler, then installPlugins so each loader can find its class, then
 * onApplicationCreate, which makes the first choice, and last UMeng.init, which needs the plugin's
 * channel. Every forwarding method asks getPayPlugin again, and when the answer is null it does
 * nothing or returns a fixed value: false, null or -1. pay is the one deferred call: it is posted
 * to the handler, so its plugin lookup happens only when the handler runs.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lormenia.support.SupportManager;
import com.lormenia.utils.LogUtils;
import com.lormenia.utils.PluginUtils;
import com.om.umeng.UMeng;

/**
 * Static front for the pay plugin, in the shape of AdsManager. Its init also starts the support
 * listeners, PluginUtils and UMeng.
 */
public class PayManager {
    private static final String TAG = "PayManager";
    /**
     * Plugin IDs as the loaders carry them. getActivePluginID reports the active plugin's own
     * value, and the Unity tests expect that value to equal PLUGINID_PAY_HUAWEI.
     */
    public static final int PLUGINID_PAY_FREE = 0;
    public static final int PLUGINID_PAY_HUAWEI = 524288;

    /**
     * Shared by every static method and written only in getPayPlugin. While it stays null, each
     * call scans the loaders again.
     */
    private static IPayPlugin currentPay;
    /**
     * Selection scans from the end, so Huawei wins over free when both exist.
     */
    private static IPluginLoader[] pluginpaylist = {
            new PluginLoaderNative(PLUGINID_PAY_FREE, "com.lormenia.free.PayFree"),
            new PluginLoaderNative(PLUGINID_PAY_HUAWEI, "com.priderio.payhuawei.PayHuawei"),
    };

    public static void init(Application app, SupportManager.SupportedPlatform platformId) {
        LogUtils.d(TAG, "PayManager init");
        SupportManager.init(platformId);
        // Creates PluginUtils' handler, which the managers post their calls to.
        PluginUtils.onApplicationCreate(app);
        // Must come before onApplicationCreate, because exists() answers false for a loader until
        // install has found its class; a choice made earlier would find nothing.
        installPlugins(app);
        onApplicationCreate(app);
        // Runs after the plugin is chosen so that getUMengChannelID can answer. With no plugin,
        // the channel passed is null.
        UMeng.init(app, PluginUtils.getMetaData(UMeng.UMENG_APPKEY), getUMengChannelID());
    }

    public static void installPlugins(Application app) {
        for (int i = 0; i < pluginpaylist.length; i++) {
            pluginpaylist[i].install(app);
        }
    }

    /**
     * The first existing plugin found scanning backwards is cached and never re-chosen.
     */
    public static IPayPlugin getPayPlugin() {
        if (currentPay == null) {
            for (int i = pluginpaylist.length - 1; i >= 0; i--) {
                if (pluginpaylist[i].exists()) {
                    // The loader keeps its instance, so later calls through the same loader return
                    // the same object. The class must implement IPayPlugin, or this cast throws.
                    currentPay = (IPayPlugin) pluginpaylist[i].getInstance();
                    LogUtils.d(TAG, "CURRENT PAY PLUGIN ID = " + currentPay.getPluginID());
                    break;
                }
            }
        }

        // Logged on every call that ends without a plugin, so a missing plugin shows once per
        // forwarded call.
        if (currentPay == null)
            LogUtils.d(TAG, "CAN'T FIND PAY PLUGIN ID");
        return currentPay;
    }

    public static void onApplicationCreate(Application app) {
        LogUtils.d(TAG, "onApplicationCreate:" + app.getPackageName());
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onApplicationCreate(app);
    }

    public static void onActivityCreate(Activity activity) {
        LogUtils.d(TAG, "onActivityCreate");
        PluginUtils.onActivityCreate(activity);
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityCreate(activity);
    }

    /**
     * Answers false when no plugin exists.
     */
    public static boolean onApplicationExit() {
        LogUtils.d(TAG, "onApplicationExit");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            return plugin.onApplicationExit();
        else
            return false;
    }

    public static void onActivityPause() {
        LogUtils.d(TAG, "onActivityPause");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityPause();
    }

    public static void onActivityResume() {
        LogUtils.d(TAG, "onActivityResume");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityResume();
    }

    public static void onActivityDestroy() {
        LogUtils.d(TAG, "onActivityDestroy");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityDestroy();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(TAG, "onActivityResult");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityResult(requestCode, resultCode, data);
    }

    public static void onActivityStart() {
        LogUtils.d(TAG, "onActivityStart");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityStart();
    }

    public static void onActivityStop() {
        LogUtils.d(TAG, "onActivityStop");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityStop();
    }

    public static void onActivityRestart() {
        LogUtils.d(TAG, "onActivityRestart");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityRestart();
    }

    public static void onActivityNewIntent(Intent intent) {
        LogUtils.d(TAG, "onActivityNewIntent");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.onActivityNewIntent(intent);
    }

    /**
     * Posted to the handler like AdsManager's show calls; the result comes through the listener from
     * SupportManager.
     */
    public static void pay(final String id, final String desc, final String amount, final String extra) {
        LogUtils.d(TAG, "pay:" + id + ", " + desc + ", " + amount + ", " + extra);
        // The arguments are final so the Runnable can capture them. The plugin and the listener
        // are both read when the Runnable runs, not when pay is called.
        PluginUtils.getHandler().post(new Runnable() {

            @Override
            public void run() {

                IPayPlugin mPlugin = getPayPlugin();
                if (mPlugin != null)
                    mPlugin.pay(id, desc, amount, extra, SupportManager.getListener());
            }
        });
    }

    /**
     * Null when no plugin exists; init passes this value straight into UMeng.init.
     */
    public static String getUMengChannelID() {
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            return plugin.getUMengChannelID();
        else
            return null;
    }

    /**
     * Gives -1 when no plugin is found.
     */
    public static int getActivePluginID() {
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            return plugin.getActivePluginID();
        else
            return -1;
    }

    /**
     * False when no plugin exists.
     */
    public static boolean getSettingMoreGames() {
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            return plugin.getSettingMoreGames();
        else
            return false;
    }

    public static void showMoreGames() {
        LogUtils.d(TAG, "showMoreGames");
        IPayPlugin plugin = getPayPlugin();
        if (plugin != null)
            plugin.showMoreGames();
    }
}
