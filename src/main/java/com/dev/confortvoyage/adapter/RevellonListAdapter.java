/*
 * Binds réveillon offers, held as Voyage objects, to grid rows, with the image, title and price
 * filling inherited from HotelListAdapter.
 */
package com.dev.confortvoyage.adapter;

import android.content.Context;

import com.dev.confortvoyage.data.Voyage;

import java.util.List;

/**
 * Rows of the réveillon offers grid.
 */
public class RevellonListAdapter extends HotelListAdapter<Voyage> {

	public RevellonListAdapter(Context context, int resource, List<Voyage> items) {
		super(context, resource, items);
	}
}
