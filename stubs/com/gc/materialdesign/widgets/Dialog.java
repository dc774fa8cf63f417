package com.gc.materialdesign.widgets;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the material design library's Dialog: a plain dialog with the title, the message
 * and accept (OK) and cancel buttons; each closes it and runs the listener set for it.
 */
public class Dialog extends android.app.Dialog {

	private final LinearLayout content;
	private View.OnClickListener onAcceptButtonClickListener;
	private View.OnClickListener onCancelButtonClickListener;

	public Dialog(Context context, String title, String message) {
		this(context, message);
		setTitle(title);
		addButton(context.getString(android.R.string.ok), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onAcceptButtonClickListener != null) {
					onAcceptButtonClickListener.onClick(v);
				}
			}
		});
		addButton(context.getString(android.R.string.cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onCancelButtonClickListener != null) {
					onCancelButtonClickListener.onClick(v);
				}
			}
		});
	}

	Dialog(Context context, String message) {
		super(context);
		content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(context);
		text.setText(message);
		content.addView(text);
		setContentView(content);
	}

	void addButton(String text, final View.OnClickListener listener) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onClick(v);
			}
		});
		content.addView(button);
	}

	public void setOnAcceptButtonClickListener(View.OnClickListener listener) {
		onAcceptButtonClickListener = listener;
	}

	public void setOnCancelButtonClickListener(View.OnClickListener listener) {
		onCancelButtonClickListener = listener;
	}
}
