/*
 * Posted by VungleAdManager.resumeAds so that VunglePub.onResume runs on the UI thread after a
 * debug log.
 */
package com.evvivan.u3d.plugins.vungle;

import android.util.Log;

import com.vungle.sdk.VunglePub;

class VungleResumeTask implements Runnable {

	final VungleAdManager agent;
	
	VungleResumeTask(VungleAdManager agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		Log.d("VungleAd", "VunglePub.onResume() called.");
		VunglePub.onResume();
	}

}
