/*
 * Singleton bridge between Unity scripts and the VunglePub SDK. getInstance builds it once,
 * checking the required permissions and the SDK's activity and service. init stores the app id and
 * schedules SDK setup on the UI thread; play, readiness, pause and resume calls forward to
 * VunglePub. As the SDK event listener, it relays ad start, end and view callbacks to a Unity
 * object through UnitySendMessage. Events are only delivered after VungleInitTask has registered
 * the static instance.
 */
package com.evvivan.u3d.plugins.vungle;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;
import com.vungle.sdk.VunglePub;

public class VungleAdManager implements VunglePub.EventListener {

	private static final String LOG_TAG = "VungleAd";
	
	/**
	 * Target GameObject for UnitySendMessage; the one-letter EVENT constants are the method names
	 * invoked on it.
	 */
	private static final String UNITY_RECEIVER = "VungleAdAgent";
	private static final String EVENT_START = "a";
	private static final String EVENT_END = "b";
	private static final String EVENT_VIEW = "c";
	/**
	 * UnitySendMessage carries a single string, so the two view values are joined with this
	 * separator.
	 */
	private static final String EVENT_ARG_SEPARATOR = "|||";
	
	/**
	 * Captured once, when the singleton is constructed.
	 */
	Activity activity = UnityPlayer.currentActivity;
	private boolean adsSupported = true;
	private boolean incentivized = false;
	
	String appId = null;
	
	/**
	 * Every check runs even after an earlier one fails, so each missing entry gets its own error
	 * message.
	 */
	private VungleAdManager() {
		if (!PluginUtils.checkPermission("android.permission.INTERNET", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!PluginUtils.checkPermission("android.permission.ACCESS_NETWORK_STATE", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!PluginUtils.checkPermission("android.permission.ACCESS_WIFI_STATE", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!PluginUtils.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!PluginUtils.checkActivity("com.vungle.sdk.VungleAdvert", true, "ad won't display")) {
			adsSupported = false;
		}
		if (!PluginUtils.checkService("com.vungle.sdk.VungleIntentService", true, "ad won't display")) {
			adsSupported = false;
		}
		
		if (!adsSupported) {
		}
	}
	
	private void sendToUnity(String ev, String arg) {
		UnityPlayer.UnitySendMessage(UNITY_RECEIVER, ev, arg);
	}

	static VungleAdManager instance = null;
	/**
	 * Creates the instance on the first call, which also runs the manifest checks; later calls
	 * return the same object.
	 */
	public static VungleAdManager getInstance() {
		if (null == instance) {
			instance = new VungleAdManager();
		}
		return instance;
	}
	
	/**
	 * Null or blank ids, such as "  ", which trims to length 0, return early and leave earlier
	 * state untouched. The fields are set before the task is posted so that VungleInitTask reads
	 * them.
	 */
	public void init(String appId, boolean incentivized) {
		if (null == appId || 0 == appId.trim().length())
			return;
		
		this.appId = appId;
		this.incentivized = incentivized;
		activity.runOnUiThread(new VungleInitTask(this));
	}
	
	public boolean playAd() {
		return VunglePub.displayAdvert();
	}
	
	public boolean playIncentivizedAd(String userTag, boolean atFront) {
		// A null userTag is passed on as the empty string.
		return VunglePub.displayIncentivizedAdvert(userTag==null?"":userTag, atFront);
	}
	
	public void resumeAds() {
		activity.runOnUiThread(new VungleResumeTask(this));
	}
	
	public void pauseAds() {
		activity.runOnUiThread(new VunglePauseTask(this));
	}
	
	public boolean isVideoReady() {
        if (VunglePub.isVideoAvailable(true))
            return true;
        else
            return false;
    }

	@Override
	public void onVungleAdEnd() {
		sendToUnity(EVENT_END, "");
	}
	
	@Override
	public void onVungleAdStart() {
		sendToUnity(EVENT_START, "");
	}

	@Override
	public void onVungleView(double arg0, double arg1) {
		// View values 12.5 and 30.0 are sent as "12.5|||30.0".
		sendToUnity(EVENT_VIEW, String.valueOf(arg0) + EVENT_ARG_SEPARATOR + String.valueOf(arg1));
	}

}
