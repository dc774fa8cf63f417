package com.dev.confortvoyage.data;

/**
 * One feed item, as the lists, the detail screens and the database hold it. url is the image's
 * address and link the booking page's.
 */
public class Hotel {

	private int id;
	private String title;
	private String desc;
	private String url;
	private String link;
	private String price;

	public Hotel() {
	}

	public Hotel(String title, String desc, String url, String link, String price) {
		this.title = title;
		this.desc = desc;
		this.url = url;
		this.link = link;
		this.price = price;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
