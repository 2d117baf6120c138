/*
 * Stand-in for Huawei Mobile Services: a signed-in Huawei ID; the stand-in has none.
 */
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
    private String authorizationCode;

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
