/*
 * Checks that the d2 activity's creation requests, with code 1, only the manifest permissions not
 * yet granted. The test then feeds permission results back to the activity. Results under code 1
 * are logged per permission, results under other codes are ignored, and once everything is granted
 * no request is made and onGranted is logged.
 */
package com.priderio.d2;

import static com.lormenia.Logs.has;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The d2 game activity asks for the manifest's permissions that are not granted yet.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    @Test
    public void createRequestsMissingPermissionsWithCode1() {
        Application app = RuntimeEnvironment.getApplication();
        // With these two granted, the request carries exactly the remaining three, in the order
        // listed below.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.VIBRATE);
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        String[] missing = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(missing, request.requestedPermissions);

        // Each result under code 1 is logged as permission = grant value, so the -1 for CALL_PHONE
        // appears.
        activity.onRequestPermissionsResult(1, missing, new int[] {0, -1, 0});
        assertTrue(has("UnityPlayerActivity", "onRequestPermissionsResult:android.permission.CALL_PHONE = -1"));
        // A result with code 2 logs nothing, so CAMERA never shows up.
        activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA}, new int[] {0});
        assertFalse(has("UnityPlayerActivity", "CAMERA"));

        shadowOf(app).grantPermissions(missing);
        // With every permission granted, creation makes no request and takes the granted path
        // instead.
        UnityPlayerActivity granted = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(has("UnityPlayerActivity", "onGranted"));
    }
}
