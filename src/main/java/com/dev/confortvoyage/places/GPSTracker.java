/*
 * Reads a last known location once, at construction, trying the GPS provider before the network
 * one.
 */
package com.dev.confortvoyage.places;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, from the first enabled provider that has one.
 */
public class GPSTracker {

	private boolean canGetLocation;
	private Location location;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			if (locationManager.isProviderEnabled(provider)) {
				// Becomes true as soon as any provider is enabled, even if neither provider yields
				// a location.
				canGetLocation = true;
				// Keeps the first non-null fix, so a GPS fix wins over a network one.
				if (location == null) {
					location = locationManager.getLastKnownLocation(provider);
				}
			}
		}
	}

	public boolean canGetLocation() {
		return canGetLocation;
	}

	public double getLatitude() {
		// With no location, both coordinates read 0.
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		return location == null ? 0 : location.getLongitude();
	}
}
