package com.dev.confortvoyage.places;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Details of a single place from the places API
 */
public class PlaceDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	@Key
	public String status;

    @Key
    public Place result;

	/**
	 * Falls back to Object.toString when there is no result.
	 */
	@Override
	public String toString() {
		if (result != null) {
			return result.toString();
		}
		return super.toString();
	}
}
