/*
 * Static wrapper around the UMeng game analytics SDK. init must run first: it stores the context
 * and app key in static fields and starts UMGameAgent in game scenario mode, and later calls use
 * that stored context. Level, payment, item and player-level calls pass straight to UMGameAgent,
 * while updateOnlineConfig only logs, flush does nothing and getConfigParams returns an empty
 * string whatever the key.
 */
package com.om.umeng;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

public class UMeng {
    private static final String TAG = "UMENG";
    public static final String UMENG_APPKEY = "UMENG_APPKEY";
    private static Context sContext = null;
    private static String sAppKey;

    public static void init(Context context, String appkey, String channelid) {
        // Only the first call takes effect; once a context is stored, later calls return without
        // reconfiguring, even with a different app key or channel.
        if (null != sContext)
            return;

        sContext = context;
        sAppKey = appkey;
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(context,
                appkey,
                channelid,
                MobclickAgent.EScenarioType.E_UM_GAME);
        UMGameAgent.startWithConfigure(config);
        UMGameAgent.init(context);

        Log.e(TAG, "init: " + sAppKey + ", channelid:" + channelid);
    }

    public static void updateOnlineConfig(String channelid) {
        Log.e(TAG, "updateOnlineConfig: " + sAppKey + ", channelid:" + channelid);
    }

    public static String getConfigParams(String key) {
        return "";
    }

    public static void onActivityResume(Context context, String channelid) {
        // The context argument is ignored and the one saved by init is passed instead, so a call
        // before init passes null.
        UMGameAgent.onResume(sContext);
        Log.e(TAG, "onActivityResume: " + sAppKey + ", channelid:" + channelid);
    }

    public static void onActivityPause(Context context) {
        UMGameAgent.onPause(sContext);
    }

    public static void onEvent(String eventId, String attribute) {
        // Custom events also use the stored context, but go through MobclickAgent rather than
        // UMGameAgent.
        MobclickAgent.onEvent(sContext, eventId, attribute);
    }

    public static void startLevel(String level) {
        UMGameAgent.startLevel(level);
    }

    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    public static void pay(double totalAmount, double rawOriginalAmount, int wayId) {
        UMGameAgent.pay(totalAmount, rawOriginalAmount, wayId);
    }

    public static void pay(double price, String itemId, int quantity, double itemPrice, int wayId) {
        UMGameAgent.pay(price, itemId, quantity, itemPrice, wayId);
    }

    public static void buy(String item, int quantity, double price) {
        UMGameAgent.buy(item, quantity, price);
    }

    public static void use(String itemId, int quantity, double price) {
        UMGameAgent.use(itemId, quantity, price);
    }

    public static void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    public static void flush() {
    }
}
