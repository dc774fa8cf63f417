/*
 * Binds voyage items, held as Voyage objects, to grid rows through the getView inherited from
 * HotelListAdapter.
 */
package com.dev.confortvoyage.adapter;

import android.content.Context;

import com.dev.confortvoyage.data.Voyage;

import java.util.List;

/**
 * Rows of the voyages grid.
 */
public class VoyagelListAdapter extends HotelListAdapter<Voyage> {

	public VoyagelListAdapter(Context context, int resource, List<Voyage> items) {
		super(context, resource, items);
	}
}
