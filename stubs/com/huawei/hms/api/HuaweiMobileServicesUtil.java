/*
 * Stand-in for Huawei Mobile Services: setting the application only logs.
 */
package com.huawei.hms.api;

import android.app.Application;
import android.util.Log;

public class HuaweiMobileServicesUtil {
    private static final String TAG = "HuaweiMobileServicesUtil";

    public static void setApplication(Application app) {
        Log.i(TAG, "setApplication: " + app.getPackageName());
    }
}
