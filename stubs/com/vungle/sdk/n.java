// Stand-in for the ad SDK's shared object: null until a(Context) makes it.
package com.vungle.sdk;

import android.content.Context;

class n {
	private static n instance;
	final Context context;

	private n(Context context) {
		this.context = context;
	}

	static void a(Context context) {
		instance = new n(context);
	}

	static n e() {
		return instance;
	}
}
