/*
 * Declares four feed fetches: two return lists of Hotel, and two return lists of Voyage.
 */
package com.dev.confortvoyage.http;

import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.data.Voyage;

import java.util.List;

public interface FeedSource {
	
	public List<Hotel> getFeed();
	public List<Hotel> getFeedPromo();
	public List<Voyage> getFeedVoyage();
	public List<Voyage> getFeedRevellon();
}
