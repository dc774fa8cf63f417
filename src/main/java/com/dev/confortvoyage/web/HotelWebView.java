package com.dev.confortvoyage.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the booking page whose address is the "url" extra.
 */
public class HotelWebView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
