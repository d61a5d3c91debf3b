// Stand-in for the Unity engine's UnityPlayer, which can't be had here: whoever plays Unity's part
// sets currentActivity, and messages meant for the game's objects go to logcat.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Writes one line naming the object, the method and the text that Unity would deliver.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		// Logs only; Unity would call the object's method.
		Log.i("Unity", "UnitySendMessage(\"" + gameObject + "\", \"" + methodName + "\", \"" + message + "\")");
	}
}
