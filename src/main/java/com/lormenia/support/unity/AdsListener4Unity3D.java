/*
 * An ads result listener for Unity that logs each result and sends it to the Unity object ObjAds,
 * method onAdsResult, as a single '#'-joined string.
 */
package com.lormenia.support.unity;

import com.lormenia.common.IAdsPlugin;
import com.lormenia.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

public class AdsListener4Unity3D implements IAdsPlugin.IAdsListener
{
	private static final String TAG = "AdsListener4Unity3D";
	
	@Override
	public void onAdsResult(boolean sSuccess, String sType, String sPlacement)
	{
		LogUtils.d(TAG, "onAdsResult = " + sSuccess + ", " + sPlacement);
		if (sSuccess)
		{
			// For example, (true, "video", "home") sends "success#video#home"; a null type or
			// placement shows up as "null".
			UnityPlayer.UnitySendMessage("ObjAds", "onAdsResult", "success#" + sType + "#" + sPlacement);
		} else {
			UnityPlayer.UnitySendMessage("ObjAds", "onAdsResult", "failed#" + sType + "#" + sPlacement);
		}
	}

}
