package com.mivorio.dev393814.app379707;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the channel and entry rows of rssfeed.db, and each entry's thumbnail file, under the
 * RSSFeed authority. Every entry cursor is notified through entriesUri.
 */
public final class FeedProvider extends ContentProvider
{
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY = 3;
	private static final int ENTRIES_LIST = 4;
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static
	{
		String authority = EntryColumns.entriesUri.getAuthority();
		matcher.addURI(authority, "channels", CHANNELS);
		matcher.addURI(authority, "entries", ENTRIES);
		matcher.addURI(authority, "entries/#", ENTRY);
		matcher.addURI(authority, "entrieslist", ENTRIES_LIST);
	}
	
	private FeedDatabaseHelper helper;
	
	@Override
	public final boolean onCreate()
	{
		// The helper opens, upgrades and trims the database when built, so that waits for the
		// first call.
		return true;
	}
	
	private synchronized SQLiteDatabase getDatabase()
	{
		if(helper == null)
			helper = new FeedDatabaseHelper(getContext());
		return helper.getWritableDatabase();
	}
	
	// The folder FeedDatabaseHelper empties when it rebuilds the schema.
	private static File cacheDir()
	{
		return new File(Environment.getExternalStorageDirectory() + FeedDatabaseHelper.FILES_DIR);
	}
	
	private static String table(Uri uri)
	{
		switch(matcher.match(uri))
		{
		case CHANNELS:
			return "rssfeed_channel";
		case ENTRIES:
		case ENTRY:
		case ENTRIES_LIST:
			return "rssfeed_entry";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
	
	private static Uri changeUri(Uri uri)
	{
		return (matcher.match(uri) == CHANNELS) ? ChannelColumns.channelsUri : EntryColumns.entriesUri;
	}
	
	// entries/<id> adds its id to the caller's selection.
	private static String where(Uri uri, String selection)
	{
		return (matcher.match(uri) == ENTRY) ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
	}
	
	private static String[] whereArgs(Uri uri, String[] selectionArgs)
	{
		if(matcher.match(uri) == ENTRY)
			return DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] { uri.getLastPathSegment() });
		return selectionArgs;
	}
	
	private void notifyChange(Uri uri)
	{
		getContext().getContentResolver().notifyChange(changeUri(uri), null);
	}
	
	@Override
	public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		Cursor cursor = getDatabase().query(table(uri), projection, where(uri, selection),
				whereArgs(uri, selectionArgs), null, null, sortOrder);
		cursor.setNotificationUri(getContext().getContentResolver(), changeUri(uri));
		return cursor;
	}
	
	@Override
	public final String getType(Uri uri)
	{
		return null;
	}
	
	@Override
	public final Uri insert(Uri uri, ContentValues values)
	{
		SQLiteDatabase db = getDatabase();
		if(matcher.match(uri) == CHANNELS)
		{
			long id = db.insert("rssfeed_channel", null, values);
			notifyChange(uri);
			return ContentUris.withAppendedId(ChannelColumns.channelsUri, id);
		}
		values = new ContentValues(values);
		// has_date is no column: it only tells whether pubdate is the feed's own date.
		Boolean hasDate = values.getAsBoolean("has_date");
		values.remove("has_date");
		// The same entry is the channel's row with the same guid, else link, else title.
		String key = "title";
		if(!TextUtils.isEmpty(values.getAsString("guid")))
			key = "guid";
		else if(!TextUtils.isEmpty(values.getAsString("link")))
			key = "link";
		long id = -1;
		Cursor cursor = db.query("rssfeed_entry", new String[] { "_id" }, "channel_id=? AND " + key + "=?",
				new String[] { values.getAsString("channel_id"), values.getAsString(key) }, null, null, null);
		if(cursor.moveToFirst())
			id = cursor.getLong(0);
		cursor.close();
		if(id != -1)
		{
			// Without a date of its own the row keeps the pubdate it had.
			if(Boolean.FALSE.equals(hasDate))
				values.remove("pubdate");
			db.update("rssfeed_entry", values, "_id=?", new String[] { String.valueOf(id) });
		}
		else
		{
			id = db.insert("rssfeed_entry", null, values);
			ContentValues file = new ContentValues();
			file.put("_data", cacheDir() + "/" + id + ".jpg");
			db.update("rssfeed_entry", file, "_id=?", new String[] { String.valueOf(id) });
		}
		notifyChange(uri);
		return ContentUris.withAppendedId(EntryColumns.entriesUri, id);
	}
	
	@Override
	public final int delete(Uri uri, String selection, String[] selectionArgs)
	{
		SQLiteDatabase db = getDatabase();
		String table = table(uri);
		String where = where(uri, selection);
		String[] args = whereArgs(uri, selectionArgs);
		if(matcher.match(uri) != CHANNELS)
		{
			// The rows' thumbnail files go first, while the rows still name them.
			Cursor files = db.query(table, new String[] { "_data" }, where, args, null, null, null);
			while(files.moveToNext())
			{
				if(files.getString(0) != null)
					new File(files.getString(0)).delete();
			}
			files.close();
		}
		int count = db.delete(table, where, args);
		notifyChange(uri);
		return count;
	}
	
	@Override
	public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		int count = getDatabase().update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
		notifyChange(uri);
		return count;
	}
	
	@Override
	public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		// A writer may be the first to use the cache folder.
		if(mode.contains("w"))
			cacheDir().mkdirs();
		return openFileHelper(uri, mode);
	}
}
