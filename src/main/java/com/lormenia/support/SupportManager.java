/*
 * Holds one process-wide pair of callback objects, a pay listener and an ads listener, chosen by
 * engine platform. init builds the pair and the two getters hand it out. Both getters return null
 * until init has been called.
 */
package com.lormenia.support;

import com.lormenia.common.IAdsPlugin;
import com.lormenia.support.cocos.AdsListener4Cocos2D;
import com.lormenia.support.cocos.PayListener4Cocos2D;
import com.lormenia.support.unity.AdsListener4Unity3D;
import com.lormenia.support.unity.PayListener4Unity3D;

public class SupportManager
{
	/**
	 * 支持的平台
	 */
	public enum SupportedPlatform
	{
		COCOS,
		UNITY3D
	}

	/**
	 * 支持的接口
	 */
	private static SupportInterface supportInterface;
	
	/**
	 * 广告事件监听
	 */
	private static IAdsPlugin.IAdsListener adsListener;

	/**
	 * 平台
	 */
	private static SupportedPlatform sPlatform;

	/**
	 * 初始化
	 * 
	 * @param platform
	 */
	public static void init(SupportedPlatform platform)
	{
		// The pair is rebuilt only on the first call or when the platform changes, so a repeated
		// init with the same platform keeps the existing listeners.
		if (supportInterface == null || sPlatform != platform)
		{
			sPlatform = platform;
			if (sPlatform == SupportedPlatform.COCOS)
			{
				supportInterface = new PayListener4Cocos2D();
				adsListener = new AdsListener4Cocos2D();
			} else {
				// UNITY3D lands here, and so does a null platform, since only COCOS is tested.
				supportInterface = new PayListener4Unity3D();
				adsListener = new AdsListener4Unity3D();
			}
		}
	}

	/**
	 * 返回支付接口监听器
	 * 
	 * @return
	 */
	public static SupportInterface getListener()
	{
		return supportInterface;
	}
	
	/**
	 * 获得广告监听
	 * @return
	 */
	public static IAdsPlugin.IAdsListener getAdsListener()
	{
		return adsListener;
	}
}
