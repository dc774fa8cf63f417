package com.google.android.gms.maps;

import android.app.Fragment;

/**
 * Stand-in for Google Maps' fragment: it draws nothing and holds one GoogleMap stand-in.
 */
public class MapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	public static MapFragment newInstance() {
		return new MapFragment();
	}

	public final GoogleMap getMap() {
		return map;
	}
}
