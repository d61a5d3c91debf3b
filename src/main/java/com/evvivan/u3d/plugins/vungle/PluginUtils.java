/*
 * Static helpers for an Android plugin running inside a Unity player. They read the app's version
 * and manifest meta-data through the package manager of UnityPlayer.currentActivity, and they
 * check that permissions, activities, receivers and services are declared. Each failed check logs
 * a message under LOG_TAG. When the caller marks the failure as an error, the message also goes to
 * postToUiThread, which queues a UiMessageTask only while unityMessagesEnabled is true.
 * UnityPlayer.currentActivity must be set before any method here is called.
 */
package com.evvivan.u3d.plugins.vungle;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

class PluginUtils {
	static final String LOG_TAG = "EvviVan-Vungle-Ad";
	/**
	 * Read by postToUiThread; when false, messages reach logcat only.
	 */
	static boolean unityMessagesEnabled = true;

	/**
	 * Reads versionName from the running app's package info, falling back to the empty string if
	 * the lookup throws NameNotFoundException.
	 */
	static String getAppVersionName() {
		String versionName = "";
		try {
			versionName = UnityPlayer.currentActivity.getPackageManager()
					.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Same lookup for the integer versionCode, with 0 as the fallback when the package is not
	 * found.
	 */
	static int getAppVersionCode() {
		int versionCode = 0;
		try {
			versionCode = UnityPlayer.currentActivity.getPackageManager()
					.getPackageInfo(UnityPlayer.currentActivity.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * Returns the value stored under key in the application's manifest meta-data, or null when
	 * there is no bundle or no such key. Bundle.getString also yields null for a non-string entry,
	 * such as a numeric one. Exceptions from getApplicationInfo and the bundle read are printed
	 * and swallowed, but the getPackageManager call before the try is not covered.
	 */
	static String getMetaDataString(String key) {
		String val = null;
		PackageManager packageManager =  UnityPlayer.currentActivity.getPackageManager();

		try {
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(UnityPlayer.currentActivity.getPackageName(),
					PackageManager.GET_META_DATA);
			if (applicationInfo != null) {
				Bundle bundle = applicationInfo.metaData;
				if (bundle != null) {
					val = bundle.getString(key);
				}
			}

		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	/**
	 * Logs at info level and also forwards the text, at level 1, to the UI-thread path.
	 */
	static void logInfo(String msg) {
		Log.i(LOG_TAG, msg);
		postToUiThread(msg, 1);
	}

	/**
	 * Queues the message on the activity's UI thread rather than running it on the caller's
	 * thread. Every caller in this file passes level 1.
	 */
	private static void postToUiThread(String msg, int level) {
		if (unityMessagesEnabled) {
			UnityPlayer.currentActivity.runOnUiThread(new UiMessageTask(msg, level));
		}
	}

	/**
	 * Class.forName also initializes the class. Any Exception, such as ClassNotFoundException,
	 * gives false, while Errors such as ExceptionInInitializerError propagate.
	 */
	static boolean classExists(String cls) {
		try {
			Class.forName(cls);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true at once if checkCallingOrSelfPermission reports PERMISSION_GRANTED. Otherwise
	 * it builds a message; for example, ("android.permission.INTERNET", true, "ad won't display")
	 * gives LOG_TAG + " Error: Permission \"android.permission.INTERNET\" is not declared in
	 * AndroidManifest.xml, ad won't display." followed by the menu hint.
	 */
	static boolean checkPermission(String permission, boolean isError, String extraNote) {
		if (PackageManager.PERMISSION_GRANTED == UnityPlayer.currentActivity.checkCallingOrSelfPermission(permission))
			return true;
		String warnMsg = PluginUtils.LOG_TAG + (isError?" Error":" Warning") + ": Permission \"" + permission + "\" is not declared in AndroidManifest.xml";
		// A null extraNote simply ends the sentence with a period; otherwise the note is appended
		// after a comma.
		if (extraNote!=null)
			warnMsg += ", " + extraNote + ".";
		else
			warnMsg += ".";

		warnMsg += " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
		// Logged at info level in both cases; only errors continue to the UI-thread path.
		Log.i(LOG_TAG, warnMsg);
		if (isError)
			postToUiThread(warnMsg, 1);
		return false;
	}

	// Looks up an activity, but reports a missing one as an undeclared permission.
	static boolean checkActivityPermission(String activityName, boolean isError, String extraNote) {
		PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		try {
			// Only a NameNotFoundException from this lookup yields false; other exceptions
			// propagate to the caller.
			packageManager.getActivityInfo(new ComponentName(UnityPlayer.currentActivity, activityName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			String warnMsg = LOG_TAG + (isError?" Error":" Warning") + ": Permission \"" + activityName + "\" is not declared in AndroidManifest.xml";
			if (extraNote!=null)
				warnMsg += ", " + extraNote + ".";
			else
				warnMsg += ".";
			warnMsg += " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(LOG_TAG, warnMsg);
			if (isError)
				postToUiThread(warnMsg, 1);
			return false;
		}
		return true;
	}

	/**
	 * Resolves activityName against the current activity's package with ComponentName. A
	 * NameNotFoundException means the activity is not in the manifest, and it produces the same
	 * message format as checkPermission.
	 */
	static boolean checkActivity(String activityName, boolean isError, String extraNote) {
		PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		try {
			packageManager.getActivityInfo(new ComponentName(UnityPlayer.currentActivity, activityName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			String warnMsg = LOG_TAG + (isError?" Error":" Warning") + ": Activity \"" + activityName + "\" is not declared in AndroidManifest.xml";
			if (extraNote!=null)
				warnMsg += ", " + extraNote + ".";
			else
				warnMsg += ".";
			warnMsg += " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(LOG_TAG, warnMsg);
			if (isError)
				postToUiThread(warnMsg, 1);
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as checkActivity, using getReceiverInfo for broadcast receivers.
	 */
	static boolean checkReceiver(String receiverName, boolean isError, String extraNote) {
		PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		try {
			packageManager.getReceiverInfo(new ComponentName(UnityPlayer.currentActivity, receiverName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			String warnMsg = LOG_TAG + (isError?" Error":" Warning") + ": Receiver \"" + receiverName + "\" is not declared in AndroidManifest.xml";
			if (extraNote!=null)
				warnMsg += ", " + extraNote + ".";
			else
				warnMsg += ".";
			warnMsg += " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(LOG_TAG, warnMsg);
			if (isError)
				postToUiThread(warnMsg, 1);
			return false;
		}
		return true;
	}

	/**
	 * Same pattern using getServiceInfo; VungleAdManager uses it to check that VungleIntentService
	 * is declared.
	 */
	static boolean checkService(String serviceName, boolean isError, String extraNote) {
		PackageManager packageManager = UnityPlayer.currentActivity.getPackageManager();
		try {
			packageManager.getServiceInfo(new ComponentName(UnityPlayer.currentActivity, serviceName), PackageManager.GET_META_DATA);
		} catch (NameNotFoundException e) {
			String warnMsg = LOG_TAG + (isError?" Error":" Warning") + ": Service \"" + serviceName + "\" is not declared in AndroidManifest.xml";
			if (extraNote!=null)
				warnMsg += ", " + extraNote + ".";
			else
				warnMsg += ".";
			warnMsg += " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";
			Log.i(LOG_TAG, warnMsg);
			if (isError)
				postToUiThread(warnMsg, 1);
			return false;
		}
		return true;
	}
}
