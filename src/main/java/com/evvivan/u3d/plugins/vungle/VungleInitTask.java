/*
 * Posted by VungleAdManager.init to run VunglePub.init on the UI thread with the manager's
 * activity and app id. It then registers the static VungleAdManager.instance as the event
 * listener.
 */
package com.evvivan.u3d.plugins.vungle;

import android.util.Log;

import com.vungle.sdk.VunglePub;

class VungleInitTask implements Runnable {

	final VungleAdManager agent;
	
	VungleInitTask(VungleAdManager agent) {
		this.agent = agent;
	}
	
	@Override
	public void run() {
		VunglePub.init(agent.activity, agent.appId);
		Log.d("VungleAd", "VunglePub.init() called. appID: " + agent.appId);
		VunglePub.setEventListener(VungleAdManager.instance);
	}

}
