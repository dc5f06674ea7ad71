/*
 * Builds one RSSContentFragment per cursor row for a pager, reading the title, link and pubdate
 * columns plus a summary from RSSClassicContentActivity.getSummary, and passing the activity's
 * current linkMode through.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {

	final RSSClassicContentActivity activity;

	public RssContentPagerAdapter(RSSClassicContentActivity activity, Context context, FragmentManager fm, Cursor cursor) {
		super(context, fm, cursor);
		this.activity = activity;
	}

	@Override
	public Fragment createFragment(Cursor cursor) {
		// getColumnIndexOrThrow throws if the cursor lacks a column, so the cursor must include
		// title, link and pubdate.
		String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
		String url = cursor.getString(cursor.getColumnIndexOrThrow("link"));
		String summary = RSSClassicContentActivity.getSummary(cursor);

		String elapsedTimeText = "";
		String pubDateData = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
		// A null or empty date, or a null parse result, leaves the elapsed-time text as an empty
		// string.
		if (pubDateData != null && !pubDateData.equals("")) {
			final Date pubDate = DateFormatter.parseDate(pubDateData);
			final Date currentTime = new Date();
			if (pubDate != null) {
				elapsedTimeText = DateFormatter.formatRelative(pubDate, currentTime);
			}
		}

		return RSSContentFragment.newInstance(title, url, summary, elapsedTimeText, this.activity.linkMode);
	}

}
