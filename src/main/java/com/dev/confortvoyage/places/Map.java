/*
 * Adds a map fragment as the whole content and places one marker for each result of the PlacesList
 * passed as the nearPlaces extra, at its latitude and longitude and titled by its name.
 */
package com.dev.confortvoyage.places;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows the places of a nearby search (the "nearPlaces" extra) on a map, one marker each.
 */
public class Map extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MapFragment mapFragment = MapFragment.newInstance();
		getFragmentManager().beginTransaction().add(android.R.id.content, mapFragment).commit();
		GoogleMap map = mapFragment.getMap();
		// Place and its nested classes implement Serializable, so the results can travel in the
		// intent.
		PlacesList nearPlaces = (PlacesList) getIntent().getSerializableExtra("nearPlaces");
		for (Place place : nearPlaces.results) {
			map.addMarker(new MarkerOptions()
					.position(new LatLng(place.geometry.location.lat, place.geometry.location.lng))
					.title(place.name));
		}
	}
}
