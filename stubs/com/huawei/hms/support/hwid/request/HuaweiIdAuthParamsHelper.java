/*
 * Stand-in for Huawei Mobile Services: builds sign-in parameters.
 */
package com.huawei.hms.support.hwid.request;

public class HuaweiIdAuthParamsHelper {
    private final HuaweiIdAuthParams params;

    public HuaweiIdAuthParamsHelper(HuaweiIdAuthParams params) {
        this.params = params;
    }

    /**
     * Records nothing in this stub, unlike Huawei Mobile Services, where it asks for an
     * authorization code in the sign-in result.
     */
    public HuaweiIdAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public HuaweiIdAuthParams createParams() {
        return params;
    }
}
