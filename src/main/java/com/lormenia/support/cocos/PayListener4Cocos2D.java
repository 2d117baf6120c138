/*
 * Receives pay results and exchange codes through SupportInterface and passes neither of them on.
 * Its log lines under this class's tag are what CocosGameTest counts.
 */
package com.lormenia.support.cocos;

import com.lormenia.support.SupportInterface;
import com.lormenia.utils.LogUtils;

/**
 * Cocos side of the pay callbacks. It only logs.
 */
public class PayListener4Cocos2D implements SupportInterface
{
	private static final String TAG = "PayListener4Cocos2D";

	@Override
	public void onResult(boolean sSuccess, int sCode)
	{
		LogUtils.d(TAG, "onResult = " + sSuccess + ", " + sCode);
	}

	@Override
	public void onExchangeCode(String sCode)
	{
		LogUtils.d(TAG, "onExchangeCode = " + sCode);
	}

}
