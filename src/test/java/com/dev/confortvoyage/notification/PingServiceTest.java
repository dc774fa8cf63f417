/*
 * Robolectric tests of the promotion notification that PingService posts under id 1, starting from
 * the ping MainActivity sends once the stub servers are up. Each test gets that intent from
 * pingFromMain, runs it through handle, and reads notification 1 back from the shadow notification
 * manager. The snooze, dismiss and content intents are unwrapped from their PendingIntents and fed
 * back through handle or into ResultActivity.
 */
package com.dev.confortvoyage.notification;

import static com.dev.confortvoyage.TestSupport.find;
import static com.dev.confortvoyage.TestSupport.serversUp;
import static com.dev.confortvoyage.TestSupport.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dev.confortvoyage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PingServiceTest {

	/**
	 * Shadow of the application's notification manager, from which each test reads what the
	 * service posted.
	 */
	private final ShadowNotificationManager notifications = shadowOf((NotificationManager) RuntimeEnvironment
			.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

	/**
	 * The ping that MainActivity starts once the feeds are stored.
	 */
	private static Intent pingFromMain() throws Exception {
		serversUp(true);
		// getNextStartedService takes the first service intent MainActivity started, so the
		// assertion fails if that was not PingService.
		Intent ping = shadowOf(startMain()).getNextStartedService();
		assertEquals(PingService.class.getName(), ping.getComponent().getClassName());
		return ping;
	}

	/**
	 * Runs an intent through the service as its worker thread would; returns the time it took.
	 */
	private static long handle(Intent intent) {
		long start = System.currentTimeMillis();
		// onHandleIntent runs on the test thread, so the elapsed time covers any wait the service
		// makes before posting.
		Robolectric.buildIntentService(PingService.class, intent).create().get().onHandleIntent(intent);
		return System.currentTimeMillis() - start;
	}

	private static CharSequence bigText(Notification notification) {
		return notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
	}

	@Test
	public void mainPingsTheFirstPromotionAfterTheDelay() throws Exception {
		Intent ping = pingFromMain();

		// With no EXTRA_TIMER on the ping, handling takes at least ten seconds.
		assertTrue(handle(ping) >= 10000);

		Notification notification = notifications.getNotification(1);
		assertEquals("Week-end à Tozeur", bigText(notification).toString());
		assertEquals(2, notification.actions.length);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dismiss), notification.actions[0].title);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.snooze), notification.actions[1].title);
	}

	@Test
	public void snoozeRepostsAfterTheDelayAndDismissRemoves() throws Exception {
		Intent ping = pingFromMain().putExtra("com.dev.confortvoyage.EXTRA_TIMER", 0);
		handle(ping);
		// The second handling reposts id 1 with this message, which the reposted snooze
		// notification must still carry in its content intent.
		handle(ping.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE", "Séjour à Djerba"));
		// Kept before snoozing so its action intents can be used after id 1 is reposted.
		Notification notification = notifications.getNotification(1);

		// actions[1] is snooze: its saved intent, handled, waits at least ten seconds, then
		// reposts id 1 with the done_snoozing text.
		assertTrue(handle(shadowOf(notification.actions[1].actionIntent).getSavedIntent()) >= 10000);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.done_snoozing),
				bigText(notifications.getNotification(1)).toString());
		assertEquals("Séjour à Djerba", shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent()
				.getStringExtra("com.dev.confortvoyage.EXTRA_MESSAGE"));

		// actions[0] is dismiss; handling it cancels id 1, so the lookup gives null.
		handle(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
		assertNull(notifications.getNotification(1));
	}

	@Test
	public void theNotificationOpensThePromotion() throws Exception {
		Intent ping = pingFromMain().putExtra("com.dev.confortvoyage.EXTRA_TIMER", 0);
		handle(ping);

		Intent result = shadowOf(notifications.getNotification(1).contentIntent).getSavedIntent();
		assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(ResultActivity.class, result).setup().get();
		for (String field : new String[] { "Week-end à Tozeur", "Deux nuits en demi-pension, -30 %", "210.000",
				"http://feeds.example/images/promo-tozeur.jpg", "http://feeds.example/book/promo-tozeur" }) {
			// TestSupport.find searches the view tree for each field of the promotion, with the
			// field as the failure message.
			assertNotNull(field, find(activity.getWindow().getDecorView(), field));
		}
	}
}
