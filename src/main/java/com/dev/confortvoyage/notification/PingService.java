/*
 * Posts a delayed notification carrying five message strings, and handles its own Dismiss and
 * Snooze buttons by having them send intents back to this same service. onHandleIntent reads the
 * extras into fields, then branches on the action. Ping and snooze build a notification in
 * issueNotification(Intent, String), which stores it in the builder field and hands off to
 * startTimer; that sleeps before issueNotification(Builder) posts it. Every notification uses id
 * 1, which is what lets the snooze and dismiss branches remove it with cancel(1). As an
 * IntentService it handles intents one at a time on one worker thread, so an intent that arrives
 * during the wait runs only after the notification is posted.
 */
package com.dev.confortvoyage.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dev.confortvoyage.R;

public class PingService extends IntentService {

    // message var
    private String mMessage, mMessage1, mMessage2,mMessage3,mMessage4;

    /**
     * Delay in milliseconds before posting. It defaults to 10000 when the intent has no timer
     * extra, which is always the case for a snooze, since the snooze intent built below carries no
     * timer.
     */
    private int mMillis;

	private NotificationManager mNotificationManager;
    /**
     * Filled by issueNotification(Intent, String) and read by startTimer, so building must happen
     * before the timer runs.
     */
    NotificationCompat.Builder builder;

    /**
     * The name passed to the superclass names the worker thread.
     */
    public PingService() {
        super("confortvoyage");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Re-read on every intent; a snooze intent brings back the same five strings it was given,
        // so the reposted notification and its result activity keep the original content.
        mMessage = intent.getStringExtra("com.dev.confortvoyage.EXTRA_MESSAGE");
        mMessage1 = intent.getStringExtra("com.dev.confortvoyage.EXTRA_MESSAGE1");
        mMessage2 = intent.getStringExtra("com.dev.confortvoyage.EXTRA_MESSAGE2");
        mMessage3 = intent.getStringExtra("com.dev.confortvoyage.EXTRA_MESSAGE3");
        mMessage4 = intent.getStringExtra("com.dev.confortvoyage.EXTRA_MESSAGE4");
        mMillis = intent.getIntExtra("com.dev.confortvoyage.EXTRA_TIMER", 10000);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		String action = intent.getAction();

		if(action.equals("com.dev.confortvoyage.ACTION_PING")) {
            issueNotification(intent, mMessage);
        }
        else if(action.equals("com.dev.confortvoyage.ACTION_SNOOZE")) {
			// The shown notification is removed at once, and a new one with the snoozed text
			// appears only after the timer wait.
			nm.cancel(1);
			Log.d("Promotion", getString(R.string.snoozing));
			issueNotification(intent, getString(R.string.done_snoozing));
		}
        else if(action.equals("com.dev.confortvoyage.ACTION_DISMISS")) {
            nm.cancel(1);
        }
		
	}

	private void issueNotification(Intent intent, String msg) {

        mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // intent to dismiss
        Intent dismissIntent  = new Intent(this, PingService.class);
        dismissIntent.setAction("com.dev.confortvoyage.ACTION_DISMISS");
        // Request code 0 is shared with the snooze PendingIntent, but the two intents differ in
        // action, so Android keeps them as separate PendingIntents.
        PendingIntent pendingDismissIntent  = PendingIntent.getService(this, 0, dismissIntent, 0);

        // intent to snooze
        Intent snoozeIntent = new Intent(this, PingService.class);
        snoozeIntent.setAction("com.dev.confortvoyage.ACTION_SNOOZE");
        // The promotion goes with the snooze, so the reposted notification still opens it;
        // FLAG_UPDATE_CURRENT puts this ping's promotion in place of an earlier one's.
        snoozeIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE", mMessage);
        snoozeIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE1", mMessage1);
        snoozeIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE2", mMessage2);
        snoozeIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE3", mMessage3);
        snoozeIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE4", mMessage4);
        PendingIntent pendingSnoozeIntent = PendingIntent.getService(this, 0, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        builder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(getString(R.string.notification))
                        .setContentText(getString(R.string.ping))
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                        .addAction(R.drawable.ic_stat_dismiss, getString(R.string.dismiss), pendingDismissIntent)
                        .addAction(R.drawable.ic_stat_snooze, getString(R.string.snooze), pendingSnoozeIntent)
                        ;



        // Intent to the result activity
        Intent resultIntent = new Intent(this, ResultActivity.class);
        resultIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE", mMessage);
        resultIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE1", mMessage1);

        resultIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE2", mMessage2);
        resultIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE3", mMessage3);
        resultIntent.putExtra("com.dev.confortvoyage.EXTRA_MESSAGE4", mMessage4);


        // NEW_TASK is needed to start an activity from outside an activity context; CLEAR_TASK
        // also empties any existing task of the app before ResultActivity opens.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // tapping opens the latest five messages rather than the first ones cached.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );

        builder.setContentIntent(resultPendingIntent);

        // Blocks this worker thread for mMillis; the notification is posted at the end of this
        // call, not here.
        startTimer(mMillis);

    }

    private void issueNotification(final NotificationCompat.Builder builder)
    {
        mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);


        // The fixed id 1 means a new post replaces any notification still shown from an earlier
        // ping instead of stacking.
        mNotificationManager.notify(
                1,
                builder.build());
    }

    /**
     * Waits the given time in ms, then shows the notification
     */
    private void startTimer(int millis) {
        Log.d("Promotion", getString(R.string.timer_start));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interruption only cuts the wait short; the notification is still posted below.
            Log.d("Promotion", getString(R.string.sleep_error));
        }
        Log.d("Promotion", getString(R.string.timer_finished));
        issueNotification(builder);
    }

}
