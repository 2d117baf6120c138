/*
 * Checks the app and device values that PluginUtils reads once the Unity game activity has
 * started. Package manager, activity manager and telephony shadows are changed between reads, and
 * each read reflects the latest change. The IMSI rules are covered both before and after the
 * phone-state permission is granted, along with getOperatorType's mapping from IMSI prefixes to
 * numbers.
 */
package com.lormenia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import com.lormenia.support.unity.OMMainActivityUnity3D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * PluginUtils' app and device info in the started Unity game.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /** Values read from the system, and the operator and IMSI rules. */
    @Test
    public void appAndDeviceInfo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All PluginUtils reads below come after this start.
        Robolectric.buildActivity(OMMainActivityUnity3D.class).setup();
        assertEquals("UMENG_APPKEY_OF_THE_GAME", PluginUtils.getMetaData("UMENG_APPKEY"));
        assertEquals("1", OMMainActivityUnity3D.showQQ());
        // A meta-data key absent from the manifest gives null, not an empty string.
        assertNull(PluginUtils.getMetaData("ABSENT"));
        assertEquals(1, PluginUtils.getVersionCode());
        assertTrue(PluginUtils.isAppInstalled("com.lormenia"));
        assertFalse(PluginUtils.isAppInstalled("com.example.absent"));

        // Gives the installed package one signature of three bytes. getSign's result is compared
        // as 32 hex characters.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.lormenia").signatures =
                new Signature[] {new Signature(new byte[] {1, 2, 3})};
        assertEquals("5289df737df57326fcdd22597afb1fac", PluginUtils.getSign());

        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pkgList = new String[] {"com.example.top"};
        // With one running process, the top package is the first entry of that process's package
        // list.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        assertEquals("com.example.top", PluginUtils.getTopAppPackageName());

        // Without READ_PHONE_STATE, getIMSI returns the IMSI_NULL marker, which IsIMSINull
        // recognises.
        assertEquals(PluginUtils.IMSI_NULL, PluginUtils.getIMSI());
        assertTrue(PluginUtils.IsIMSINull(PluginUtils.getIMSI()));
        // The grant comes first; after it the shadow's subscriber, device and line numbers are
        // returned as set.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSubscriberId("460061234567890");
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setLine1Number("13800000000");
        assertEquals("460061234567890", PluginUtils.getIMSI());
        assertFalse(PluginUtils.IsIMSINull(PluginUtils.getIMSI()));
        assertEquals("860000000000001", PluginUtils.getIMEI());
        assertEquals("13800000000", PluginUtils.getPhoneNumber());

        // Prefix 46007 gives 1, 46006 gives 2 and 46011 gives 4. A non-460 IMSI such as 31026 also
        // gives 1.
        assertEquals(1, PluginUtils.getOperatorType("460071234567890"));
        assertEquals(2, PluginUtils.getOperatorType("460061234567890"));
        assertEquals(4, PluginUtils.getOperatorType("460111234567890"));
        assertEquals(1, PluginUtils.getOperatorType("310261234567890"));
    }
}
