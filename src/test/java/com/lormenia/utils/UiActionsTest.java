/*
 * Checks the PluginUtils UI and device actions against the started Unity activity. Toast, input
 * dialog, clipboard copy and phone call are requested first. The main looper is idled once before
 * any assertion, and the results are then read from Robolectric shadows. Vibration start and stop,
 * and the reuse of the preference object, are checked afterwards.
 */
package com.lormenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.EditText;

import com.lormenia.support.unity.OMMainActivityUnity3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * PluginUtils' UI and device actions in the started Unity game.
 */
@RunWith(RobolectricTestRunner.class)
public class UiActionsTest {

    /** Toast, capped input dialog, clipboard, call, vibrator and preferences. */
    @Test
    public void uiAndDeviceActions() {
        Application app = RuntimeEnvironment.getApplication();
        // The actions need this started activity; the call Intent is read back from its shadow.
        Activity activity = Robolectric.buildActivity(OMMainActivityUnity3D.class).setup().get();
        PluginUtils.showToast("saved");
        PluginUtils.inputDialog(4);
        PluginUtils.copyText("CODE1");
        PluginUtils.callPhone("10086");
        // Runs the work that the four calls above posted to the main thread, so their results
        // exist before they are asserted.
        ShadowLooper.idleMainLooper();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        EditText input = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        // inputDialog(4) caps input at four characters, so "ABCDEFG" is kept as "ABCD".
        input.setText("ABCDEFG");
        assertEquals("ABCD", input.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("CODE1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // callPhone starts ACTION_CALL with the number as a tel: URI.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());

        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        PluginUtils.vibrate(200);
        // vibrate(200) leaves the vibrator running until StopVibrate is called.
        assertTrue(shadowOf(vibrator).isVibrating());
        PluginUtils.StopVibrate();
        assertFalse(shadowOf(vibrator).isVibrating());

        // Repeated calls return the same preference instance.
        assertSame(PluginUtils.getPreference(), PluginUtils.getPreference());
    }
}
