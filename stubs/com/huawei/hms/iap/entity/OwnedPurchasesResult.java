/*
 * Stand-in for Huawei Mobile Services: the owned purchases, none, with no
 * token for a further page.
 */
package com.huawei.hms.iap.entity;

import java.util.Collections;
import java.util.List;

public class OwnedPurchasesResult {

    public List<String> getInAppPurchaseDataList() {
        return Collections.emptyList();
    }

    public List<String> getInAppSignature() {
        return Collections.emptyList();
    }

    public String getContinuationToken() {
        return null;
    }
}
