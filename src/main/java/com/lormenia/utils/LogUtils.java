package com.lormenia.utils;

import android.util.Log;

/**
 * Debug log of the whole layer. Once LogWatcher watches, each line also goes to its file.
 */
public class LogUtils
{

	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
		LogWatcher.write(tag, msg);
	}
}
