package com.dev.confortvoyage.places;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid that a ScrollingStrategy scrolls while an item is dragged.
 */
public class CoolDragAndDropGridView extends GridView {

	public CoolDragAndDropGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
