package com.gc.materialdesign.widgets;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the material design library's SnackBar: a plain dialog with the text and one
 * button that closes it and runs the listener.
 */
public class SnackBar extends Dialog {

	public SnackBar(Activity activity, String text, String buttonText, View.OnClickListener onClickListener) {
		super(activity, text);
		addButton(buttonText, onClickListener);
	}
}
