/*
 * Starts the game activity and, once super.onCreate has run, calls the permissions helper's
 * requestAllManifestPermissionsIfNecessary with a callback that only logs granted or denied.
 * Permission results that arrive with request code 1 are only logged, and results with any other
 * code go to the base class.
 */
package com.priderio.d2;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.priderio.runtimepermissions.PermissionsManager;
import com.priderio.runtimepermissions.PermissionsResultAction;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
    private static final String TAG = "UnityPlayerActivity";
    private final static int REQUEST_CODE_ASK_PERMISSIONS = 1;

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
                Log.i(TAG, "onGranted");
            }

            @Override
            public void onDenied(String permission) {
                Log.i(TAG, "onDenied");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Reads permissions by the same index as grantResults, so the two arrays must be
                // the same length.
                for (int i = 0; i < grantResults.length; i++) {
                    Log.i(TAG, "onRequestPermissionsResult:" + permissions[i] + " = " + grantResults[i]);
                }
                break;
            default:
                // Any other request code goes to UnityPlayerNativeActivity unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called only after super.onCreate, when the base activity's setup has already run.
        requestPermissions();
    }
}
