// Stand-in for the ad SDK's internal that keeps the application context.
package com.vungle.sdk;

import android.content.Context;

class u {
	static Context context;

	static void a(Context context) {
		u.context = context;
	}
}
