/*
 * Stand-in for Huawei Mobile Services: reads the return code that a result Intent
 * carries (-1 with none).
 */
package com.huawei.hms.iap.util;

import android.content.Intent;

public class IapClientHelper {

    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? -1 : data.getIntExtra("returnCode", -1);
    }
}
