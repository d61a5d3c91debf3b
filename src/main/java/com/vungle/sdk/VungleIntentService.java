/*
 * Service that routes each started intent to a handler chosen by the intent's action and caches
 * handlers in b by action string. Before routing, it calls u.a with the application context, and
 * also n.a if n.e() returns null. Only the "Http" action creates a handler (ai) on demand; other
 * uncached actions are ignored. Lookup, creation and the handler call all run under b's lock. Null
 * intents are skipped, and any exception goes to r.a with tag a.
 */
package com.vungle.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class VungleIntentService extends Service {
	final Map<String, VungleIntentService.a> b =new HashMap<>();
	/**
	 * Equals "VungleIntentService", the simple class name.
	 */
	public static final String a =VungleIntentService.class.getSimpleName();

	public VungleIntentService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	@Override
	public void onStart(Intent intent,int startId) {
		try {
			if(intent!=null ) {
				Context context =this.getApplicationContext();
				u.a(context);
				if(n.e() ==null ) {
					n.a(context);
				}

				String action =intent.getAction();
				VungleIntentService.a handler=null;
				synchronized(this.b) {
					handler=this.b.get(action);
					if(handler ==null&& "Http".equals(action) ) {
						handler=new ai(this);
						this.b.put("Http",handler);
					}

					if(handler!=null ) {
						handler.a(intent);
					}
				}
			}
		} catch (Exception e) {
			r.a(a,e);
		}

	}

	@Override
	public int onStartCommand(Intent intent,int flags,int startId) {
		// Sends the newer entry point through onStart so both paths share the same routing.
		this.onStart(intent,startId);
		// If the process is killed, the service is not restarted until a new intent arrives.
		return START_NOT_STICKY;
	}

	/**
	 * Implemented by each action handler; it receives the whole intent.
	 */
	static interface a {
		void a(Intent intent);
	}
}
