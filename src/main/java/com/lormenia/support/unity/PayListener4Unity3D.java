package com.lormenia.support.unity;

import com.lormenia.support.SupportInterface;
import com.lormenia.utils.LogUtils;
import com.unity3d.player.UnityPlayer;

/**
 * Unity side of the pay callbacks. It forwards each result and exchange code to the Unity object
 * "ObjPay".
 */
public class PayListener4Unity3D implements SupportInterface
{
	private static final String TAG = "PayListener4Unity3D";

	@Override
	public void onResult(boolean sSuccess, int sCode)
	{
		LogUtils.d(TAG, "onResult = " + sSuccess + ", " + sCode);
		if (sSuccess)
		{
			UnityPlayer.UnitySendMessage("ObjPay", "onPayResult", "success#" + sCode);
		} else {
			UnityPlayer.UnitySendMessage("ObjPay", "onPayResult", "failed#" + sCode);
		}
	}

	@Override
	public void onExchangeCode(String sCode)
	{
		LogUtils.d(TAG, "onExchangeCode = " + sCode);
		UnityPlayer.UnitySendMessage("ObjPay", "onExchangeCode", sCode);
	}

}
