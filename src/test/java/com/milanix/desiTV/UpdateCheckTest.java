/*
 * Checks the start-up version check against a local HTTP server that serves a chosen version
 * string at the path the app requests. Each test calls portalSeeing to serve a version and open
 * the portal activity, then inspects the latest AlertDialog and what its buttons do. Only one
 * server can hold port 80, so a test that reads several versions stops each server before creating
 * the next, and the @After method stops the last one.
 */
package com.milanix.desiTV;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

// www.tvstream.example resolves to 127.0.0.1 through the test hosts file.
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest extends AppTestBase {
	HttpServer server;

	@After
	public void stopServer() {
		server.stop(0);
	}

	Milanix_proActivity portalSeeing(String published) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/imode/AppUpdateVersion/versionDesi", exchange -> {
			byte[] body = published.getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		Milanix_proActivity activity = portal();
		join(VersionCheckThread.class);
		return activity;
	}

	void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper, such as starting the market page or
		// finishing, before the assertions check for it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void higherVersionOffersTheMarketPage() throws Exception {
		Milanix_proActivity activity = portalSeeing("2");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update Available", shadowOf(dialog).getTitle());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.milanix.desiTV", startedUrl(activity));
		assertFalse(activity.isFinishing());
		// A published 2 leaves the app's own version code at 1.
		assertEquals(1, Milanix_proActivity.currentVersionCode);
	}

	@Test
	public void offsetVersionOffersTheMarketPageOrExits() throws Exception {
		Milanix_proActivity activity = portalSeeing("1002");
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.milanix.desiTV", startedUrl(activity));
		// Unlike a published 2, a published 1002 finishes the activity whichever button is
		// pressed.
		assertTrue(activity.isFinishing());
		stopServer();
		activity = portalSeeing("1002");
		click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sameOrUnreadableVersionShowsNoDialog() throws Exception {
		portalSeeing("1");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stopServer();
		// A published 1001 against the current 1 shows no dialog, as do an equal version and a
		// non-numeric one.
		portalSeeing("1001");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stopServer();
		portalSeeing("soon");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
