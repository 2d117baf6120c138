/*
 * Stand-in for Huawei Mobile Services: hands out the IAP client.
 */
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
