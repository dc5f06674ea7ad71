/*
 * Runs RssService against feeds served by an in-process HTTP server and checks the rows it writes,
 * along with DateFormatter's conversions. The server returns the feed field for every path except
 * three: /t.png gives a generated 2x2 PNG, /moved gives a 301 to /feed, and /damaged gives a
 * corrupted gzip body. refresh drives the service synchronously and then drains the main looper.
 * fetch also queries the given columns for channel 1, sorted by title. Rows stay stored across
 * fetches within a test.
 */
package com.mivorio.dev393814.app379707;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedParsingTest
{
	private HttpServer server;
	private String base;
	private byte[] feed;

	@Before
	public void startServer() throws Exception
	{
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			// feed is read at request time, so each test sets it before refreshing.
			byte[] body = path.equals("/t.png") ? png.toByteArray() : feed;
			// A type with no JDK content handler makes URL.getContent() return the stream.
			exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
			if (path.equals("/moved"))
			{
				// A response length of -1 sends the 301 with no body.
				exchange.getResponseHeaders().set("Location", base + "/feed");
				exchange.sendResponseHeaders(301, -1);
				exchange.close();
				return;
			}
			if (path.equals("/damaged"))
			{
				// A gzip body whose data after the header is damaged.
				ByteArrayOutputStream zipped = new ByteArrayOutputStream();
				try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) { gzip.write(feed); }
				body = zipped.toByteArray();
				// Filling from index 10, past the fixed ten-byte gzip header, lets the stream open
				// and fail only once its data is inflated.
				Arrays.fill(body, 10, body.length, (byte)0xff);
				exchange.getResponseHeaders().set("Content-Encoding", "gzip");
			}
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer()
	{
		server.stop(0);
	}

	private void refresh(String url, String flag)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class)
			.putExtra("CHANNEL_ID", 1L).putExtra("URL", url);
		if (flag != null)
			intent.putExtra(flag, true);
		// onHandleIntent runs on the test thread, so the refresh is done when it returns; idling
		// the main looper then lets work posted to it, such as the error toasts, run before the
		// assertions.
		Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Runs RssService on the feed, with the flag extra set, and returns the stored rows' columns,
	// ordered by title.
	private List<String> fetch(String xml, String flag, String... columns)
	{
		feed = xml.getBytes(StandardCharsets.UTF_8);
		refresh(base + "/feed", flag);
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
			.query(EntryColumns.entriesUri, columns, "channel_id=?", new String[] { "1" }, "title");
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext())
		{
			List<String> row = new ArrayList<String>();
			for (int i = 0; i < columns.length; i++)
				row.add(c.getString(i));
			rows.add(String.join("|", row));
		}
		c.close();
		return rows;
	}

	@Test
	public void rss20ItemsAreStored()
	{
		// The CASE column prints fetched when pubdate equals last_update, which is how an entry
		// dated by the fetch shows.
		List<String> rows = fetch("<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>T</title>"
			+ "<item><title>First</title><link>http://example.com/1</link><guid>g1</guid><description><![CDATA[<p>Hello <b>world</b></p>]]></description>"
			+ "<pubDate>Mon, 04 Mar 2024 10:15:30 +0200</pubDate></item>"
			+ "<item><title>Second</title><guid>g2</guid><content:encoded><![CDATA[<i>Encoded</i>]]></content:encoded></item></channel></rss>",
			null, "title", "link", "guid", "description", "content", "summary", "CASE WHEN pubdate=last_update THEN 'fetched' ELSE pubdate END");
		// First's +0200 time 10:15:30 is stored as 08:15:30; summary is the description with its
		// tags stripped, and content stays empty.
		assertEquals(Arrays.asList(
			"First|http://example.com/1|g1|<p>Hello <b>world</b></p>||Hello world|2024-03-04 08:15:30",
			// Without a date of its own the entry is dated by the fetch; encoded fills description and content.
			"Second||g2|<i>Encoded</i>|<i>Encoded</i>|Encoded|fetched"), rows);
	}

	@Test
	public void atomEntriesResolveLinksUnderXmlBase()
	{
		List<String> rows = fetch("<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\" xml:base=\"http://example.com/blog/atom.xml\"><title>F</title>"
			+ "<entry xml:base=\"posts/\"><id>urn:1</id><title>One</title><link rel=\"alternate\" type=\"text/html\" href=\"/one.html\"/>"
			+ "<link rel=\"replies\" type=\"text/html\" href=\"/c\"/><summary>Sum</summary><content type=\"html\">&lt;p&gt;Body&lt;/p&gt;</content>"
			+ "<published>2024-03-04T10:15:30.5Z</published><updated>2024-03-05T00:00:00+01:00</updated></entry>"
			+ "<entry><id>urn:2</id><title>Two</title><link href=\"http://example.com/two\"/><updated>2024-03-06T09:30Z</updated></entry></feed>",
			null, "title", "link", "guid", "description", "content", "pubdate", "updated");
		assertEquals(Arrays.asList(
			"One|http://example.com/blog/posts/one.html|urn:1|Sum|<p>Body</p>|2024-03-04 10:15:30|2024-03-04 23:00:00",
			"Two|http://example.com/two|urn:2|||2024-03-06 09:30:00|2024-03-06 09:30:00"), rows);
		// A base that is only a host keeps its host; https links and media links stay as they are.
		rows = fetch("<feed xmlns=\"http://www.w3.org/2005/Atom\" xml:base=\"http://example.com\"><entry xml:base=\"posts/\"><title>Three</title>"
			+ "<link href=\"three.html\"/></entry><entry xml:base=\"posts/\"><title>Four</title><link href=\"https://example.org/four\"/>"
			+ "<link rel=\"enclosure\" type=\"image/png\" href=\"https://example.org/four.png\"/></entry></feed>", null, "title", "link", "media_link");
		// The first fetch's rows are still stored, so all four titles come back in title order.
		assertEquals(Arrays.asList("Four|https://example.org/four|https://example.org/four.png", "One|http://example.com/blog/posts/one.html|",
			"Three|http://example.com/posts/three.html|", "Two|http://example.com/two|"), rows);
	}

	@Test
	public void rdfItemIsStoredOnceWithItsThumbnail()
	{
		List<String> rows = fetch("<?xml version=\"1.0\"?><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\" xmlns=\"http://purl.org/rss/1.0/\""
			+ " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:media=\"http://search.yahoo.com/mrss/\"><channel rdf:about=\"c\"><title>R</title></channel>"
			+ "<item rdf:about=\"r1\"><title>R1</title><link>http://example.com/r1</link><description>Desc</description>"
			+ "<dc:date>2024-03-04T10:15+02:00</dc:date><media:thumbnail url=\"" + base + "/t.png\"/></item></rdf:RDF>",
			"MEDIA_SUPPORT", "title", "link", "description", "pubdate", "thumb");
		// A single row with the thumbnail URL shows that the item is stored once under
		// MEDIA_SUPPORT; the +02:00 time 10:15 becomes 08:15:00.
		assertEquals(Arrays.asList("R1|http://example.com/r1|Desc|2024-03-04 08:15:00|" + base + "/t.png"), rows);
	}

	@Test
	public void youTubeGroupAndFlickrPathsReadTheirMedia()
	{
		String media = "xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns:yt=\"http://gdata.youtube.com/schemas/2007\"";
		List<String> rows = fetch("<rss " + media + "><channel><item><title>Y</title><description>Item</description><media:group>"
			+ "<media:thumbnail url=\"" + base + "/t.png\"/><media:content url=\"http://v/3\" yt:format=\"3\"/><media:content url=\"http://v/5\" yt:format=\"5\"/>"
			+ "<media:description>Group</media:description><yt:uploaded>2024-03-04T10:15:30Z</yt:uploaded></media:group></item></channel></rss>",
			"YOU_TUBE_FEED", "title", "description", "thumb", "media_link", "updated");
		// The item description and media:description are joined with a space, the format 5 content
		// is chosen over format 3, and yt:uploaded fills updated.
		assertEquals(Arrays.asList("Y|Item Group|" + base + "/t.png|http://v/5|2024-03-04 10:15:30"), rows);
		rows = fetch("<rss " + media + "><channel><item><title>F</title><media:content url=\"http://i/f.jpg\" type=\"image/jpeg\"/>"
			+ "<media:thumbnail url=\"" + base + "/t.png\"/></item></channel></rss>", "FLICKR_ACTIVITY", "title", "thumb", "media_link");
		// With FLICKR_ACTIVITY, the media:content URL becomes media_link and the thumbnail becomes
		// thumb.
		assertEquals("F|" + base + "/t.png|http://i/f.jpg", rows.get(0));
	}

	@Test
	public void movedFeedIsFollowed()
	{
		feed = "<rss><channel><item><title>M</title></item></channel></rss>".getBytes(StandardCharsets.UTF_8);
		refresh(base + "/moved", null);
		feed = "<rss><channel><item><title>F</title></item></channel></rss>".getBytes(StandardCharsets.UTF_8);
		refresh(base + "/moved", "FLICKR_ACTIVITY");
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(EntryColumns.entriesUri, null, "title IN ('M', 'F')", null, null);
		// Both refreshes, one without a flag and one with FLICKR_ACTIVITY, follow the 301 and
		// store their item, so both titles are found.
		assertEquals(2, c.getCount());
		c.close();
	}

	@Test
	public void refreshErrorsEndInTheirToast()
	{
		fetch("<rss><channel><item><title>x</item></rss>", "MEDIA_SUPPORT", "title");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());
		// A URL with no scheme cannot be opened, so no feed is read and the invalid URL message is
		// shown.
		refresh("feed.xml", "MEDIA_SUPPORT");
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalid_url_unable_to_process_data), ShadowToast.getTextOfLatestToast());
		// A read error while the feed is parsed, in either path.
		refresh(base + "/damaged", null);
		refresh(base + "/damaged", "FLICKR_ACTIVITY");
		// Two earlier toasts plus one per damaged refresh make four, and the latest shows the
		// inflater's own message.
		assertEquals(4, ShadowToast.shownToastCount());
		assertEquals("invalid block type", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void malformedFeedRaisesParseError() throws Exception
	{
		ArrayList<com.a.a.a.a> rules = new ArrayList<com.a.a.a.a>();
		// Builds the RSS 2.0 rules without the service, so the parse exception reaches the test
		// instead of a toast.
		new FeedItemParser().addEntryFields(rules, new Rss20EntryRules(false), false, false, true);
		FeedEntry entry = new FeedEntry(RuntimeEnvironment.getApplication().getContentResolver(), 1, false, false);
		try
		{
			new com.a.a.a_2(rules.toArray(new com.a.a.a.a[0]))
				.a(new ByteArrayInputStream("<rss><channel><item><title>x</item></rss>".getBytes()), entry);
			fail();
		}
		catch (com.a.a.d e)
		{
			// The message must name the element where the input broke, here title.
			assertTrue(e.getMessage(), e.getMessage().contains("title"));
		}
	}

	@Test
	public void feedDatesBecomeTheStoredForm()
	{
		// Each pair is an input and its stored UTC form. EST adds five hours. -0130 adds 1:30, so
		// 10:15:30 becomes 11:45:30. Fractions of a second are dropped, and a time without seconds
		// gets :00. Text that is no date gives an empty string.
		String[][] cases = {
			{ "Mon, 04 Mar 2024 10:15:30 GMT", "2024-03-04 10:15:30" },
			{ "4 Mar 2024 10:15:30 EST", "2024-03-04 15:15:30" },
			{ "Mon, 04 Mar 2024 10:15:30 -0130", "2024-03-04 11:45:30" },
			{ "2024-03-04T10:15:30Z", "2024-03-04 10:15:30" },
			{ "2024-03-04T10:15:30.123456+02:00", "2024-03-04 08:15:30" },
			{ "2024-03-04T10:15-05:00", "2024-03-04 15:15:00" },
			{ "yesterday", "" } };
		for (String[] c : cases)
			assertEquals(c[0], c[1], DateFormatter.formatDate(c[0]));
	}

	@Test
	public void storedDatesReadBackAndShowRelative()
	{
		// parseDate reads the stored form back, and the exact millisecond value fixes which zone
		// it is read in.
		Date now = DateFormatter.parseDate("2024-03-04 10:15:30");
		assertEquals(1709547330000L, now.getTime());
		assertTrue(Math.abs(DateFormatter.parseDate(DateFormatter.currentDate()).getTime() - System.currentTimeMillis()) < 5000);
		// RFC 822 text is not the stored form, so it parses to null.
		assertNull(DateFormatter.parseDate("Mon, 04 Mar 2024"));
		// The difference picks the unit: 30 seconds shows as just now, and 90 minutes rounds down
		// to 1 hour.
		assertEquals("just now", DateFormatter.formatRelative(new Date(now.getTime() - 30000), now));
		assertEquals("5 minutes ago", DateFormatter.formatRelative(new Date(now.getTime() - 5 * 60000), now));
		assertEquals("1 hour ago", DateFormatter.formatRelative(new Date(now.getTime() - 90 * 60000), now));
		assertEquals("3 days ago", DateFormatter.formatRelative(new Date(now.getTime() - 3 * 86400000L), now));
	}
}
