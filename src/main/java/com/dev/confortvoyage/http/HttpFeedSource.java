package com.dev.confortvoyage.http;

import com.dev.confortvoyage.data.Hotel;
import com.dev.confortvoyage.data.Voyage;
import com.dev.confortvoyage.parser.NewsParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method parses one fixed feed with NewsParser and applies the same description splitting. A
 * change to the description format must be made in all four methods.
 */
public class HttpFeedSource implements FeedSource {

    protected static final String URL 
    = "http://feeds.example/android/rsshotels.xml";
    
    protected static final String URLPROMO 
    = "http://feeds.example/android/rsshotelspromotion.xml";
    
    
    protected static final String URLVoyage 
    = "http://feeds.example/android/voyagerss.xml";
    
    protected static final String URLREV 
    = "http://feeds.example/android/revellon.xml";
    
    @Override
    public List<Hotel> getFeed() {
        
    	List<Hotel> itemList = new ArrayList<Hotel>();
         NewsParser parser = new NewsParser(URL);
         parser.parse();
         NewsParser.RssFeed feed = parser.getFeed();
         for (NewsParser.Item i : feed.getItems()) { 
            
        	String ch= i.getDescription();
        	// first single-quoted value in the description is the image URL
        	String[] parts = ch.split("'");
 		   	// A description with no single quote leaves parts with length 1 and throws, which
 		   	// aborts the whole list. Example: "<p><img src='a.jpg'/></p>Text" gives "a.jpg".
 		   	String part2 = parts[1];
 		   	
 		   	// text after the first </p> is the description body
 		    String[] parts1 = ch.split("</p>");
 		   	// split drops trailing empty strings, so a description ending in its only "</p>" also
 		   	// throws here. In the example above the body is "Text".
 		   	String part3 = parts1[1];
 		   	
 		   	String link=i.getlink();
        	 // Constructor order is title, body, image, link, price.
        	 itemList.add(new Hotel(i.getTitle(),part3,part2,link,i.getPrice()));
        	
        	
         } 
        
        return itemList;
    }
    @Override
 	public List<Voyage> getFeedVoyage() {
        
     	List<Voyage> itemList = new ArrayList<Voyage>();
         NewsParser parser = new NewsParser(URLVoyage);
         parser.parse();
         NewsParser.RssFeed feed = parser.getFeed();
         for (NewsParser.Item i : feed.getItems()) {
                     	String ch= i.getDescription();
         	// first single-quoted value in the description is the image URL
         	String[] parts = ch.split("'");
  		   	String part2 = parts[1];
  		   	
  		   	// text after the first </p> is the description body
  		    String[] parts1 = ch.split("</p>");
  		   	String part3 = parts1[1];
  		   	
  		   	String link=i.getlink();
         	 itemList.add(new Voyage(i.getTitle(),part3,part2,link,i.getPrice()));
         	
         	
         } 
        
         return itemList;
     }
    
    @Override
	public List<Hotel> getFeedPromo() {
    	List<Hotel> itemList = new ArrayList<Hotel>();
        NewsParser parser = new NewsParser(URLPROMO);
        parser.parse();
        NewsParser.RssFeed feed = parser.getFeed();
        for (NewsParser.Item i : feed.getItems()) { 
           
       	String ch= i.getDescription();
       	// first single-quoted value in the description is the image URL
       	String[] parts = ch.split("'");
		   	String part2 = parts[1];
		   	
		   	// text after the first </p> is the description body
		    String[] parts1 = ch.split("</p>");
		   	String part3 = parts1[1];
		   	
		   	String link=i.getlink();
       	 itemList.add(new Hotel(i.getTitle(),part3,part2,link,i.getPrice()));
       	
       	
        } 
       
       return itemList;
	}

	@Override
	public List<Voyage> getFeedRevellon() {
		List<Voyage> itemList = new ArrayList<Voyage>();
        NewsParser parser = new NewsParser(URLREV);
        parser.parse();
        NewsParser.RssFeed feed = parser.getFeed();
        for (NewsParser.Item i : feed.getItems()) { 
           
       	String ch= i.getDescription();
       	// first single-quoted value in the description is the image URL
       	String[] parts = ch.split("'");
		   	String part2 = parts[1];
		   	
		   	// text after the first </p> is the description body
		    String[] parts1 = ch.split("</p>");
		   	String part3 = parts1[1];
		   	
		   	String link=i.getlink();
       	 itemList.add(new Voyage(i.getTitle(),part3,part2,link,i.getPrice()));
       	
       	
        } 
       
       return itemList;
	}
    

}
