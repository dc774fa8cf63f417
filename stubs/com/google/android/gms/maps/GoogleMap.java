package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' map: it draws nothing and keeps the markers it is given.
 */
public final class GoogleMap {

	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
