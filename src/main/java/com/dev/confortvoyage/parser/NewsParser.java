/*
 * Downloads an RSS document from a URL and fills an RssFeed with the channel's fields and its
 * items as the SAX parser reports elements. parse() opens the connection and hands this object to
 * the parser, which calls startElement, characters and endElement in document order. getFeed
 * returns the result afterwards, and it is null if no channel element was seen. The handler keeps
 * state between those callbacks: the current Item, whether it is inside an image element, and a
 * text buffer. Which field a closing element's text goes to depends on that state, so the same tag
 * name, such as title, can land in an item, the feed image or the feed.
 */
package com.dev.confortvoyage.parser;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler reading an RSS feed
 */
public class NewsParser extends DefaultHandler {

	/**
	 * Non-null only between an item's start and end tags; while it is null, title, link, price and
	 * description go to the feed instead.
	 */
	private Item item;
	
	public static class Item implements Comparable<Item> {
		public String title;
		public String link;
		public String description;
		public Date pubDate;
        public String imageUrl;

        // Price
        public String price;

		@Override
		public String toString() {
			return title + ": " + pubDate + "\n" + description;
		}

        /**
         * Newest items first
         */
        @Override
        public int compareTo(Item another) {
            // The arguments are swapped to sort descending: if this item is dated 1000 ms and the
            // other 2000 ms, compare(2000, 1000) is positive, so this item sorts after the newer
            // one.
            return Long.compare(another.pubDate.getTime(), pubDate.getTime());
        }

        public Date getPubDate(){
			return pubDate;
		}
		public String getDescription(){
			return description;
		}
		
		public String getTitle(){
			return title;
		}
		
		public String getlink(){
			return link;
		}
        public String getUrl_Image(){
            return imageUrl;
        }
        public String getPrice() {
            return price;
        }
    }

	public static class RssFeed {
		public String title;
		public String link;
		public String description;
		public String language;
		public String copyright;
		public String generator;
		public String imageTitle;
		public String imageLink;
        public String imageUrl;

        public String price;

		private ArrayList<Item> items;

		/**
		 * Items grouped by category
		 */
		private HashMap<String, ArrayList<Item>> category;

		public void addItem(Item item) {
			if (items == null) {
				items = new ArrayList<Item>();
			}
			items.add(item);
		}

		/**
		 * An item with several category elements is added to several lists, and a repeated
		 * category name adds it to the same list again; the map is created on first use.
		 */
		public void addItem(String category, Item item) {
			if (this.category == null) {
				this.category = new HashMap<String, ArrayList<Item>>();
			}
			if (!this.category.containsKey(category)) {
                this.category.put(category, new ArrayList<Item>());
			}
            this.category.get(category).add(item);
		}
		
		/**
		 * Returns null, not an empty list, when the feed had no item elements, since the list is
		 * created lazily in addItem.
		 */
		public ArrayList<Item> getItems(){
			return items;
		}

	}

	private RssFeed rssFeed;
    private String urlString;
	/**
	 * Collects character data for the element being closed; SAX may split one text node over
	 * several characters calls, so the buffer is only read at end tags.
	 */
	private StringBuilder text;



	/**
	 * True between the image start and end tags, which routes title, link and url to the feed's
	 * image fields.
	 */
	private boolean imgStatus;


    /**
     * Receive a url for an rss feed to load
     *
     * @param url
     */
	public NewsParser(String url) {
		urlString = url;
		text = new StringBuilder();
	}

	/**
	 * Implicitly calls handler methods
	 */
	public void parse() {
		InputStream in = null;
		try {
            URL url = new URL(urlString);
            URLConnection conn = url.openConnection();
			in = conn.getInputStream();

			InputSource is = new InputSource(in);
            is.setEncoding("UTF-8");
			SAXParserFactory spf = SAXParserFactory.newInstance();
			if (null != spf) {
				SAXParser sp = spf.newSAXParser();
				sp.parse(is, this);
			}
		} catch (Exception e) {
			// Network, URL and parse errors all come out as unchecked RuntimeExceptions, and the
			// finally block still closes the stream.
			throw new RuntimeException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
	



	public RssFeed getFeed() {
		return rssFeed;
	}
	
	static String tag;

	/**
	 * External entities are never loaded
	 */
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		// An empty reader makes any external entity reference expand to no text, with no file or
		// network access.
		return new InputSource(new StringReader(""));
	}

	// sax methods
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// A second channel element starts a fresh RssFeed, dropping what the first collected;
		// items met before any channel are ignored.
		if (qName.equalsIgnoreCase("channel")) {
			rssFeed = new RssFeed();
        } else if (qName.equalsIgnoreCase("item") && rssFeed != null) {

            item = new Item();
			rssFeed.addItem(item);
		}else if (qName.equalsIgnoreCase("image") && rssFeed != null) {
			imgStatus = true;
        }


        // Matched on localName, unlike the qName checks above, and it writes the url attribute
        // into the current item.
        if (localName.equals("enclosure")){

            item.imageUrl=attributes.getValue("url");



        }

	}



	@Override
	public void endElement(String uri, String localName, String qName) {
		// Nothing is stored, and the buffer is not cleared, until a channel has started.
		if (rssFeed != null) {

			if (qName.equalsIgnoreCase("item")) {
				item = null;
			} else if (qName.equalsIgnoreCase("image")) {
				imgStatus = false;
			} else if (qName.equalsIgnoreCase("title")) {
				// Priority is item, then image, then feed: a title inside image but outside any
				// item becomes imageTitle.
				if (item != null) {


					item.title = text.toString().trim();

				} else if (imgStatus) {
					rssFeed.imageTitle = text.toString().trim();
				} else {
					rssFeed.title = text.toString().trim();
				}

			} else if (qName.equalsIgnoreCase("link")) {
				if (item != null) {
					item.link = text.toString().trim();

				} else if (imgStatus) {
					rssFeed.imageLink = text.toString().trim();
				} else {
					rssFeed.link = text.toString().trim();
				}
            } else if (qName.equalsIgnoreCase("price")) {
                if (item != null) {
                    item.price = text.toString().trim();

                } else {
                    rssFeed.price = text.toString().trim();
                }
            }else if (qName.equalsIgnoreCase("description")) {
				if (item != null) {
					item.description = text.toString().trim();

				} else {
					rssFeed.description = text.toString().trim();
				}
			} else if (qName.equalsIgnoreCase("url") && imgStatus) {
				rssFeed.imageUrl = text.toString().trim();

            }
	    	else if (qName.equalsIgnoreCase("language")) {
				rssFeed.language = text.toString().trim();
					} else if (qName.equalsIgnoreCase("generator")) {

				rssFeed.generator = text.toString().trim();

			} else if (qName.equalsIgnoreCase("copyright")) {
				rssFeed.copyright = text.toString().trim();
			} else if (qName.equalsIgnoreCase("category") && item != null) {
				rssFeed.addItem(text.toString().trim(), item);
			}

			// Cleared at every end tag but not at start tags, so the text read is everything since
			// the previous end tag, including whitespace between elements; trim removes that.
			text.setLength(0);
		}
	}

	@Override
	public void characters(char ch[], int start, int length) {
		/* Append now; reset happens in endElement */
		text.append(ch, start, length);
	}
}
