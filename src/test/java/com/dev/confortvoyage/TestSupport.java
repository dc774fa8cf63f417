package com.dev.confortvoyage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dev.confortvoyage.main.MainActivity;
import com.dev.confortvoyage.places.GooglePlaces;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Starts MainActivity as a user would, with the stub server standing in for the feed host and the
 * places web API.
 */
public final class TestSupport {

	private static StubServer server;

	private TestSupport() {
	}

	/**
	 * Points the app at the stub server, or at a port where nothing answers.
	 */
	public static void serversUp(boolean up) throws IOException {
		if (server == null) {
			server = new StubServer(Paths.get("stubs", "data"), 0);
		}
		int port = server.getPort();
		if (!up) {
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty(GooglePlaces.SEARCH_URL_PROPERTY, "http://127.0.0.1:" + port + StubServer.NEARBY_SEARCH);
	}

	public static MainActivity startMain() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return main.findViewById(R.id.sitesList) != null;
			}
		});
		return main;
	}

	/**
	 * Shows a list through the options menu and returns its grid.
	 */
	public static GridView showList(MainActivity main, int menuItem) {
		shadowOf(main).clickMenuItem(menuItem);
		shadowOf(Looper.getMainLooper()).idle();
		return (GridView) main.findViewById(R.id.sitesList);
	}

	/**
	 * Runs the main looper until the condition holds, while background work goes on.
	 */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Clicks the button of the latest dialog that shows the given text.
	 */
	public static void clickDialogButton(String text) {
		View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
		assertTrue("no button " + text, button != null);
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The first view under root whose text is the given one, or null.
	 */
	public static TextView find(View root, String text) {
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
