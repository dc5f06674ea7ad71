/*
 * Caches one list row's views and entry id; EntryCursorAdapter.newView stores it as the row's tag,
 * and bindView and onContentChanged read it.
 */
package com.mivorio.dev393814.app379707;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder 
{
	protected ViewHolder()
	{
		titleView = null;
		summaryView = null;
		dateView = null;
		thumbnailView = null;
		entryId = 0;
	}
	
	TextView titleView;
	TextView summaryView;
	TextView dateView;
	ImageView thumbnailView;
	int entryId;
}
