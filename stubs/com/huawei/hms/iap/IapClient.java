/*
 * Stand-in for Huawei Mobile Services: reads the cashier's result from the Intent that it
 * returns: extras "returnCode", "inAppPurchaseData" and "inAppDataSignature".
 */
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;

public class IapClient {

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }
}
