package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the material design library's Button: a plain Android button, usable from layouts.
 */
public class Button extends android.widget.Button {

	public Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
