/*
 * Connects the game's pay plugin framework to Huawei mobile services. When the activity is
 * created, a handler-driven chain initializes the services, signs in, checks for updates, prepares
 * the IAP client and replays owned purchases. A pay stores a listener, and buy opens the cashier,
 * whose result comes back through onActivityResult with code 4002. deliverProduct verifies the
 * signature and reports success to that listener, or to Unity as a restore when no pay is pending,
 * and then consumes the item. payListener is shared one-shot state, cleared after each report so
 * that a pay is answered at most once.
 */
package com.priderio.payhuawei;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.huawei.common.CipherUtil;
import com.huawei.common.ExceptionHandle;
import com.huawei.common.IapApiCallback;
import com.huawei.common.IapRequestHelper;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.lormenia.common.AbstractPayPlugin;
import com.lormenia.common.IPayPlugin;
import com.lormenia.common.PayManager;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

public class PayHuawei extends AbstractPayPlugin {
    private final static String TAG = "PayHuawei";

    /**
     * The IAP client used for the environment check, owned-purchase queries, purchase intents and
     * consumption.
     */
    private IapClient mClient;

    /**
     * The current step of the startup chain: 0 is init and sign-in, 1 is the update check, 2
     * creates the client, and 3 or more runs the environment check and purchase replay.
     */
    private int mStep = 0;

    /**
     * Schedules each startup step with its delay; onActivityDestroy removes the runnable, which
     * cancels any step still pending.
     */
    private Handler mHandler = new Handler();
    /**
     * Startup chain driven by mStep. Step 0 runs init and sign-in and stops there;
     * onActivityResult with request code 8888 sets step 1 and reposts. Step 1 checks for updates,
     * step 2 creates mClient, and the last step checks the IAP environment. Until step 2 runs,
     * mClient is null, unless a pay has created it first.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mStep == 0) {
                init();
                login();
            } else if (mStep == 1) {
                // 检查更新
                mUpdateClient = JosApps.getAppUpdateClient(mActivity);
                if (mUpdateClient != null) {
                    // The update client is kept in the static mUpdateClient so the static
                    // UpdateCallBack can show the dialog later.
                    mUpdateClient.checkAppUpdate(mActivity, new UpdateCallBack(mActivity));
                }

                mStep = 2;
                // The step is advanced before the repost, so the run two seconds later creates the
                // IAP client.
                mHandler.postDelayed(this, 2000L);
            } else if (mStep == 2) {
                mClient = Iap.getIapClient(mActivity);
                mStep = 3;
                mHandler.postDelayed(this, 1000L);
            } else {
                // 1. 判断iap环境是否正常，是否支持购买
                IapRequestHelper.isEnvReady(mClient, new IapApiCallback<IsEnvReadyResult>() {
                    @Override
                    public void onSuccess(IsEnvReadyResult result) {
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failed environment check is logged and passed to ExceptionHandle, but
                        // the owned-purchase replay that follows still runs.
                        Log.e(TAG, "isEnvReady fail, " + e.getMessage());
                        ExceptionHandle.handle(mActivity, e);
                    }
                });

                // 2. 查询玩家的所有的商品
                queryPurchases(null);
            }
        }
    };

    /**
     * The index of each product id is the point id sent to Unity on a restore. For example,
     * "fd.nitro1" sits at index 4, so GetPointId returns 4 for it. Entries must keep their order
     * for those indices to keep their meaning.
     */
    public static String[] PayPointInfo =
            {"fd.coins1", "fd.coins2", "fd.coins3",
                    "", "fd.nitro1", "fd.nitro2", "fd.nitro3",
                    "fd.psch911", "fd.astnv8", "fd.msrt", "fd.ferrarila",
                    "fd.lambo750", "fd.mclarenp1", "fd.lamboven", "fd.pagani",
                    "fd.konei", "fd.paint1", "fd.paint2", "fd.paint3", "fd.paintall",
                    "fd.lykan", "fd.shelby", "fd.gift1", "fd.gift2"};

