// Stand-in for the ad SDK's "Http" handler: it reaches no server and writes the request that the
// intent names to logcat.
package com.vungle.sdk;

import android.content.Intent;
import android.util.Log;

class ai implements VungleIntentService.a {
	ai(VungleIntentService service) {
	}

	@Override
	public void a(Intent intent) {
		Log.i(VungleIntentService.a, "Http request: " + intent.getDataString());
	}
}
