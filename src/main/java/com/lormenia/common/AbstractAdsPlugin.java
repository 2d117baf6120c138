/*
 * Base class for ad plugins that keeps the Application and Activity passed to the create callbacks
 * and otherwise does nothing, leaving the other lifecycle hooks empty. Subclasses still supply
 * getPluginID and the ad methods of IAdsPlugin, and override only the lifecycle hooks their ad SDK
 * needs.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public abstract class AbstractAdsPlugin implements IAdsPlugin {
    protected Application mApp;
    protected Activity mActivity;

    protected IAdsListener mAdsListener;

    @Override
    public boolean setActivePlugin(int pluginId) {
        // Switching is refused here, so getActivePluginID keeps reporting this plugin's own ID.
        return false;
    }

    @Override
    public int getActivePluginID() {
        return getPluginID();
    }

    @Override
    public boolean getSettingSDKExit() {
        return false;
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
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityStart() {

    }

    @Override
    public void onActivityStop() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onActivityRestart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onActivityNewIntent(Intent intent) {

    }
}
