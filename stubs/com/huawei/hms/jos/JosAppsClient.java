/*
 * Stand-in for Huawei Mobile Services: JOS init only logs.
 */
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    private static final String TAG = "JosAppsClient";

    public void init() {
        Log.i(TAG, "init");
    }
}
