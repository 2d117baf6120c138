/*
 * Stand-in for Huawei Mobile Services: hands out the sign-in Intent.
 */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

public class HuaweiIdAuthService {

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.hwid.SIGN_IN");
    }
}
