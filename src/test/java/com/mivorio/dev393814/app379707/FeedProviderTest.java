/*
 * Checks the entry content provider through the app's ContentResolver under Robolectric: matching
 * a repeated insert to its existing row, storing a thumbnail file per row, deleting stale rows
 * with their files, trimming long channels when the database opens, and upgrading a version-1
 * database. The insert helper fills channel 1 and has_date. The entries helper runs the list
 * screen's query newest first, and get reads one column as text, so most tests chain these three.
 */
package com.mivorio.dev393814.app379707;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FeedProviderTest
{
	/**
	 * Every insert, query, stream and delete goes through this resolver, so the provider is
	 * reached as the app itself reaches it.
	 */
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
	
	// An entry of channel 1 as EntryInsertHandler inserts it; pairs may override channel_id.
	private Uri insert(boolean hasDate, String... pairs)
	{
		// Pairs are read as key then value and must come in even number; a channel_id pair
		// replaces the default 1 because it is put after it.
		ContentValues values = new ContentValues();
		values.put("channel_id", 1L);
		for(int i = 0;i < pairs.length;i += 2)
			values.put(pairs[i], pairs[i + 1]);
		// Put after the pairs, so has_date always comes from the flag and never from a pair.
		values.put("has_date", hasDate);
		return resolver.insert(EntryColumns.entriesUri, values);
	}
	
	// The list screen's query, first row.
	private Cursor entries(String channel)
	{
		// pubdate is compared as text, so DESC puts the largest string first, which for the
		// zero-padded values used here is the newest.
		Cursor c = resolver.query(EntryColumns.entriesListUri, null, "channel_id=?", new String[] { channel }, "pubdate DESC");
		// Positions on row 0 so get can read at once; an empty result leaves the cursor before the
		// first row.
		c.moveToFirst();
		return c;
	}
	
	private static String get(Cursor c, String column)
	{
		return c.getString(c.getColumnIndexOrThrow(column));
	}
	
	@Test
	public void refetchedEntryUpdatesItsRowAndNotifiesTheList()
	{
		Uri uri = insert(true, "guid", "g", "title", "Old", "pubdate", "2020", "last_update", "A");
		Cursor list = entries("1");
		final boolean[] changed = { false };
		list.registerContentObserver(new ContentObserver(null)
		{
			@Override
			public void onChange(boolean selfChange)
			{
				changed[0] = true;
			}
		});
		// Same guid in the same channel, so the provider returns the first row's URI and updates
		// it instead of adding, and the open list cursor is notified.
		assertEquals(uri, insert(false, "guid", "g", "title", "New", "pubdate", "2024", "last_update", "B"));
		assertTrue(changed[0]);
		Cursor c = entries("1");
		assertEquals(1, c.getCount());
		// Title and last_update take the new values, but pubdate stays 2020 because the second
		// insert had has_date false.
		assertEquals("New B 2020", get(c, "title") + " " + get(c, "last_update") + " " + get(c, "pubdate"));
		// With has_date true the incoming pubdate replaces the stored one.
		insert(true, "guid", "g", "pubdate", "2024");
		assertEquals("2024", get(entries("1"), "pubdate"));
	}
	
	@Test
	public void sameEntryIsGuidElseLinkElseTitleWithinItsChannel()
	{
		Uri byLink = insert(true, "link", "http://a", "title", "T");
		assertEquals(byLink, insert(true, "link", "http://a", "title", "T2"));
		// A guid is checked before the link, so guid x is a new row even with the same link.
		assertNotEquals(byLink, insert(true, "guid", "x", "link", "http://a"));
		Uri byTitle = insert(true, "title", "U");
		assertEquals(byTitle, insert(true, "title", "U"));
		// Matching is per channel: the same link in channel 2 adds a row, leaving channel 1 with
		// the link, guid and title rows.
		assertNotEquals(byLink, insert(true, "channel_id", "2", "link", "http://a"));
		assertEquals(3, entries("1").getCount());
	}
	
	@Test
	public void thumbnailIsWrittenAndReadBackThroughEntryUri() throws Exception
	{
		Uri uri = insert(true, "title", "T");
		OutputStream out = resolver.openOutputStream(uri, "w");
		out.write(new byte[] { 1, 2, 3 });
		out.close();
		InputStream in = resolver.openInputStream(uri);
		assertArrayEquals(new byte[] { 1, 2, 3 }, in.readAllBytes());
		in.close();
		// The file lives in the app's external cache directory, named by the row id plus .jpg, and
		// its path is stored in _data.
		assertEquals(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev393814.app379707/cache/"
				+ uri.getLastPathSegment() + ".jpg", get(entries("1"), "_data"));
	}
	
	@Test
	public void removeItemsNotInFeedDeletesStaleRowsAndTheirFiles() throws Exception
	{
		Uri stale = insert(true, "title", "Stale", "last_update", "2020");
		insert(true, "title", "Kept", "last_update", "2024");
		// Opening a write stream creates the empty file and records _data, which the query below
		// reads.
		resolver.openOutputStream(stale, "w").close();
		Cursor c = resolver.query(stale, null, null, null, null);
		c.moveToFirst();
		File file = new File(get(c, "_data"));
		assertTrue(file.exists());
		// RssService's delete
		assertEquals(1, resolver.delete(EntryColumns.entriesUri, "channel_id= ? AND last_update < ?", new String[] { "1", "2024" }));
		// last_update is compared as text, so only the 2020 row matches, and deleting it also
		// removed its file.
		assertFalse(file.exists());
		c = entries("1");
		assertEquals("1 Kept", c.getCount() + " " + get(c, "title"));
	}
	
	@Test
	public void helperKeepsNewest100OfAChannelPast200()
	{
		// Trimming walks the channel rows: channels 1 and 2, as the list screen adds them.
		for(String feed : new String[] { "http://one", "http://two" })
		{
			ContentValues channel = new ContentValues();
			channel.put("title", feed);
			channel.put("link", feed);
			resolver.insert(ChannelColumns.channelsUri, channel);
		}
		// Channel 1 gets 210 rows with pubdates 000 to 209; channel 2 gets 200 with no pubdate.
		for(int i = 0;i < 210;i++)
		{
			insert(true, "title", "T" + i, "pubdate", String.format("%03d", i));
			if(i < 200)
				insert(true, "channel_id", "2", "title", "T" + i);
		}
		// Opening and closing the helper is enough to run the trim.
		new FeedDatabaseHelper(RuntimeEnvironment.getApplication()).close();
		Cursor c = entries("1");
		assertEquals(100, c.getCount());
		c.moveToLast();
		// The newest 100 of channel 1 are 209 down to 110, so the last row in DESC order is 110;
		// channel 2, at exactly 200, is left whole.
		assertEquals("110", get(c, "pubdate"));
		assertEquals(200, entries("2").getCount());
	}
	
	@Test
	public void version1DatabaseIsUpgradedKeepingItsRows()
	{
		File path = RuntimeEnvironment.getApplication().getDatabasePath("rssfeed.db");
		path.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		// A version-1 schema: the entry table lacks guid, media_link and last_update.
		old.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE, link TEXT UNIQUE, last_update TEXT)");
		old.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER, title TEXT, link TEXT, pubdate TEXT, _data TEXT)");
		old.execSQL("INSERT INTO rssfeed_entry (channel_id, title) VALUES (1, 'Old')");
		old.setVersion(1);
		old.close();
		// This insert opens the database, which upgrades it first; the old row survives beside the
		// new one, and the new columns hold the values.
		insert(true, "guid", "g", "media_link", "m", "last_update", "B");
		assertEquals(2, entries("1").getCount());
		Cursor c = resolver.query(EntryColumns.entriesUri, null, "guid=?", new String[] { "g" }, null);
		c.moveToFirst();
		assertEquals("m B", get(c, "media_link") + " " + get(c, "last_update"));
	}
}
