package com.dev.confortvoyage.notification;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Opened from the promotion notification: shows the promotion's title, description, price, image
 * URL and link, one line each.
 */
public class ResultActivity extends Activity {

	private static final String[] EXTRAS = {
			"com.dev.confortvoyage.EXTRA_MESSAGE",
			"com.dev.confortvoyage.EXTRA_MESSAGE1",
			"com.dev.confortvoyage.EXTRA_MESSAGE2",
			"com.dev.confortvoyage.EXTRA_MESSAGE3",
			"com.dev.confortvoyage.EXTRA_MESSAGE4" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (String extra : EXTRAS) {
			TextView text = new TextView(this);
			text.setText(getIntent().getStringExtra(extra));
			layout.addView(text);
		}
		setContentView(layout);
	}
}
