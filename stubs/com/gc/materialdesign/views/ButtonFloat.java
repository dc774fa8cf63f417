package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the material design library's floating button: a plain button, usable from layouts.
 */
public class ButtonFloat extends Button {

	public ButtonFloat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
