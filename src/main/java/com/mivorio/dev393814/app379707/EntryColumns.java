/*
 * Holds the entry content URIs; entriesUri is the insert target, and with an id appended it
 * addresses one entry's stored thumbnail stream.
 */
package com.mivorio.dev393814.app379707;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntryColumns implements BaseColumns
{
	public static final Uri entriesUri = Uri.parse("content://com.mivorio.dev393814.app379707.provider.RSSFeed/entries");
	public static final Uri entriesListUri = Uri.parse("content://com.mivorio.dev393814.app379707.provider.RSSFeed/entrieslist");
}
