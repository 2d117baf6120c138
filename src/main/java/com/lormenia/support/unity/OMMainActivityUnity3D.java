/*
 * Unity host activity that forwards each lifecycle callback it overrides, including new intents
 * and activity results, to PayManager and then to AdsManager, and keeps a static reference to
 * itself. Two static helpers answer fixed queries: isLaunchedFromPush always returns false, and
 * showQQ reads a manifest meta-data value.
 */
package com.lormenia.support.unity;

import android.content.Intent;
import android.os.Bundle;

import com.lormenia.common.AdsManager;
import com.lormenia.common.PayManager;
import com.lormenia.utils.PluginUtils;
import com.unity3d.player.UnityPlayerActivity;

public class OMMainActivityUnity3D extends UnityPlayerActivity
{
	private static final String TAG_ACTIVITY = "OMMainActivityUnity3D";
	private static String funcName;
	private static OMMainActivityUnity3D mainActivity;

	private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

	public static boolean isLaunchedFromPush()
	{
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set on each onCreate, so it refers to the most recently created instance.
		mainActivity = this;

		PayManager.onActivityCreate(this);
		// 广告SDK
		AdsManager.onActivityCreate(this);
	}

	/**
	 * 获取平台qq状态
	 * 
	 * @return
	 */
	public static String showQQ()
	{
		// Returns the KEY_SHOWQQ meta-data as a string, or null when it is absent or the lookup
		// fails. PluginUtils.onApplicationCreate must have run first.
		return PluginUtils.getMetaData("KEY_SHOWQQ");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		PayManager.onActivityPause();
		// 广告SDK
		AdsManager.onActivityPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		PayManager.onActivityResume();
		// 广告SDK
		AdsManager.onActivityResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		PayManager.onActivityDestroy();
		// 广告SDK
		AdsManager.onActivityDestroy();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		PayManager.onActivityStart();
		// 广告SDK
		AdsManager.onActivityStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		PayManager.onActivityStop();
		// 广告SDK
		AdsManager.onActivityStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		PayManager.onActivityRestart();
		AdsManager.onActivityRestart();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		PayManager.onActivityNewIntent(intent);
		AdsManager.onActivityNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Pay first, then ads, the same order as every other callback in this class.
		PayManager.onActivityResult(requestCode, resultCode, data);
		AdsManager.onActivityResult(requestCode, resultCode, data);
	}
}
