/*
 * Application subclass for Unity that first starts LogWatcher with the package name and then
 * initialises PayManager and AdsManager for UNITY3D, all before any activity is created.
 */
package com.lormenia.support.unity;

import android.app.Application;
import android.content.Context;

import com.lormenia.common.AdsManager;
import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;
import com.lormenia.utils.LogWatcher;

public class OMApplicationUnity3D extends Application
{

	@Override
	public void onCreate()
	{
		super.onCreate();
		LogWatcher.init(getPackageName());
		// 插件初始化
		PayManager.init(this, SupportManager.SupportedPlatform.UNITY3D);
		AdsManager.init(this, SupportManager.SupportedPlatform.UNITY3D);
	}

	@Override
	protected void attachBaseContext(Context base)
	{
		super.attachBaseContext(base);
	}
}
