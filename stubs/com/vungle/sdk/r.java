// Stand-in for the ad SDK's logger: writes an exception to logcat under the given tag.
package com.vungle.sdk;

import android.util.Log;

class r {
	static void a(String tag, Exception e) {
		Log.e(tag, "Exception", e);
	}
}
