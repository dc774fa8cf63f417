/*
 * Binds promotion items, held as plain Hotel objects, to grid rows; all row filling is inherited
 * from HotelListAdapter.
 */
package com.dev.confortvoyage.adapter;

import android.content.Context;

import com.dev.confortvoyage.data.Hotel;

import java.util.List;

/**
 * Rows of the promotions grid.
 */
public class PromoListAdapter extends HotelListAdapter<Hotel> {

	public PromoListAdapter(Context context, int resource, List<Hotel> items) {
		super(context, resource, items);
	}
}
