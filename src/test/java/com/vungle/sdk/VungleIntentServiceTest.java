package com.vungle.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VungleIntentServiceTest {

	@Test
	public void httpIntentsReachOneHandlerAndOthersNone() {
		VungleIntentService service = Robolectric.setupService(VungleIntentService.class);
		assertEquals(Service.START_NOT_STICKY,
				service.onStartCommand(new Intent("Http", Uri.parse("http://localhost/a")), 0, 1));
		// After the first "Http" intent, the service holds a handler under that action name.
		VungleIntentService.a handler = service.b.get("Http");
		service.onStartCommand(new Intent("Http", Uri.parse("http://localhost/b")), 0, 2);
		assertSame(handler, service.b.get("Http"));

		service.onStartCommand(new Intent("Other", Uri.parse("http://localhost/c")), 0, 3);
		service.onStartCommand(null, 0, 4);
		// The "Other" intent and the null intent left the map with just its "Http" entry.
		assertEquals(1, service.b.size());
		List<String> logged = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(VungleIntentService.a))
			logged.add(item.msg);
		// Only the two "Http" URIs reached the handler, in the order they were sent.
		assertEquals(Arrays.asList("Http request: http://localhost/a", "Http request: http://localhost/b"), logged);
	}
}
