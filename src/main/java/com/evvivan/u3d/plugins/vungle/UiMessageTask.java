package com.evvivan.u3d.plugins.vungle;

import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/**
 * Posted to the UI thread by PluginUtils; shows the message on the game's screen as a Toast, with
 * level as its length (1 is Toast.LENGTH_LONG).
 */
class UiMessageTask implements Runnable {

	/**
	 * level is handed to Toast unchanged as the duration.
	 */
	final String msg;
	final int level;
	
	UiMessageTask(String msg, int level) {
		this.msg = msg;
		this.level = level;
	}
	
	@Override
	public void run() {
		// Needs UnityPlayer.currentActivity set before this runs, since the Toast is made on that
		// activity.
		Toast.makeText(UnityPlayer.currentActivity, msg, level).show();
	}

}
