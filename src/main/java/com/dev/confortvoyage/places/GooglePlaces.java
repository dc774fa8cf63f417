/*
 * Sends one GET per search to the nearby-search address, with key, location, radius and types as
 * query parameters, and parses the JSON answer into a PlacesList.
 */
package com.dev.confortvoyage.places;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

/**
 * Nearby search of the places web API. The system property SEARCH_URL_PROPERTY can point it at
 * another address.
 */
public class GooglePlaces {

	/**
	 * Read on every search, so setting it takes effect on the next call.
	 */
	public static final String SEARCH_URL_PROPERTY = "confortvoyage.places.url";

	private static final String PLACES_SEARCH_URL = "https://maps.googleapis.com/maps/api/place/nearbysearch/json";

	private static final String API_KEY = "YOUR_PLACES_API_KEY";

	private static final HttpTransport HTTP_TRANSPORT = new NetHttpTransport();

	/**
	 * Places of the given types within radius metres of the point.
	 */
	public PlacesList search(double latitude, double longitude, double radius, String types) throws IOException {
		HttpRequestFactory factory = HTTP_TRANSPORT.createRequestFactory(new HttpRequestInitializer() {
			@Override
			public void initialize(HttpRequest request) {
				// The Gson parser lets parseAs map the JSON onto the @Key fields of PlacesList and
				// Place.
				request.setParser(new JsonObjectParser(GsonFactory.getDefaultInstance()));
			}
		});
		GenericUrl url = new GenericUrl(System.getProperty(SEARCH_URL_PROPERTY, PLACES_SEARCH_URL));
		url.put("key", API_KEY);
		// Joins latitude and longitude with a comma; for example, 36.8 and 10.18 give
		// "36.8,10.18".
		url.put("location", latitude + "," + longitude);
		url.put("radius", radius);
		url.put("types", types);
		// A network failure or, with the client's defaults, a non-success status reaches the
		// caller as IOException.
		return factory.buildGetRequest(url).execute().parseAs(PlacesList.class);
	}
}
