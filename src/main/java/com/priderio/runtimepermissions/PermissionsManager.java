/*
 * Reads the permissions the manifest requests and keeps those that checkSelfPermission reports as
 * not granted. When none remain, it calls the action's onGranted at once; otherwise it asks the
 * system for the rest. In that second case the action is not called here, and the answer arrives
 * through the activity's permission result.
 */
package com.priderio.runtimepermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests the permissions that the manifest asks for and that are not granted yet.
 */
public class PermissionsManager {
    private static final String TAG = "PermissionsManager";
    // The code that UnityPlayerActivity's onRequestPermissionsResult handles.
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    private static PermissionsManager sInstance = new PermissionsManager();

    public static PermissionsManager getInstance() {
        return sInstance;
    }

    public void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            // Null when the manifest requests no permissions, which leaves the list empty.
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info also leaves the list empty, so the action's onGranted still
            // runs.
            Log.e(TAG, "no package info:" + e.getMessage());
        }

        if (missing.isEmpty()) {
            action.onGranted();
        } else {
            // onDenied is never called from this class.
            activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        }
    }
}
