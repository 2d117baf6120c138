/*
 * Runs the Unity game with OMApplicationUnity3D, which the manifest makes the application, and
 * checks its behaviour through log lines and the plugins' fields. Setting up OMMainActivityUnity3D
 * hands the app and the activity to PayHuawei and AdsFree and forwards each lifecycle step. Calls
 * that the managers post run only when the main looper is idled. Further tests check the channel
 * and mode settings on the pay plugin, the free pay plugin on its own, and the ad queries and
 * shows.
 */
package com.lormenia.common;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lormenia.free.PayFree;
import com.lormenia.support.unity.OMApplicationUnity3D;
import com.lormenia.support.unity.OMMainActivityUnity3D;
import com.priderio.adsfree.AdsFree;
import com.priderio.payhuawei.PayHuawei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The Unity game, run with OMApplicationUnity3D, the manifest's application.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityGameTest {

    /** The start sets up both plugins, and every lifecycle callback reaches them. */
    @Test
    public void startAndEveryCallbackReachThePlugins() {
        Application app = RuntimeEnvironment.getApplication();
        // There is no @Config here, so Robolectric uses the manifest's application.
        assertTrue(app instanceof OMApplicationUnity3D);
        ActivityController<OMMainActivityUnity3D> controller = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        Activity activity = controller.get();

        AbstractPayPlugin pay = (AbstractPayPlugin) PayManager.getPayPlugin();
        AbstractAdsPlugin ads = (AbstractAdsPlugin) AdsManager.getAdsPlugin();
        assertTrue(pay instanceof PayHuawei);
        assertTrue(ads instanceof AdsFree);
        // Both plugins keep the same app and activity objects that the managers were given.
        assertSame(app, pay.mApp);
        assertSame(activity, pay.mActivity);
        assertSame(app, ads.mApp);
        assertSame(activity, ads.mActivity);
        assertTrue(has("AbstractPayPlugin", "onActivityStart"));
        // Start shows the pay plugin's floating window; the pause below hides it.
        assertTrue(has("BuoyClient", "showFloatWindow"));

        // Drives the remaining lifecycle steps in order, so that each callback checked below is
        // reached.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        assertTrue(has("BuoyClient", "hideFloatWindow"));
        assertTrue(has("AbstractPayPlugin", "onActivityStop"));
        assertTrue(has("AbstractPayPlugin", "onActivityRestart"));
        assertTrue(has("AbstractPayPlugin", "onActivityNewIntent"));
        assertTrue(has("AdsManager", "onActivityNewIntent"));

        // Huawei's chain starts its sign-in 4 s after create; its result comes back to the plugin.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The cancelled result goes to PayHuawei, which logs the failed sign-in, and to AdsManager
        // as well.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(has("PayHuawei", "sign in failed"));
        assertTrue(has("AdsManager", "onActivityResult"));

        controller.destroy();
        assertTrue(has("AdsManager", "onActivityDestroy"));
    }

    /** A pay from a Unity script runs when the handler runs and answers through "ObjPay". */
    @Test
    public void payFromUnityAnswersObjPay() {
        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        PayManager.pay("fd.coins1", "100 coins", "6", null);
        // pay only posts, so nothing reaches PayHuawei until the looper runs.
        assertFalse(has("PayHuawei", "productId"));
        ShadowLooper.idleMainLooper();
        assertTrue(has("PayHuawei", "productId = fd.coins1"));
        assertTrue(has("Unity", "UnitySendMessage(ObjPay, onPayResult, failed#60050)"));
    }

    /** The free plugin pays at once through the shared listener. */
    @Test
    public void payFreePaysAtOnce() {
        PayFree free = new PayFree();
        // No activity is set up and the listener argument is null, yet the success still reaches
        // ObjPay.
        free.pay("fd.coins2", null, null, null, null);
        assertTrue(has("Unity", "UnitySendMessage(ObjPay, onPayResult, success#0)"));
        assertEquals("FR000000", free.getUMengChannelID());
    }

    /** The channel ID is prefix and pay channel, or a forced one; the active plugin stays. */
    @Test
    public void channelAndPluginInfo() {
        // No activity is built here. The plugin is found anyway, and the second call returns the
        // same cached object.
        IPayPlugin plugin = PayManager.getPayPlugin();
        assertSame(plugin, PayManager.getPayPlugin());
        assertEquals(PayManager.PLUGINID_PAY_HUAWEI, PayManager.getActivePluginID());
        assertEquals("HWhuawei", PayManager.getUMengChannelID());
        // A forced channel replaces the computed one until it is set back to null.
        plugin.setUMengChannelID("HW_store");
        assertEquals("HW_store", PayManager.getUMengChannelID());
        plugin.setUMengChannelID(null);
        assertEquals("HWhuawei", PayManager.getUMengChannelID());
        // setPayMode accepts 2, but switching the active plugin to the free ID is refused, and the
        // active ID stays PayHuawei's.
        assertTrue(plugin.setPayMode(2));
        assertEquals(2, plugin.getPayMode());
        assertFalse(plugin.setActivePlugin(PayManager.PLUGINID_PAY_FREE));
        assertEquals(PayManager.PLUGINID_PAY_HUAWEI, plugin.getActivePluginID());
    }

    /** Queries answer at once, shows run when the handler runs; the video result reaches "ObjAds". */
    @Test
    public void adsFromUnity() {
        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        assertSame(AdsManager.getAdsPlugin(), AdsManager.getAdsPlugin());
        assertEquals(AdsManager.PLUGINID_ADS_FREE, AdsManager.getPluginID());
        // Queries are answered directly by AdsFree, without posting.
        assertTrue(AdsManager.hasVideo("main"));
        assertFalse(AdsManager.hasInterstitial("main"));
        assertFalse(AdsManager.hasBanner("main"));
        AdsManager.showVideo("main");
        AdsManager.showVideo("shop");
        AdsManager.showInterstitial("main");
        AdsManager.showBanner("main");
        // Show calls are posted, so AdsFree has logged none of them yet. hideBanner is not posted
        // and logs at once.
        assertFalse(has("AdsFree", "show"));
        AdsManager.hideBanner("main");
        assertTrue(has("AdsFree", "hideBanner:main"));
        ShadowLooper.idleMainLooper();
        // Each posted video show answers ObjAds with success, video and its own page.
        assertTrue(has("Unity", "UnitySendMessage(ObjAds, onAdsResult, success#video#main)"));
        assertTrue(has("Unity", "UnitySendMessage(ObjAds, onAdsResult, success#video#shop)"));
        assertTrue(has("AdsFree", "showInterstitial:main"));
        assertTrue(has("AdsFree", "showBanner:main"));
    }
}
