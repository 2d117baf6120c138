/*
 * Drives the Cocos game through Robolectric with OMApplicationCocos as the application, and checks
 * outcomes by searching the log through Logs.has. Each test sets up OMMainActivityCocos, which
 * starts the pay and ad managers. Work posted to the main handler runs through
 * ShadowLooper.idleMainLooper before its log is checked. The tests cover lifecycle forwarding, the
 * argument slots of the billing calls, the ad video result, UMeng analytics, and the engine
 * helpers, including the exchange-code dialog.
 */
package com.lormenia.common;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.EditText;

import com.lormenia.support.cocos.OMApplicationCocos;
import com.lormenia.support.cocos.OMMainActivityCocos;
import com.om.umeng.UMeng;
import com.priderio.adsfree.AdsFree;
import com.priderio.payhuawei.PayHuawei;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The Cocos game, run with OMApplicationCocos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OMApplicationCocos.class)
public class CocosGameTest {

    /** The start sets up the managers, and the lifecycle reaches them and UMeng's session. */
    @Test
    public void startAndLifecycleReachThePluginsAndUMeng() {
        ActivityController<OMMainActivityCocos> controller = Robolectric.buildActivity(OMMainActivityCocos.class).setup();
        Activity activity = controller.get();
        // Casts to the abstract bases to read the activity fields they hold; here the managers
        // choose PayHuawei and AdsFree.
        AbstractPayPlugin pay = (AbstractPayPlugin) PayManager.getPayPlugin();
        AbstractAdsPlugin ads = (AbstractAdsPlugin) AdsManager.getAdsPlugin();
        assertTrue(pay instanceof PayHuawei);
        assertTrue(ads instanceof AdsFree);
        // Both plugins hold the same activity instance that setup created.
        assertSame(activity, pay.mActivity);
        assertSame(activity, ads.mActivity);
        // The resume has already reached UMeng with the app key and with the pay plugin's channel,
        // HWhuawei.
        assertTrue(has("UMENG", "onActivityResume: UMENG_APPKEY_OF_THE_GAME, channelid:HWhuawei"));

        // Pausing reaches the pay plugin, which hides its floating window, as the BuoyClient log
        // shows.
        controller.pause();
        assertTrue(has("BuoyClient", "hideFloatWindow"));
        // Destroy reaches UMeng, which logs an online-config update, and it also reaches
        // AdsManager.
        controller.destroy();
        assertTrue(has("UMENG", "updateOnlineConfig: UMENG_APPKEY_OF_THE_GAME, channelid:HWhuawei"));
        assertTrue(has("AdsManager", "onActivityDestroy"));
        // The Cocos game starts no log watcher.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.lormenia.log").exists());
    }

    /** Each billing call reaches the plugin with its own slots; the channel and pay way. */
    @Test
    public void billingCallsAndChannelInfo() {
        OMMainActivityCocos activity = Robolectric.buildActivity(OMMainActivityCocos.class).setup().get();
        activity.callBillingFREE();
        activity.callBillingMM("mm1");
        activity.callBillingCU("cu1");
        activity.callBillingCT("ct1");
        activity.callBillingCM(true, "cm1");
        activity.callBillingBW("bw1", 600);
        activity.callBillingSKY("sky1", 600);
        activity.callBillingDangle("dl1", "gate2", 600);
        ShadowLooper.idleMainLooper();
        // One expected pay log per call, in call order. The code goes into id and the remaining
        // arguments follow in desc and amount, with unused slots printed as null; for example,
        // callBillingDangle("dl1", "gate2", 600) logs dl1, gate2, 600, null, and callBillingFREE
        // passes four nulls.
        String[] slots = {"null, null, null, null", "mm1, null, null, null", "cu1, null, null, null",
                "ct1, null, null, null", "cm1, true, null, null", "bw1, 600, null, null",
                "sky1, 600, null, null", "dl1, gate2, 600, null"};
        for (String slot : slots) {
            assertTrue(slot, has("PayManager", "pay:" + slot));
        }
        assertTrue(has("PayHuawei", "productId = dl1"));
        // Eight listener lines: one onResult for each of the eight billing calls.
        assertEquals(8, ShadowLog.getLogsForTag("PayListener4Cocos2D").size());
        assertTrue(has("PayListener4Cocos2D", "onResult = false, 60050"));

        // Both values match what PayManager reports for the active plugin: the channel HWhuawei
        // and the PayHuawei ID.
        assertEquals("HWhuawei", activity.getMainChannelId());
        assertEquals(PayManager.PLUGINID_PAY_HUAWEI, activity.getPayWay());
    }

