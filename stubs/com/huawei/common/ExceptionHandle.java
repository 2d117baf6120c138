/*
 * Stand-in for the IAP helper ExceptionHandle of the Huawei IAP sample: it logs an exception and
 * returns its status code (-1 for one that has none).
 */
package com.huawei.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.common.ApiException;

public class ExceptionHandle {
    private static final String TAG = "ExceptionHandle";

    public static int handle(Activity activity, Exception e) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getStatusCode();
            Log.e(TAG, "status code: " + code);
            return code;
        }
        Log.e(TAG, "unknown error: " + e);
        return -1;
    }
}
