/*
 * Application subclass that initialises PayManager and then AdsManager for the COCOS platform when
 * the process starts, so both are ready before any activity is created.
 */
package com.lormenia.support.cocos;

import android.app.Application;

import com.lormenia.common.AdsManager;
import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;

/**
 * OM统一接口初始化类
 */
public class OMApplicationCocos extends Application
{
	private static final String TAG = "OMApplicationCocos";

	@Override
	public void onCreate()
	{
		super.onCreate();
		// 插件初始化
		PayManager.init(this, SupportManager.SupportedPlatform.COCOS);
		AdsManager.init(this, SupportManager.SupportedPlatform.COCOS);
	}
}
