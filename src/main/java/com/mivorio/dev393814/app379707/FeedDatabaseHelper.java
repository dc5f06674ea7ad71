/*
 * Creates and migrates the SQLite database with a channel table and an entry table, and trims old
 * entries whenever a helper is built. Construction calls getWritableDatabase at once, so onCreate
 * or onUpgrade run before the trim. Upgrades from versions 1 to 3 add columns in place; any other
 * old version drops both tables, deletes the cached files on external storage and recreates the
 * schema.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class FeedDatabaseHelper extends SQLiteOpenHelper
{
	FeedDatabaseHelper(Context context)
	{
		super(context,"rssfeed.db",null,4);
		// Opens the database in the constructor, so creating the helper can run schema creation,
		// migration and the trim on the calling thread.
		trimOldEntries();
	}
	
	/**
	 * Appended to the external storage root to locate the cache directory.
	 */
	final static String FILES_DIR = "/Android/data/com.mivorio.dev393814.app379707/cache";
	
	private static void deleteCachedFiles()
	{
		// Only the directory's direct entries are deleted; File.delete returns false for non-empty
		// subdirectories.
		File baseDir = new File(Environment.getExternalStorageDirectory() + FILES_DIR);
		if(baseDir.isDirectory())
		{
			String[] fileNames = baseDir.list();
			for(int i = 0;i < fileNames.length;i++)
			{
				File file = new File(baseDir, fileNames[i]);
				file.delete();
			}
		}
	}
	
	// Keeps only the newest 100 entries of every channel that has more than 200.
	private void trimOldEntries()
	{
		SQLiteDatabase db = getWritableDatabase();
		Cursor channel = db.rawQuery("SELECT * FROM rssfeed_channel",null);
		Cursor entries = null;
		if((channel != null) && (channel.moveToFirst()))
		{
			do
			{
				// Column 0 is _id, the first column created by onCreate.
				long id = channel.getLong(0);
				SQLiteStatement stmt = db.compileStatement("SELECT COUNT(*) FROM rssfeed_entry WHERE channel_id="+id);
				if(stmt.simpleQueryForLong() > 200)
				{
					if(entries != null)
						entries.close();
					// LIMIT -1 OFFSET 100 selects every row after the newest 100 by pubdate; a
					// channel with 250 entries loses 150. pubdate is TEXT, so the order is by
					// string comparison.
					entries = db.rawQuery("SELECT * FROM rssfeed_entry WHERE _id in( " +
							"SELECT _id FROM rssfeed_entry" + 
								" WHERE channel_id="+id+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)", null);
					if(entries.moveToFirst())
					{
						do
						{
							// Files named in _data are deleted before their rows so no path is
							// lost.
							int fileField = entries.getColumnIndex("_data");
							if(fileField != -1)
							{
								String fileName = entries.getString(fileField);
								File file = new File(fileName);
								if(file.exists())
								{
									file.delete();
								}
							}
						}while(entries.moveToNext());
					}
					db.execSQL("DELETE FROM rssfeed_entry WHERE _id in( " +
							"SELECT _id FROM rssfeed_entry" + 
								" WHERE channel_id="+id+" ORDER BY pubdate DESC LIMIT -1 OFFSET 100)");
				}
				stmt.close();
			}while(channel.moveToNext());
		}
		if(channel != null)
			channel.close();
		if(entries != null)
			entries.close();
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE rssfeed_channel (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"title TEXT UNIQUE," +
				"link TEXT UNIQUE," +
				"last_update TEXT" +
				");");
		db.execSQL("CREATE TABLE rssfeed_entry (" +
				"_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
				"channel_id INTEGER," + 
				"title TEXT,"+
				"description TEXT,"+
				"summary TEXT,"+
				"content TEXT,"+
				"link TEXT,"+
				"pubdate TEXT,"+
				"updated TEXT,"+
				"author TEXT,"+
				"thumb TEXT,"+
				"has_been_read boolean,"+
				"media_link TEXT,"+
				"guid TEXT,"+
				"last_update TEXT,"+
				"_data TEXT"+
				");");
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
	{
		// Asserts are usually disabled on Android, so the if below is the real guard.
		assert(newVersion == 4);
		if( (newVersion == 4) && 
			(oldVersion > 0) && 
			(oldVersion <= 4) )
		{
			// Each step falls through to the columns added by later versions.
			switch(oldVersion)
			{
			case 1:
				try
				{
					db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
				}
				catch(SQLException e)
				{}
			case 2:
				try
				{
					db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN guid TEXT");
				}
				catch(SQLException e)
				{}
			// Case 3 ends with break after the last column, so versions 1 and 2 run every later
			// step too.
			case 3:
				try
				{
					db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN last_update TEXT");
				}
				catch(SQLException e)
				{}
				break;
			default:
				break;
			}
		}
		else
		{
			// Any version outside 1 to 4 loses all data and cached files.
			db.execSQL("DROP TABLE IF EXISTS rssfeed_channel");
			db.execSQL("DROP TABLE IF EXISTS rssfeed_entry");
			deleteCachedFiles();
			onCreate(db);
		}
	}
}
