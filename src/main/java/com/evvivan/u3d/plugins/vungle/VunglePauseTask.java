/*
 * Posted by VungleAdManager.pauseAds so that VunglePub.onPause runs on the UI thread after a debug
 * log.
 */
package com.evvivan.u3d.plugins.vungle;

import android.util.Log;

import com.vungle.sdk.VunglePub;

class VunglePauseTask implements Runnable {

	final VungleAdManager agent;
	
	VunglePauseTask(VungleAdManager agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		Log.d("VungleAd", "VunglePub.onPause() called.");
		VunglePub.onPause();
	}

}
