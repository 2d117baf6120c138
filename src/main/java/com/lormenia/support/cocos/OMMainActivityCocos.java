/*
 * Cocos host activity that forwards its lifecycle to PayManager, AdsManager and UMeng. It also
 * exposes methods that pass game requests for billing, analytics, more games, exit, text input and
 * toasts on to those managers and to PluginUtils.
 */
package com.lormenia.support.cocos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.om.umeng.UMeng;
import com.lormenia.common.AdsManager;
import com.lormenia.common.PayManager;
import com.lormenia.utils.PluginUtils;

public class OMMainActivityCocos extends Activity
{

	private static Context sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Kept for getInstance; it is null until the first onCreate and afterwards refers to the
		// most recently created instance.
		sContext = this;

		PayManager.onActivityCreate(this);
		AdsManager.onActivityCreate(this);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		PayManager.onActivityPause();
		AdsManager.onActivityPause();
		UMeng.onActivityPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		PayManager.onActivityResume();
		AdsManager.onActivityResume();
		// UMeng is given the channel ID that PayManager reports at each resume.
		UMeng.onActivityResume(this, PayManager.getUMengChannelID());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The online config update uses PayManager's channel ID and runs before
		// PayManager.onActivityDestroy.
		UMeng.updateOnlineConfig(PayManager.getUMengChannelID());
		PayManager.onActivityDestroy();
		AdsManager.onActivityDestroy();
		try
		{
			// Blocks the calling thread for 450 ms after the teardown calls; an interrupt cuts the
			// wait short and is only printed.
			Thread.sleep(450);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 获得应用名字
	 * 
	 * @return
	 */
	public static String getAppName()
	{
		return PluginUtils.getAppName();
	}

	/**
	 * 获得版本信息
	 * 
	 * @return
	 */
	public static String getVersionName()
	{
		return PluginUtils.getVersionName();
	}

	public String getMainChannelId()
	{
		return PayManager.getUMengChannelID();
	}

	/**
	 * 返回Activity实例
	 * 
	 * @return
	 */
	public static Object getInstance()
	{
		return sContext;
	}

	public int getPayWay()
	{
		return PayManager.getActivePluginID();
	}

	/**
	 * Every callBilling method funnels into PayManager.pay with positional strings; this one
	 * passes four nulls.
	 */
	public void callBillingFREE()
	{
		PayManager.pay(null, null, null, null);
	}

	public void callBillingMM(String code)
	{
		PayManager.pay(code, null, null, null);
	}

	public void callBillingCU(String code)
	{
		PayManager.pay(code, null, null, null);
	}

	public void callBillingCT(String code)
	{
		PayManager.pay(code, null, null, null);
	}

	public void callBillingCM(boolean isFast, String onecode)
	{
		// isFast goes into the second slot as the string "true" or "false".
		PayManager.pay(onecode, String.valueOf(isFast), null, null);
	}

	public void callBillingBW(String code, int price)
	{
		PayManager.pay(code, String.valueOf(price), null, null);
	}

	public void callBillingSKY(String code, int price)
	{
		PayManager.pay(code, String.valueOf(price), null, null);
	}

	public void callBillingDangle(String code, String gate, int price)
	{
		// Here the price moves to the third slot: ("c", "g", 600) gives pay("c", "g", "600",
		// null).
		PayManager.pay(code, gate, String.valueOf(price), null);
	}

	public static void UMengGamePay(double amount, String item, int number)
	{
		// The two middle arguments are fixed at 0 and 0.0.
		UMeng.pay(amount, item, 0, 0.0, number);
	}

	public static void UMengGameLevel(int stage, String level)
	{
		// Stage 1 starts the level, 2 fails it and 3 finishes it; any other value is ignored.
		if (stage == 1)
		{
			UMeng.startLevel(level);
		} else if (stage == 2)
		{
			UMeng.failLevel(level);
		} else if (stage == 3)
		{
			UMeng.finishLevel(level);
		}

	}

	public static void onEvent(String id, String label)
	{
		UMeng.onEvent(id, label);
	}

	public boolean needShowMoreGames()
	{
		return PayManager.getSettingMoreGames();
	}

	public void showMoreGames()
	{
		PayManager.showMoreGames();
	}

	public boolean exit()
	{
		return PayManager.onApplicationExit();
	}

	public void inputDialog(int maxLen)
	{
		PluginUtils.inputDialog(maxLen);
	}

	public boolean checkAppInstalled(String pkg)
	{
		return PluginUtils.isAppInstalled(pkg);
	}

	public void showToast(String txt)
	{
		PluginUtils.showToast(txt);
	}

}
