package com.evvivan.u3d.plugins.vungle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.vungle.sdk.VunglePub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VungleAdManagerTest {

	/**
	 * Every expected manifest message ends with this text.
	 */
	static final String HINT = " Did you forget to run \"Patch Android Configuration\" from EvviVan Unity menu?";

	/**
	 * Plays Unity's part: the game's activity with the manifest's permissions granted, as
	 * installing the app does, and no manager or SDK state left from another test.
	 */
	@Before
	public void startGame() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(activity.getPackageManager().getPackageInfo(
				activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		UnityPlayer.currentActivity = activity;
		// Clearing the singleton makes the next getInstance build a fresh manager, which runs its
		// manifest checks again.
		VungleAdManager.instance = null;
		PluginUtils.unityMessagesEnabled = true;
		// VunglePub keeps its app id and paused flag in static fields, so this and onResume bring
		// them back to no app id and not paused; the event listener is not reset here.
		VunglePub.init(null, null);
		VunglePub.onResume();
	}

	static List<String> sentToUnity() {
		List<String> sent = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			sent.add(item.msg);
		return sent;
	}

	static String unityMessage(String method, String text) {
		return "UnitySendMessage(\"VungleAdAgent\", \"" + method + "\", \"" + text + "\")";
	}

	/**
	 * Throws IndexOutOfBoundsException when nothing was logged under the plugin's tag, so call it
	 * only after a check is expected to log.
	 */
	static String lastPluginLog() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(PluginUtils.LOG_TAG);
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void manifestChecksPassWhenAllIsDeclaredAndGranted() {
		VungleAdManager.getInstance();
		// With every permission granted, building the manager logs nothing under the plugin's tag
		// and shows no Toast.
		assertTrue(ShadowLog.getLogsForTag(PluginUtils.LOG_TAG).isEmpty());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void missingPermissionIsReportedInLogcatAndOnScreenUnlessMessagesAreOff() {
		shadowOf(UnityPlayer.currentActivity.getApplication()).denyPermissions("android.permission.ACCESS_WIFI_STATE");
		VungleAdManager.getInstance();
		String error = "EvviVan-Vungle-Ad Error: Permission \"android.permission.ACCESS_WIFI_STATE\" is not declared"
				+ " in AndroidManifest.xml, ad won't display." + HINT;
		assertEquals(error, lastPluginLog());
		assertEquals(error, ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		ShadowToast.reset();
		PluginUtils.unityMessagesEnabled = false;
		VungleAdManager.instance = null;
		VungleAdManager.getInstance();
		// Two entries: the error from the first build and the same error from the second, which is
		// still logged with messages off but not toasted.
		assertEquals(2, ShadowLog.getLogsForTag(PluginUtils.LOG_TAG).size());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void undeclaredComponentsAreReported() {
		assertTrue(PluginUtils.checkActivity("com.vungle.sdk.VungleAdvert", true, null));
		assertFalse(PluginUtils.checkActivity("com.vungle.sdk.Missing", false, null));
		assertEquals("EvviVan-Vungle-Ad Warning: Activity \"com.vungle.sdk.Missing\" is not declared in AndroidManifest.xml." + HINT,
				lastPluginLog());
		assertFalse(PluginUtils.checkService("com.vungle.sdk.Missing", true, "ad won't display"));
		assertEquals("EvviVan-Vungle-Ad Error: Service \"com.vungle.sdk.Missing\" is not declared in AndroidManifest.xml,"
				+ " ad won't display." + HINT, ShadowToast.getTextOfLatestToast());
		assertFalse(PluginUtils.checkReceiver("com.vungle.sdk.Missing", false, null));
		assertTrue(lastPluginLog().startsWith("EvviVan-Vungle-Ad Warning: Receiver \"com.vungle.sdk.Missing\""));
		// Of the four checks, only the failed checkService call, which passed true and a reason,
		// produced a Toast; the failed warnings only log.
		assertEquals(1, ShadowToast.shownToastCount());
	}

	@Test
	public void initNeedsAnAppIdAndPassesItToTheSdk() {
		VungleAdManager manager = VungleAdManager.getInstance();
		manager.init(null, false);
		manager.init(" ", false);
		// Both a null and a blank app id are refused, so appId stays null and no video is ready.
		assertNull(manager.appId);
		assertFalse(manager.isVideoReady());

		manager.init("myGame", true);
		assertEquals("VunglePub.init() called. appID: myGame", ShadowLog.getLogsForTag("VungleAd").get(0).msg);
		assertTrue(manager.isVideoReady());
	}

	@Test
	public void adsPlayOnlyAfterInitAndTheirEventsReachUnity() {
		VungleAdManager manager = VungleAdManager.getInstance();
		assertFalse(manager.playAd());
		assertFalse(manager.playIncentivizedAd("player1", true));

		manager.init("myGame", false);
		assertTrue(manager.playAd());
		assertTrue(manager.playIncentivizedAd(null, false));
		// Each placeholder ad sends three messages in the order VunglePub.play fires its events:
		// a, then c with both times 0.0 joined by "|||", then b.
		List<String> ad = Arrays.asList(unityMessage("a", ""), unityMessage("c", "0.0|||0.0"), unityMessage("b", ""));
		List<String> twoAds = new ArrayList<>(ad);
		twoAds.addAll(ad);
		assertEquals(twoAds, sentToUnity());
	}

	@Test
	public void pausedAdsShowNothingUntilResumed() {
		VungleAdManager manager = VungleAdManager.getInstance();
		manager.init("myGame", false);
		manager.pauseAds();
		assertFalse(manager.isVideoReady());
		assertFalse(manager.playAd());
		// The paused SDK refuses the ad before any event fires, so nothing reaches Unity.
		assertTrue(sentToUnity().isEmpty());

		manager.resumeAds();
		assertTrue(manager.isVideoReady());
		assertTrue(manager.playAd());
		// Three messages, from the one ad played after resuming.
		assertEquals(3, sentToUnity().size());
	}

	@Test
	public void viewTimesReachUnityJoined() {
		// The watched and total seconds, 12.5 and 30.0, arrive as one string joined by "|||".
		VungleAdManager.getInstance().onVungleView(12.5, 30.0);
		assertEquals(Arrays.asList(unityMessage("c", "12.5|||30.0")), sentToUnity());
	}

	@Test
	public void manifestLookUps() {
		assertEquals("1.0", PluginUtils.getAppVersionName());
		assertEquals(1, PluginUtils.getAppVersionCode());
		// A meta-data key that the manifest does not hold gives null.
		assertNull(PluginUtils.getMetaDataString("com.evvivan.missing"));
		assertTrue(PluginUtils.classExists("com.vungle.sdk.VunglePub"));
		assertFalse(PluginUtils.classExists("com.vungle.sdk.Missing"));
	}
}
