/*
 * Static helpers shared by the pay and ads code for package, device, SIM and asset data, and for
 * UI actions. onApplicationCreate stores the application context and a Handler that most methods
 * need. onActivityCreate stores the activity used for dialogs, toasts, calls, vibration and task
 * queries. Both must run before the methods that read those fields. UI work is posted through the
 * Handler, so it runs on the thread that called onApplicationCreate. Failures are mostly caught
 * and turned into a fallback: null, an empty string, 0 or the IMSI_NULL sentinel.
 */
package com.lormenia.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.lormenia.common.IPayPlugin;
import com.lormenia.support.SupportManager;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.List;

import org.apache.http.util.EncodingUtils;

public class PluginUtils
{

	private static final String TAG = "PluginUtils";
	/**
	 * Set only once, by the first onApplicationCreate call.
	 */
	private static Context sApplication;
	/**
	 * Replaced on each onActivityCreate call, so it holds the latest activity passed in.
	 */
	private static Context sActivity;
	private static Handler sHandler;
	private static Vibrator myVibrator;

	/**
	 * Sentinel returned by getIMSI when the real value is missing or unreadable; IsIMSINull
	 * compares against it.
	 */
	public static final String IMSI_NULL = "460000000000000";

	/**
	 * Prefix lists for getOperatorType; an IMSI matches a list when it starts with any of its
	 * entries.
	 */
	public static final String[] IMSI_CM_ARRAY = new String[] { "46000", "46002", "46007", "46020" };

	public static final String[] IMSI_CU_ARRAY = new String[] { "46001", "46006" };

	public static final String[] IMSI_CT_ARRAY = new String[] { "46003", "46005", "46011" };

	public static void onApplicationCreate(Context application)
	{
		LogUtils.d(TAG, "onApplicationCreate");
		// Later calls return here, so the first context, Handler and crash handler stay in place.
		if (sApplication != null)
		{
			return;
		}
		sApplication = application;
		// The Handler binds to the calling thread's Looper; that thread must have one, or the
		// constructor throws.
		sHandler = new Handler();
		// 初始化捕获未处理的异常
		CrashHandler catchHandler = CrashHandler.getInstance();
		catchHandler.init(application);
	}

	public static void onActivityCreate(Context activity)
	{
		LogUtils.d(TAG, "onActivityCreate");
		sActivity = activity;
	}

	public static String getMetaData(String key)
	{
		Object data = null;
		try
		{
			ApplicationInfo ai = sApplication.getPackageManager().getApplicationInfo(sApplication.getPackageName(), PackageManager.GET_META_DATA);
			// Any exception, including a missing metaData bundle, yields null. A non-string value
			// such as the integer 1 comes back as "1".
			data = ai.metaData.get(key);
			if (data == null)
			{
				return null;
			}
			return String.valueOf(data);
		} catch (Exception e)
		{
			return null;
		}
	}

	public static String getFromAssets(String path)
	{
		String name = "";
		try
		{
			AssetManager am = sApplication.getResources().getAssets();
			InputStream in = am.open(path);
			// The buffer is sized from available() and filled by a single read. On any failure the
			// initial empty string is returned.
			int leng = in.available();
			byte[] bs = new byte[leng];
			in.read(bs);
			in.close();
			name = EncodingUtils.getString(bs, "UTF-8");
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return name;
	}
	
	public static String getResFileContent(String path) {
        // Looks the path up through the application's class loader, so it reads classpath
        // resources rather than assets; a path that is not found gives null.
        InputStream inputStream = sApplication.getClass().getClassLoader()
                .getResourceAsStream(path);
        if (inputStream == null) {
            return null;
        }
        StringBuilder resultBuilder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(
                inputStream));
        try {
            // Lines are joined without separators, so "a\nb" becomes "ab"; an IOException gives
            // null.
            while (reader.ready()) {
                resultBuilder.append(reader.readLine());
            }
            reader.close();
        } catch (IOException e) {
            return null;
        }

        return resultBuilder.toString();
    }

