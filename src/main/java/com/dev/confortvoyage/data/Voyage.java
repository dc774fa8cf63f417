package com.dev.confortvoyage.data;

/**
 * One item of the voyage and réveillon feeds; it holds the same fields as a hotel.
 */
public class Voyage extends Hotel {

	public Voyage() {
	}

	public Voyage(String title, String desc, String url, String link, String price) {
		super(title, desc, url, link, price);
	}
}
