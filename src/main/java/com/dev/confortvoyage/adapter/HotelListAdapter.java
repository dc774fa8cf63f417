/*
 * Turns each Hotel-typed item into a grid row: getView inflates the constructor's layout only when
 * the grid offers no recycled row, then sets the row's image, title and price from the item at
 * that position. The image goes through the shared ImageLoader, which MainActivity initialises.
 */
package com.dev.confortvoyage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.confortvoyage.R;
import com.dev.confortvoyage.data.Hotel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Fills the grid rows of a list: the item's image, title and price. The other lists' adapters
 * extend it.
 */
public class HotelListAdapter<T extends Hotel> extends ArrayAdapter<T> {

	private final int resource;

	public HotelListAdapter(Context context, int resource, List<T> items) {
		super(context, resource, items);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row keeps its old content until all three views are set again below.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		T item = getItem(position);
		ImageLoader.getInstance().displayImage(item.getUrl(), (ImageView) row.findViewById(R.id.image));
		((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.price)).setText(item.getPrice());
		return row;
	}
}
