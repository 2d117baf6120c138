/*
 * Contract shared by ad and pay plugins: an ID, a request to switch the active plugin, the
 * application and activity lifecycle callbacks the managers forward, and whether the SDK supplies
 * its own exit.
 */
package com.lormenia.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public interface IBasePlugin {

    public boolean setActivePlugin(int pluginId);

    public int getActivePluginID();

    public int getPluginID();

    public void onActivityCreate(Activity activity);

    public boolean onApplicationExit();

    public void onApplicationCreate(Application application);

    public void onActivityPause();

    public void onActivityResume();

    public void onActivityStart();

    public void onActivityStop();

    public void onActivityDestroy();

    public void onActivityRestart();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onActivityNewIntent(Intent intent);

	public boolean getSettingSDKExit();
}
