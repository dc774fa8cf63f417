package com.dev.confortvoyage.places;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * One place of a places API answer: its name and where it lies.
 */
public class Place implements Serializable {
	private static final long serialVersionUID = 1L;

	@Key
	public String name;

	@Key
	public Geometry geometry;

	@Override
	public String toString() {
		return name;
	}

	public static class Geometry implements Serializable {
		private static final long serialVersionUID = 1L;

		@Key
		public Location location;
	}

	public static class Location implements Serializable {
		private static final long serialVersionUID = 1L;

		@Key
		public double lat;

		@Key
		public double lng;
	}
}