    /**
     * Initializes the game services client for mActivity; it runs once per chain at step 0, just
     * before login.
     */
    private void init() {
        JosAppsClient josAppsClient = JosApps.getJosAppsClient(mActivity);
        josAppsClient.init();
        Log.i(TAG, "init success");
    }

    /**
     * 获取玩家信息
     */
    private void currentPlayerInfo() {
        // Fetches the current player only to log it; on failure, only an ApiException's status
        // code is logged, and other exception types are silent.
        Games.getPlayersClient(mActivity)
            .getCurrentPlayer()
            .addOnSuccessListener(new OnSuccessListener<Player>() {
                @Override
                public void onSuccess(Player player) {
                    Log.i(TAG, "getPlayerInfo Success, player info: " + player.toString());
                }
            })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    if (e instanceof ApiException) {
                        Log.e(TAG, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                    }
                }
            });
    }

    /**
     * 登录华为账号
     */
    private void login() {
        // Asks for an authorization code on top of the default sign-in parameters, then opens the
        // sign-in screen with request code 8888.
        HuaweiIdAuthParams authParams =
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setAuthorizationCode()
                        .createParams();
        final HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(mActivity, authParams);
        mActivity.startActivityForResult(authService.getSignInIntent(), 8888);
    }

    @Override
    public void onApplicationCreate(Application app) {
        super.onApplicationCreate(app);
        HuaweiMobileServicesUtil.setApplication(app);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        super.onActivityCreate(activity);
        // Resets the chain so each new activity repeats init and sign-in; the first step runs four
        // seconds later.
        mStep = 0;
        mHandler.postDelayed(runnable, 4000L);
    }

    /**
     * Requests one page of owned type-0 purchases per call. A non-empty continuation token makes a
     * recursive call for the next page, so three pages mean three requests, each delivering its
     * own items.
     */
    private void queryPurchases(final String continuationToken) {
        IapRequestHelper.obtainOwnedPurchases(mClient,
                0,
                continuationToken,
                new IapApiCallback<OwnedPurchasesResult>() {
                    @Override
                    public void onSuccess(OwnedPurchasesResult result) {
                        if (result == null) {
                            Log.e(TAG, "obtainOwnedPurchases result is null");
                            return;
                        }
                        Log.i(TAG, "obtainOwnedPurchases, success");
                        if (result.getInAppPurchaseDataList() != null) {

                            List<String> inAppPurchaseDataList = result.getInAppPurchaseDataList();
                            // Signatures are read by the same index as the purchase data, so each
                            // entry is checked against its own signature.
                            List<String> inAppSignature = result.getInAppSignature();
                            for (int i = 0; i < inAppPurchaseDataList.size(); i++) {
                                String purchaseData = inAppPurchaseDataList.get(i);
                                String signature = inAppSignature.get(i);
                                deliverProduct(purchaseData, signature);
                            }
                        }

                        if (!TextUtils.isEmpty(result.getContinuationToken())) {
                            // Indicates that the user has more items to be returned.
                            queryPurchases(result.getContinuationToken());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        Log.e(TAG, "obtainOwnedPurchases, type=0, " + e.getMessage());
                        ExceptionHandle.handle(mActivity, e);
                        // A failed query also fails any pending pay with return code 0, then
                        // clears the listener so the pay is reported only once.
                        if (payListener != null) {
                            payListener.onResult(false, 0);
                            payListener = null;
                        }
                    }
                });
    }

    //IAP相关
    private int GetPointId(String productId) {
        // Linear search over PayPointInfo that returns -1 when the id is absent; that -1 then
        // reaches Unity as the string "-1".
        for (int i = 0; i < PayPointInfo.length; ++i) {
            if (PayPointInfo[i].equals(productId)) {
                return i;
            }
        }
        return -1;
    }

    private void deliverProduct(String InAppPurchaseData, String InAppPurchaseDataSignature) {
        // Checks the signature against CipherUtil's public key before parsing. A JSON error or a
        // purchase state other than 0 returns without reporting or consuming anything.
        if (CipherUtil.doCheck(InAppPurchaseData, InAppPurchaseDataSignature, CipherUtil.getPublicKey())) {
            InAppPurchaseData purchaseInfo;
            try {
                purchaseInfo = new InAppPurchaseData(InAppPurchaseData);
            } catch (JSONException e) {
                Log.e(TAG, "delivery:" + e.getMessage());
                return;
            }
            int purchaseState = purchaseInfo.getPurchaseState();
            if (purchaseState != 0) {
                // The user has not paid for the commodity.
                return;
            }
            String purchaseToken = purchaseInfo.getPurchaseToken();
            String productId = purchaseInfo.getProductId();
            Log.i(TAG, "delivery success");

            // A pending pay receives the success. With no pay pending the delivery counts as a
            // restore, and Unity's RestorePurchase object receives the point id as text.
            if (payListener != null) {
                payListener.onResult(true, 0);
                payListener = null;
            } else {
                UnityPlayer.UnitySendMessage("RestorePurchase", "OnRestorePurchasesSuccess", "" + GetPointId(productId));
            }

            // Consumption happens only after the result is reported; items that fail verification,
            // parsing or the state check stay unconsumed.
            IapRequestHelper.consumeOwnedPurchase(mClient, purchaseToken);
        } else {
            // On signature failure, only a log and a toast follow, and payListener is left as it
            // was.
            Log.e(TAG, "delivery:verify signature fail");
            Toast.makeText(mActivity, "Verify signature fail", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // Sign-in result: whether sign-in succeeded or failed, step 1 runs one second later, so
        // the update check and IAP setup still happen when sign-in fails.
        if (requestCode == 8888) {
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                AuthHuaweiId huaweiAccount = authHuaweiIdTask.getResult();
                Log.i(TAG, "Authorization code:" + huaweiAccount.getAuthorizationCode());
                currentPlayerInfo();
            } else {
                Log.e(TAG, "sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
            }

            mStep = 1;
            mHandler.postDelayed(runnable, 1000L);
        }

        // For code 2001, a non-zero return code shows a toast: 60054 gets the region message and
        // every other value gets the cancel message. The method returns here in every case.
        if (requestCode == 2001) {
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            Log.i(TAG, "onActivityResult, returnCode: " + returnCode);
            if (returnCode != 0) {
                if (returnCode == 60054) {
                    Toast.makeText(mActivity, "This is unavailable in your country/region.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mActivity, "User cancel login.", Toast.LENGTH_LONG).show();
                }
            }
            return;
        }

        // This is the cashier result for the resolution that buy starts. Each branch reports the
        // pending pay at most once by clearing payListener right after calling it.
        if (requestCode == 4002) {
            if (data == null) {
                Log.e(TAG, "data is null");
                return;
            }
            // Parsed through a fresh client from Iap.getIapClient rather than through mClient.
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(mActivity).parsePurchaseResultInfoFromIntent(data);
            switch (purchaseResultInfo.getReturnCode()) {
                case 0: {
                    // Code 0 becomes a success only if deliverProduct verifies the signature and
                    // finds the paid state.
                    deliverProduct(purchaseResultInfo.getInAppPurchaseData(),
                            purchaseResultInfo.getInAppDataSignature());
                    break;
                }
                case 60000:
                    // User cancel payment.
                {
                    if (payListener != null) {
                        payListener.onResult(false, purchaseResultInfo.getReturnCode());
                        payListener = null;
                    }
                    break;
                }
                // For -1 and 60051, the pay is reported as failed first; owned purchases are then
                // queried, so an item already paid for is delivered as a restore and consumed.
                case -1: //支付失败
                case 60051:
                    // Product owned.
                {
                    if (payListener != null) {
                        payListener.onResult(false, purchaseResultInfo.getReturnCode());
                        payListener = null;
                    }
                    queryPurchases(null);
                    break;
                }
                default: {
                    if (payListener != null) {
                        payListener.onResult(false, purchaseResultInfo.getReturnCode());
                        payListener = null;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Cancels any queued startup step, so none runs after the activity is destroyed.
        mHandler.removeCallbacks(runnable);
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Shows the floating buoy window while the activity is resumed; onActivityPause hides it
        // again.
        Games.getBuoyClient(mActivity).showFloatWindow();
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        Games.getBuoyClient(mActivity).hideFloatWindow();
    }

    private void buy(String productId) {
        // Creates the client here when a pay arrives before step 2 of the startup chain has run.
        if (mClient == null) {
            mClient = Iap.getIapClient(mActivity);
        }
        IapRequestHelper.createPurchaseIntent(mClient,
                productId,
                0,
                new IapApiCallback<PurchaseIntentResult>() {
                    @Override
                    public void onSuccess(PurchaseIntentResult result) {
                        if (result == null) {
                            Log.e(TAG, "result is null");
                            return;
                        }
                        // This status launches the cashier with request code 4002, and
                        // onActivityResult handles the outcome.
                        Status status = result.getStatus();
                        if (status == null) {
                            Log.e(TAG, "status is null");
                            return;
                        }

                        // 拉起收银台
                        IapRequestHelper.startResolutionForResult(mActivity, status, 4002);
                    }

                    @Override
                    public void onFail(Exception e) {
                        // ExceptionHandle supplies the return code. 60051 does not fail the pay;
                        // instead owned purchases are replayed, and deliverProduct can then report
                        // success to the listener that is still set and consume the item.
                        int returnCode = ExceptionHandle.handle(mActivity, e);
                        Log.e(TAG, "createPurchaseIntent, returnCode: " + returnCode);
                        if (returnCode != 60051) {
                            if (payListener != null) {
                                payListener.onResult(false, returnCode);
                                payListener = null;
                            }
                        } else {
                            // 调用一次查询已拥有商品，然后将其消耗掉
                            queryPurchases(null);
                        }
                    }
                });
    }

    @Override
    public void pay(String productId, String description, String currency, String developerPayload,
                    IPayPlugin.IPayListener listener) {
        // Becomes the single pending pay, replacing any listener set by an earlier call.
        payListener = listener;
        Log.e(TAG, "productId = " + productId);
        buy(productId);
    }

    /**
     * 更新类
     */
    private static class UpdateCallBack implements CheckUpdateCallBack {
        /**
         * The activity the update check started with; the update dialog is shown on it.
         */
        private Activity apiActivity;

        private UpdateCallBack(Activity apiActivity) {
            this.apiActivity = apiActivity;
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {

        }

        @Override
        public void onMarketStoreError(int i) {

        }

        @Override
        public void onUpdateStoreError(int i) {

        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                intent.getIntExtra("status", DEFAULT_VALUE);
                intent.getIntExtra("failcause", DEFAULT_VALUE);
                intent.getStringExtra("failreason");
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    // Only an ApkUpgradeInfo extra leads to the dialog, which is shown through the
                    // static mUpdateClient.
                    mUpdateClient.showUpdateDialog(apiActivity, (ApkUpgradeInfo) info, true);
                }
            }
        }
    }

    /**
     * Static so that the static UpdateCallBack can reach it; it is assigned at step 1 of the
     * chain.
     */
    private static AppUpdateClient mUpdateClient;

    /**
     * The fallback getIntExtra returns when the status or failcause extra is absent.
     */
    private static int DEFAULT_VALUE = 9999999;

    @Override
    public String getPayChannelID() {
        // Names this plugin's pay channel "huawei"; getPluginID returns PayManager's Huawei
        // constant.
        return "huawei";
    }

    @Override
    public int getPluginID() {
        return PayManager.PLUGINID_PAY_HUAWEI;
    }

    @Override
    public String getUMengChannelIDCompoundPrefix() {
        // Both the compound prefix and the plain prefix are "HW".
        return "HW";
    }

    @Override
    protected String getUMengChannelPrefix() {
        return "HW";
    }
}
