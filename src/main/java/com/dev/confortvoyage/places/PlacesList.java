package com.dev.confortvoyage.places;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

/**
 * List of places returned by the places API
 */
public class PlacesList implements Serializable {
	private static final long serialVersionUID = 1L;

	@Key
	public String status;
	/**
	 * Callers check this for null before use.
	 */
	@Key
	public List<Place> results;

	public PlacesList() {
	}

}
