/*
 * A pay plugin that charges nothing: pay reports success at once, and the other overrides return
 * fixed channel strings and the PayManager plugin ID.
 */
package com.lormenia.free;

import com.lormenia.common.AbstractPayPlugin;
import com.lormenia.common.IPayPlugin;
import com.lormenia.common.PayManager;
import com.lormenia.support.SupportManager;

/**
 * FREE支付
 */
public class PayFree extends AbstractPayPlugin
{

	@Override
	public String getPayChannelID()
	{
		return "000000";
	}

	@Override
	protected String getUMengChannelPrefix()
	{
		return "FR";
	}

	@Override
	public void pay(String strCode, String strCCPay, String strGate, String strSign, IPayPlugin.IPayListener listener)
	{
		// All arguments and the listener are ignored, and success with code 0 goes to
		// SupportManager's listener, which stays null until SupportManager.init has run.
		SupportManager.getListener().onResult(true, 0);
	}

	@Override
	public int getPluginID()
	{
		return PayManager.PLUGINID_PAY_FREE;
	}

	@Override
	public String getUMengChannelIDCompoundPrefix()
	{
		return "F";
	}

}
