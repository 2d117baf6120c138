/*
 * Builds one PreferenceUtil on the first call, over the default SharedPreferences of that call's
 * Context. Later calls ignore their Context and return the same instance.
 */
package com.lormenia.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * One instance over the application's default SharedPreferences.
 */
public class PreferenceUtil
{

	private static PreferenceUtil sInstance;
	private final SharedPreferences mPreferences;

	private PreferenceUtil(Context context)
	{
		mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static PreferenceUtil getInstance(Context context)
	{
		if (sInstance == null)
		{
			sInstance = new PreferenceUtil(context);
		}
		return sInstance;
	}
}