    /** The video result reaches the Cocos listener's log. */
    @Test
    public void adsVideoFromCocos() {
        Robolectric.buildActivity(OMMainActivityCocos.class).setup();
        // The video request is posted, so the Cocos listener logs only after the looper runs.
        AdsManager.showVideo("main");
        ShadowLooper.idleMainLooper();
        assertTrue(has("AdsListener4Cocos2D", "onAdsResult = true, main"));
    }

    /** Analytics calls reach the UMeng SDK; UMeng keeps the key of its first start. */
    @Test
    public void analyticsReachUMeng() {
        Robolectric.buildActivity(OMMainActivityCocos.class).setup();
        for (int stage = 1; stage <= 4; stage++) {
            OMMainActivityCocos.UMengGameLevel(stage, "1");
        }
        OMMainActivityCocos.UMengGamePay(6.0, "coins", 1);
        OMMainActivityCocos.onEvent("shop", "open");
        UMeng.pay(6.0, 6.0, 1);
        UMeng.buy("coins", 1, 6.0);
        UMeng.use("coins", 1, 6.0);
        UMeng.setPlayerLevel(2);
        // A second init with other values leaves the first key in place: the resume below shows
        // the old key but the new channel.
        UMeng.init(RuntimeEnvironment.getApplication(), "other", "other");
        UMeng.onActivityResume(RuntimeEnvironment.getApplication(), "other");
        assertTrue(has("UMENG", "onActivityResume: UMENG_APPKEY_OF_THE_GAME, channelid:other"));
    }

    /** The engine helpers answer from the manifest and package manager; the dialog's text. */
    @Test
    public void engineHelpers() {
        OMMainActivityCocos activity = Robolectric.buildActivity(OMMainActivityCocos.class).setup().get();
        assertEquals("Lormenia", OMMainActivityCocos.getAppName());
        assertEquals("1.0", OMMainActivityCocos.getVersionName());
        assertSame(activity, OMMainActivityCocos.getInstance());
        // needShowMoreGames answers false, yet showMoreGames is still forwarded and logged by
        // AbstractPayPlugin.
        assertFalse(activity.needShowMoreGames());
        activity.showMoreGames();
        assertTrue(has("AbstractPayPlugin", "showMoreGames"));
        assertFalse(activity.exit());
        // Checks by package name: the app's own package is installed, and an absent one is not.
        assertTrue(activity.checkAppInstalled("com.lormenia"));
        assertFalse(activity.checkAppInstalled("com.example.absent"));

        activity.showToast("hello");
        // The toast and the dialog appear only after the looper runs.
        activity.inputDialog(8);
        ShadowLooper.idleMainLooper();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The positive button sends the typed text to the Cocos listener's onExchangeCode.
        enterInDialog("GIFT2026", DialogInterface.BUTTON_POSITIVE);
        assertTrue(has("PayListener4Cocos2D", "onExchangeCode = GIFT2026"));
        activity.inputDialog(8);
        ShadowLooper.idleMainLooper();
        // The negative button closes the dialog without passing the text on.
        enterInDialog("NOPE", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(has("PayListener4Cocos2D", "onExchangeCode = NOPE"));
    }

    /**
     * Types into the latest dialog's EditText, clicks the given button, and runs posted work so
     * that the click's result is logged.
     */
    private static void enterInDialog(String text, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
