/*
 * Stand-in for the IAP helper IapRequestHelper of the Huawei IAP sample, with Huawei's billing
 * behind it left out. Plain: the environment is ready, nothing is owned, and a purchase fails as
 * the player is not signed in, so pay answers unpaid.
 */
package com.huawei.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.support.api.client.Status;

public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";
    // A purchase without a signed-in Huawei ID; the stand-in never signs in.
    private static final int NOT_SIGNED_IN = 60050;

    public static void isEnvReady(IapClient client, IapApiCallback<IsEnvReadyResult> callback) {
        Log.i(TAG, "isEnvReady");
        callback.onSuccess(new IsEnvReadyResult());
    }

    public static void obtainOwnedPurchases(IapClient client, int type, String continuationToken,
                                            IapApiCallback<OwnedPurchasesResult> callback) {
        Log.i(TAG, "obtainOwnedPurchases, type=" + type + ", token=" + continuationToken);
        callback.onSuccess(new OwnedPurchasesResult());
    }

    public static void createPurchaseIntent(IapClient client, String productId, int type,
                                            IapApiCallback<PurchaseIntentResult> callback) {
        Log.i(TAG, "createPurchaseIntent, productId=" + productId);
        callback.onFail(new ApiException(NOT_SIGNED_IN));
    }

    public static void startResolutionForResult(Activity activity, Status status, int requestCode) {
        Log.i(TAG, "startResolutionForResult, requestCode=" + requestCode);
    }

    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        Log.i(TAG, "consumeOwnedPurchase, token=" + purchaseToken);
    }
}