	public static String getModel()
	{
		return android.os.Build.MODEL;
	}

	/*
	 * 获取应用名
	 */
	public static String getAppName()
	{
		// Falls back to an empty string on any failure, whereas getVersionName falls back to null
		// and getVersionCode to 0.
		try
		{
			PackageManager manager = sApplication.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(sApplication.getPackageName(), 0);
			return manager.getApplicationLabel(info).toString();
		} catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
	}

	/*
	 * 获取Version Name
	 */
	public static String getVersionName()
	{
		try
		{
			PackageManager manager = sApplication.getPackageManager();
			PackageInfo info = manager.getPackageInfo(sApplication.getPackageName(), 0);
			return info.versionName;
		} catch (Exception e)
		{
			return null;
		}

	}

	/*
	 * 获取Version Code
	 */
	public static int getVersionCode()
	{
		int code = 0;
		try
		{
			PackageManager manager = sApplication.getPackageManager();
			PackageInfo info = manager.getPackageInfo(sApplication.getPackageName(), 0);
			code = info.versionCode;
		} catch (Exception e)
		{
			code = 0;
		}
		return code;
	}

	/*
	 * 获取手机卡IMSI
	 */
	public static String getIMSI()
	{
		try
		{
			String imsi = ((TelephonyManager) sApplication.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			// A null or empty subscriber ID is replaced by IMSI_NULL, and so is any exception, so
			// this method never returns null.
			if (imsi == null || imsi.length() == 0)
			{
				LogUtils.d(TAG, "NO IMSI ==============");
				imsi = IMSI_NULL;
			}

			LogUtils.d(TAG, "CURRENT IMSI:" + imsi);
			return imsi;
		} catch (Exception e)
		{
		}
		return IMSI_NULL;
	}

	/*
	 * 获取设备IMEI
	 */
	public static String getIMEI()
	{
		try
		{
			TelephonyManager phone = (TelephonyManager) sApplication.getSystemService(Context.TELEPHONY_SERVICE);
			// Returns null when the service is unavailable or the call throws.
			if (phone != null)
			{
				return phone.getDeviceId();
			}
		} catch (Exception e)
		{

		}

		return null;
	}

	/*
	 * 获取设备序列号
	 */
	@SuppressLint("NewApi")
	public static String getBaseband()
	{
		return Build.SERIAL;
	}

	/**
	 * 获取手机号码。
	 * 
	 * @return
	 */
	public static String getPhoneNumber()
	{
		return ((TelephonyManager) sApplication.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
	}

	/**
	 * 拷贝文字至剪贴板
	 * 
	 * @param text
	 */
	@SuppressLint("NewApi")
	public static void copyText(final String text)
	{
		// On API 11 and up, the write is posted to the Handler thread through the content
		// ClipboardManager, with the text also used as the clip label. Older versions write at
		// once on the calling thread through the text ClipboardManager.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			sHandler.post(new Runnable()
			{
				@SuppressWarnings("deprecation")
				@SuppressLint("NewApi")
				@Override
				public void run()
				{
					android.content.ClipboardManager clipboard = (android.content.ClipboardManager) sApplication.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
				}
			});
		} else
		{
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) sApplication.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		}
	}

	/**
	 * 打电话
	 * 
	 * @param number
	 */
	public static void callPhone(final String number)
	{
		sHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Starts ACTION_CALL with a tel: URI from the stored activity.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
				sActivity.startActivity(intent);
			}
		});
	}

	/**
	 * 检查字符串是否以数组中任一前缀开头
	 * 
	 * @return
	 */
	private static boolean isOperatorContains(String[] array, String who)
	{
		// Linear scan over the prefixes; the first match returns true.
		for (String item : array)
		{
			if (who.startsWith(item))
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * 获取运营商类型 1－移动, 2－联通,4－电信
	 * 
	 * @param imsi
	 * @return
	 */
	public static int getOperatorType(String imsi)
	{
		// Lists are checked in the order CM, CU, CT. For example, an IMSI starting with 46001
		// misses the CM list, matches the CU list and returns OPERATOR_CHINAUNICOM.
		if (isOperatorContains(IMSI_CM_ARRAY, imsi))
		{
			return IPayPlugin.OPERATOR_CHINAMOBILE;
		}

		if (isOperatorContains(IMSI_CU_ARRAY, imsi))
		{
			return IPayPlugin.OPERATOR_CHINAUNICOM;
		}

		if (isOperatorContains(IMSI_CT_ARRAY, imsi))
		{
			return IPayPlugin.OPERATOR_TELECOM;
		}

		// Anything unmatched, such as an empty string, falls back to OPERATOR_CHINAMOBILE.
		// IMSI_NULL already matches the CM list through its 46000 prefix.
		return IPayPlugin.OPERATOR_CHINAMOBILE;

	}

	/**
	 * 拷贝文件
	 * 
	 * @param from
	 * @param to
	 */
	public static void streamCopy(String from, String to)
	{
		InputStream is = null;
		FileOutputStream fs = null;
		try
		{
			LogUtils.d(TAG, "from :" + from + " => " + to);
			int byteread = 0;
			is = sApplication.getResources().getAssets().open(from);
			// Writes into the app's private files directory under the name to, replacing any
			// existing content. The asset is copied in 4 KB chunks until read reports no more
			// bytes.
			fs = sApplication.openFileOutput(to, Context.MODE_PRIVATE);
			byte[] buffer = new byte[1024 * 4];
			while ((byteread = is.read(buffer)) > 0)
			{
				fs.write(buffer, 0, byteread);
			}
			fs.close();
			is.close();
		} catch (Exception e)
		{
			try
			{
				fs.close();
				is.close();
			} catch (Exception e1)
			{
				e1.printStackTrace();
			}
			e.printStackTrace();

		}
	}

	/**
	 * 拷贝文件
	 * 
	 * @param from
	 * @param to
	 */
	public static void streamCopyPath(String from, String to)
	{
		InputStream is = null;
		FileOutputStream fs = null;
		try
		{
			LogUtils.d(TAG, "from :" + from + " => " + to);
			int byteread = 0;
			is = sApplication.getResources().getAssets().open(from);
			String path = sApplication.getCacheDir().getAbsolutePath();
			// Every occurrence of "cache" in the cache directory path is replaced with to;
			// /data/data/p/cache with to = "lib/a.so" gives /data/data/p/lib/a.so.
			path = path.replace("cache", to);
			LogUtils.d(TAG, "OUTPAHT:" + path);
			fs = new FileOutputStream(path);

			byte[] buffer = new byte[1024 * 4];
			while ((byteread = is.read(buffer)) > 0)
			{
				fs.write(buffer, 0, byteread);
			}
			fs.close();
			is.close();
		} catch (Exception e)
		{
			try
			{
				fs.close();
				is.close();
			} catch (Exception e1)
			{
				e1.printStackTrace();
			}
			e.printStackTrace();

		}
	}

	/**
	 * 检查imsi是否为空
	 * 
	 * @param imsi
	 * @return
	 */
	public static boolean IsIMSINull(String imsi)
	{
		// Only the exact sentinel counts; null or any other string returns false.
		if (IMSI_NULL.equals(imsi))
		{
			return true;
		}

		return false;
	}

	/**
	 * 获取主Handler
	 * 
	 * @return
	 */
	public static Handler getHandler()
	{
		return sHandler;
	}

	/**
	 * 显示弹框
	 */
	public static void inputDialog(final int maxLength)
	{
		sHandler.post(new Runnable()
		{

			@Override
			public void run()
			{
				final EditText inputServer = new EditText(sActivity);
				inputServer.setFocusable(true);
				// LengthFilter caps the input at maxLength characters.
				inputServer.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
				AlertDialog.Builder builder = new AlertDialog.Builder(sActivity);
				builder.setTitle("输入兑换码").setView(inputServer).setNegativeButton("取消", null);
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						String text = inputServer.getText().toString();
						LogUtils.d("INPUT", text);
						// The confirmed text, possibly empty, goes to the pay listener's
						// onExchangeCode. The cancel button has no listener and only closes the
						// dialog.
						SupportManager.getListener().onExchangeCode(text);
					}
				});

				builder.show();
			}
		});
	}

	/**
	 * 显示Toast
	 * 
	 * @param text
	 */
	public static void showToast(final String text)
	{
		sHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// Runs on the Handler thread with the stored activity as its context.
				Toast.makeText(sActivity, text, Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Preference
	 */
	public static PreferenceUtil getPreference()
	{
		return PreferenceUtil.getInstance(sApplication);
	}

	/**
	 * 震动
	 * 
	 * @param time
	 */
	public static void vibrate(int time)
	{
		// The Vibrator is fetched from the activity once and then cached; StopVibrate does nothing
		// until vibrate has run.
		if (myVibrator == null)
		{
			myVibrator = (Vibrator) sActivity.getSystemService(Context.VIBRATOR_SERVICE);
		}

		if (myVibrator != null)
		{
			// time is the duration in milliseconds.
			myVibrator.vibrate(time);
		}
	}

	/**
	 * 停止震动
	 */
	public static void StopVibrate()
	{
		if (myVibrator != null)
		{
			myVibrator.cancel();
		}
	}

	/**
	 * 获取硬件绝对启动时间，基于硬件，因此不受系统时间的影响
	 */
	public static long ElapsedRealTime()
	{
		return SystemClock.elapsedRealtime();
	}

	/**
	 * 检查应用是否安装
	 * 
	 * @param pkg
	 * @return
	 */
	public static boolean isAppInstalled(String pkg)
	{
		PackageInfo packageInfo = null;
		try
		{
			// NameNotFoundException means the package is not installed, and the method then
			// returns false.
			packageInfo = sApplication.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return (packageInfo != null);
	}
	
	public static String getSign()  
    {  
        try  
        {  
            PackageInfo packageInfo = sApplication.getPackageManager() .getPackageInfo(sApplication.getPackageName(),PackageManager.GET_SIGNATURES);  
            // Only the first signature is hashed. Its 16-byte MD5 is printed as 32 lowercase hex
            // digits, two per byte, with negative bytes shown as 80 to ff. Any exception gives
            // null.
            Signature[] signs = packageInfo.signatures;  
            Signature sign = signs[0];  
            MessageDigest instance = MessageDigest.getInstance("MD5");  
            instance.update(sign.toByteArray());  
            byte[] digest = instance.digest();  
            return String .format(  
                    "%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x%02x",  
                    digest[0], digest[1], digest[2], digest[3], digest[4],  
                    digest[5], digest[6], digest[7], digest[8], digest[9],  
                    digest[10], digest[11], digest[12], digest[13],  
                    digest[14], digest[15]);  
        }catch (Exception e)  
        {  
            e.printStackTrace();  
            return null;  
        }  
    } 
	
	public static String getPackageName()
	{
		return sApplication.getPackageName();
	}
	
	public static String getTopAppPackageName()
	{
		ActivityManager am = (ActivityManager) sActivity.getSystemService(Context.ACTIVITY_SERVICE);
		String pkgName = null;
		// From Lollipop on, the first package of the first entry in the running process list is
		// returned; earlier versions use the top activity of the most recent task. Either branch
		// returns null when its list is empty.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
			if (processes != null && processes.size() > 0)
			{
				String[] pkgArray = processes.get(0).pkgList;
				if (pkgArray != null && pkgArray.length > 0)
				{
					pkgName = pkgArray[0];
				}
			}
		} else
		{
			List<ActivityManager.RunningTaskInfo> runningTasks = am.getRunningTasks(1);
			if (runningTasks != null && runningTasks.size() > 0)
			{
				ComponentName componentName = runningTasks.get(0).topActivity;
				pkgName = componentName.getPackageName();
			}
		}

		return pkgName;
	}

	/**
	 * 获得本地MAC地址，始终返回null
	 * @return
	 */
	public static String getLocalMacAddress() {
    	return null;
    }

}
