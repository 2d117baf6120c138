package com.lormenia.support;

import com.lormenia.common.IPayPlugin;

/**
 * The pay listener of one engine, which also takes the exchange code typed into the input dialog.
 */
public interface SupportInterface extends IPayPlugin.IPayListener
{
	public void onExchangeCode(String code);
}
