// Stand-in for the ad SDK's VunglePub, which can't be had here. It reaches no ad server: a video is
// available once it is inited with an app id and not paused, and an ad is a blank placeholder.
package com.vungle.sdk;

import android.content.Context;

public class VunglePub {
	public interface EventListener {
		void onVungleAdStart();
		void onVungleAdEnd();
		void onVungleView(double watchedSeconds, double videoSeconds);
	}

	private static String appId;
	private static boolean paused;
	private static EventListener eventListener;

	public static void init(Context context, String appId) {
		VunglePub.appId = appId;
	}

	public static void setEventListener(EventListener eventListener) {
		VunglePub.eventListener = eventListener;
	}

	public static boolean isVideoAvailable(boolean debug) {
		return appId != null && !paused;
	}

	public static boolean displayAdvert() {
		return play();
	}

	public static boolean displayIncentivizedAdvert(String userTag, boolean showClose) {
		return play();
	}

	public static void onPause() {
		paused = true;
	}

	public static void onResume() {
		paused = false;
	}

	// The placeholder has no video, so it reports nothing watched of nothing.
	private static boolean play() {
		if (!isVideoAvailable(false))
			return false;
		if (eventListener != null) {
			eventListener.onVungleAdStart();
			eventListener.onVungleView(0, 0);
			eventListener.onVungleAdEnd();
		}
		return true;
	}
}
