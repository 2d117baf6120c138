package com.lormenia.utils;

import android.content.Context;
import android.util.Log;

/**
 * Default uncaught-exception handler: logs the exception with its stack trace, then hands it to the
 * handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler
{

	private static final String TAG = "CrashHandler";
	private static CrashHandler sInstance = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static CrashHandler getInstance()
	{
		return sInstance;
	}

	public void init(Context context)
	{
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		LogUtils.d(TAG, "uncaught exception in " + thread.getName() + ":\n" + Log.getStackTraceString(ex));
		if (mDefaultHandler != null)
		{
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}
