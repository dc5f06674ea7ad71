/*
 * Holds the content URI of the channels collection, with the _ID column name inherited from
 * BaseColumns.
 */
package com.mivorio.dev393814.app379707;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns
{
	public static final Uri channelsUri = Uri.parse("content://com.mivorio.dev393814.app379707.provider.RSSFeed/channels");
}
