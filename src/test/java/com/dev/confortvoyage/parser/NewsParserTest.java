/*
 * Checks NewsParser on a temporary RSS file read through its file URI, and that a feed nobody
 * answers makes parse() throw.
 */
package com.dev.confortvoyage.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class NewsParserTest {

	@Test
	public void itemFieldsGoToTheirItemAndTheRestToTheFeed() throws Exception {
		File rss = File.createTempFile("feed", ".xml");
		rss.deleteOnExit();
		// The channel description comes after the items, so fields are sorted by the element they
		// sit in, not by order; " One " must come back trimmed and the CDATA markup kept as text.
		Files.write(rss.toPath(), ("<rss><channel><title>Feed</title><link>http://f</link>"
				+ "<image><title>Logo</title><url>http://f/logo.png</url><link>http://f/i</link></image>"
				+ "<item><title> One </title><link>http://f/1</link><description><![CDATA[<p>a</p>b]]></description>"
				+ "<price>1.500</price><category>c</category></item>"
				+ "<item><title>Two</title></item><description>About</description></channel></rss>")
				.getBytes(StandardCharsets.UTF_8));
		NewsParser parser = new NewsParser(rss.toURI().toString());
		parser.parse();

		NewsParser.RssFeed feed = parser.getFeed();
		assertEquals("Feed", feed.title);
		assertEquals("http://f", feed.link);
		assertEquals("About", feed.description);
		assertEquals("Logo", feed.imageTitle);
		assertEquals("http://f/logo.png", feed.imageUrl);
		assertEquals("http://f/i", feed.imageLink);
		assertEquals(2, feed.getItems().size());
		NewsParser.Item one = feed.getItems().get(0);
		assertEquals("One", one.getTitle());
		assertEquals("http://f/1", one.getlink());
		assertEquals("<p>a</p>b", one.getDescription());
		assertEquals("1.500", one.getPrice());
		assertEquals("Two", feed.getItems().get(1).getTitle());
		// The second item has no price element, so its price stays null.
		assertNull(feed.getItems().get(1).getPrice());
	}

	@Test(expected = RuntimeException.class)
	public void anUnreachableFeedThrows() throws Exception {
		int port;
		// Port 0 gets a free port; the socket closes at the end of the try, so nothing listens
		// there when parse connects.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		new NewsParser("http://127.0.0.1:" + port + "/feed.xml").parse();
	}
}
