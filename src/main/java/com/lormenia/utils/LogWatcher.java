package com.lormenia.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends every LogUtils line to a file named after the package in external storage, from init on.
 */
public class LogWatcher
{

	private static final String TAG = "LogWatcher";
	private static File sLogFile;

	public static void init(String packageName)
	{
		sLogFile = new File(Environment.getExternalStorageDirectory(), packageName + ".log");
		LogUtils.d(TAG, "log file:" + sLogFile.getAbsolutePath());
	}

	static void write(String tag, String msg)
	{
		if (sLogFile == null)
		{
			return;
		}
		// A failed write is only logged, never thrown, and is not written back to the file.
		try (FileWriter writer = new FileWriter(sLogFile, true))
		{
			writer.write(tag + ": " + msg + "\n");
		} catch (IOException e)
		{
			Log.e(TAG, "write failed:" + e.getMessage());
		}
	}
}
