package com.evvivan.u3d.plugins.vungle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;
import com.vungle.sdk.VungleIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Unity's part for the plug-in, under Robolectric: run it with
 * mvn -q test -Dtest=UnityHostExample -DappId=myGame -DuserTag=player1 -Durl=http://localhost:8080/ad
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void run() throws Exception {
		// Each value falls back to the default shown in the run line when its -D property is
		// absent.
		String appId = System.getProperty("appId", "myGame");
		String userTag = System.getProperty("userTag", "player1");
		String url = System.getProperty("url", "http://localhost:8080/ad");

		// The game's activity, installed with the permissions that the manifest requests.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Without these grants the manager's manifest checks would report each requested
		// permission as missing.
		shadowOf(activity.getApplication()).grantPermissions(activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		// Set before the manager is first fetched, so the plug-in's Toasts have an activity to
		// appear on.
		UnityPlayer.currentActivity = activity;
		// Prints logcat, including the lines standing in for Unity messages, to the console.
		ShadowLog.stream = System.out;

		VungleAdManager manager = VungleAdManager.getInstance();
		manager.init(appId, false);
		System.out.println("init(\"" + appId + "\", false)");
		System.out.println("isVideoReady() = " + manager.isVideoReady());
		System.out.println("playAd() = " + manager.playAd());
		System.out.println("playIncentivizedAd(\"" + userTag + "\", true) = " + manager.playIncentivizedAd(userTag, true));
		// While paused, isVideoReady is false until resumeAds.
		manager.pauseAds();
		System.out.println("pauseAds(); isVideoReady() = " + manager.isVideoReady());
		manager.resumeAds();
		System.out.println("resumeAds()");

		// Android starts the ad SDK's service when the SDK asks for a request.
		Robolectric.buildService(VungleIntentService.class, new Intent("Http", Uri.parse(url))).create().startCommand(0, 1);
	}
}
