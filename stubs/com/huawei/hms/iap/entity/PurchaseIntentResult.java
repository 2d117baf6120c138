/*
 * Stand-in for Huawei Mobile Services: a purchase intent's answer; the stand-in
 * never creates one, as every purchase fails.
 */
package com.huawei.hms.iap.entity;

import com.huawei.hms.support.api.client.Status;

public class PurchaseIntentResult {
    private Status status;

    public Status getStatus() {
        return status;
    }
}
