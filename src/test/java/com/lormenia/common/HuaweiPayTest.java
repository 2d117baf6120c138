/*
 * Exercises PayHuawei as the Unity game's pay plugin: its delayed start chain, a pay, and the
 * answers to activity results. The pending pay lives in AbstractPayPlugin.payListener, which the
 * tests assign directly. An answer goes to that listener and clears it, and a result that arrives
 * with no pending listener answers nothing. Results are checked through the Unity and plugin log
 * lines.
 */
package com.lormenia.common;

import static com.lormenia.Logs.count;
import static com.lormenia.Logs.has;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lormenia.support.SupportManager;
import com.lormenia.support.unity.OMMainActivityUnity3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * PayHuawei, the active pay plugin of the Unity game, on the Huawei stand-in. A pending pay is
 * set by hand where the stand-in, which never opens the cashier, leaves none.
 */
@RunWith(RobolectricTestRunner.class)
public class HuaweiPayTest {

    @Test
    public void startChainRunsAndPayAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup().get();
        // The chain's first step is timed: it is not logged 3.9 s after setup, but it is logged by
        // 4.0 s.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertFalse(has("JosAppsClient", "init"));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(has("JosAppsClient", "init"));
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        // The sign-in activity is started for a result with request code 8888.
        assertEquals(8888, signIn.requestCode);

        // A cancelled sign-in still lets the chain go on within 4 s: an update check, an
        // environment check, and an owned-purchases query that succeeds.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(has("AppUpdateClient", "checkAppUpdate"));
        assertTrue(has("IapRequestHelper", "isEnvReady"));
        assertTrue(has("PayHuawei", "obtainOwnedPurchases, success"));

        // A second pay replaces the listener of the first.
        List<Integer> first = new ArrayList<>();
        ((AbstractPayPlugin) PayManager.getPayPlugin()).payListener = (succ, code) -> first.add(code);
        // pay installs SupportManager's listener over the one assigned by hand, so first stays
        // empty and the failure 60050 goes to ObjPay instead.
        PayManager.pay("fd.coins1", "100 coins", "6", null);
        ShadowLooper.idleMainLooper();
        assertTrue(first.isEmpty());
        assertTrue(has("Unity", "UnitySendMessage(ObjPay, onPayResult, failed#60050)"));
    }

    @Test
    public void activityResultsAnswerThePendingPayOrToast() {
        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        AbstractPayPlugin pay = (AbstractPayPlugin) PayManager.getPayPlugin();
        // 60000 and other codes answer failed; -1 and 60051 also query owned purchases again.
        for (int code : new int[] {60000, 1234, -1, 60051}) {
            pay.payListener = SupportManager.getListener();
            PayManager.onActivityResult(4002, Activity.RESULT_OK, new Intent().putExtra("returnCode", code));
            assertTrue(has("Unity", "onPayResult, failed#" + code));
            // Each answer clears the pending listener, which is why it is set again at the top of
            // every pass.
            assertNull(pay.payListener);
        }
        assertEquals(2, count("IapRequestHelper", "obtainOwnedPurchases"));
        // A cancel after the pending pay was already answered and cleared answers nothing.
        PayManager.onActivityResult(4002, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60000));
        // Still four: one per looped code, and none from this fifth result.
        assertEquals(4, count("Unity", "onPayResult"));

        pay.payListener = SupportManager.getListener();
        // A success code whose signature does not verify shows a toast and leaves the pay pending:
        // the listener is kept, no answer is sent and nothing is consumed.
        PayManager.onActivityResult(4002, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0)
                .putExtra("inAppPurchaseData", "{\"productId\":\"fd.coins1\",\"purchaseState\":0,\"purchaseToken\":\"t1\"}")
                .putExtra("inAppDataSignature", "c2lnbmF0dXJl"));
        assertEquals("Verify signature fail", ShadowToast.getTextOfLatestToast());
        assertNotNull(pay.payListener);
        assertEquals(4, count("Unity", "onPayResult"));
        assertFalse(has("IapRequestHelper", "consumeOwnedPurchase"));
        // A null Intent is logged as data is null.
        PayManager.onActivityResult(4002, Activity.RESULT_OK, null);
        assertTrue(has("PayHuawei", "data is null"));

        // Request code 2001 with return code 0 shows no toast; the count stays at the one toast
        // from the signature failure.
        PayManager.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 0));
        assertEquals(1, ShadowToast.shownToastCount());
        // Other return codes under 2001 each show their own message.
        PayManager.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60054));
        assertEquals("This is unavailable in your country/region.", ShadowToast.getTextOfLatestToast());
        PayManager.onActivityResult(2001, Activity.RESULT_OK, new Intent().putExtra("returnCode", 60055));
        assertEquals("User cancel login.", ShadowToast.getTextOfLatestToast());
    }
}
