/*
 * Stand-in for Huawei Mobile Services: the update check reports no update.
 */
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final String TAG = "AppUpdateClient";

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Log.i(TAG, "checkAppUpdate: no update");
        // The answer carries no upgrade info.
        callBack.onUpdateInfo(new Intent());
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        Log.i(TAG, "showUpdateDialog");
    }
}
