/*
 * An ads result listener for Cocos that only logs the success flag and the placement; the ad type
 * is neither logged nor passed on.
 */
package com.lormenia.support.cocos;

import com.lormenia.common.IAdsPlugin;
import com.lormenia.utils.LogUtils;

public class AdsListener4Cocos2D implements IAdsPlugin.IAdsListener
{
	private static final String TAG = "AdsListener4Cocos2D";
	
	@Override
	public void onAdsResult(boolean sSuccess, String sType, String sPlacement)
	{
		LogUtils.d(TAG, "onAdsResult = " + sSuccess + ", " + sPlacement);
	}

}
