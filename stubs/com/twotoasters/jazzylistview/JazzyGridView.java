package com.twotoasters.jazzylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Stand-in for JazzyListView's grid: a plain GridView that keeps the transition effect it is
 * given, without animating its items.
 */
public class JazzyGridView extends GridView {

	private int transitionEffect;

	public JazzyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(int transitionEffect) {
		this.transitionEffect = transitionEffect;
	}
}
