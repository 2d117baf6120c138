/*
 * Base class for pay plugins that keeps the Application and Activity from the create callbacks, a
 * pay mode, and a channel ID for the UMeng analytics service. The channel ID is either forced
 * through setUMengChannelID or built lazily on first read from the subclass's
 * getUMengChannelPrefix plus getPayChannelID, and getUMengMainChannelID returns that same value.
 * Most lifecycle hooks only write a debug log, and the settings queries answer false, so a
 * subclass overrides them to turn features on.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lormenia.utils.LogUtils;

public abstract class AbstractPayPlugin implements IPayPlugin {
    private static final String TAG = "AbstractPayPlugin";

    protected Application mApp;
    protected Activity mActivity;

    protected IPayListener payListener;

    protected String umengChannelID;

    protected String payChannelID;

    protected int payMode;

    @Override
    public boolean setActivePlugin(int pluginId) {
        return false;
    }

    @Override
    public int getActivePluginID() {
        return getPluginID();
    }

    @Override
    public boolean getSettingSDKExit() {
        // Offering an SDK exit follows the more-games setting, so a subclass that enables
        // getSettingMoreGames enables this too unless it overrides both.
        return getSettingMoreGames();
    }

    @Override
    public boolean setPayMode(int payMode) {
        // Any int is stored and true is always returned; no range check is made here.
        this.payMode = payMode;
        return true;
    }

    @Override
    public int getPayMode() {
        return payMode;
    }

    @Override
    public void onApplicationCreate(Application app) {
        mApp = app;
    }

    @Override
    public boolean onApplicationExit() {
        return false;
    }

    @Override
    public void onActivityCreate(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void setUMengChannelID(String umengChannelID) {
        LogUtils.d(TAG, "FORCE CHANNEL ID:" + umengChannelID);
        this.umengChannelID = umengChannelID;
    }

    @Override
    public String getUMengChannelID() {
        // Built only once and then cached, so later changes to the prefix or pay channel are not
        // seen; for example prefix "ch_" with pay channel "1001" gives "ch_1001". A non-null value
        // set earlier through setUMengChannelID skips this step.
        if (umengChannelID == null) {
            umengChannelID = getUMengChannelPrefix() + getPayChannelID();
            LogUtils.d(TAG, "channel id:" + umengChannelID);
        }
        return umengChannelID;
    }

    @Override
    public String getUMengMainChannelID() {
        return getUMengChannelID();
    }

    @Override
    public void checkMissOrder() {
    }

    @Override
    public void showMoreGames() {
        LogUtils.d(TAG, "showMoreGames");
    }

    @Override
    public void onActivityPause() {
        LogUtils.d(TAG, "onActivityPause");
    }

    @Override
    public void onActivityResume() {
        LogUtils.d(TAG, "onActivityResume");
    }

    @Override
    public void onActivityStart() {
        LogUtils.d(TAG, "onActivityStart");
    }

    @Override
    public void onActivityStop() {
        LogUtils.d(TAG, "onActivityStop");
    }

    @Override
    public void onActivityDestroy() {
    }

    @Override
    public void onActivityRestart() {
        LogUtils.d(TAG, "onActivityRestart");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onGamePause() {
    }

    @Override
    public boolean getSettingMoreGames() {
        return false;
    }

    @Override
    public boolean getSettingShowConfirm() {
        return false;
    }

    @Override
    public boolean getSoundSetting() {
        return false;
    }

    @Override
    public void onActivityNewIntent(Intent intent) {
        LogUtils.d(TAG, "onActivityNewIntent");
    }

    /**
     * Supplies the text placed in front of getPayChannelID when the channel ID is built on first
     * read.
     */
    protected abstract String getUMengChannelPrefix();
}
