/*
 * Logs verbose messages under one tag only when BuildConfig.DEBUG is true, so release builds print
 * nothing through it.
 */
package com.dev.confortvoyage.util;

import android.util.Log;

import com.dev.confortvoyage.BuildConfig;

/**
 * Logging for debug builds only.
 */
public final class DebugLog {

	private static final String TAG = "ConfortVoyage";

	private DebugLog() {
	}

	public static void v(String message) {
		if (BuildConfig.DEBUG) {
			Log.v(TAG, message);
		}
	}
}
