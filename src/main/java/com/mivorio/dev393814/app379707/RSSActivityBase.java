/*
 * Sets up a feed's entry list. onCreate finds or adds the channel row for the feed URL, queries
 * that channel's entries newest first, hands them to the subclass's adapter, and listens for feed
 * broadcasts to show or hide the refreshing indicator. loadData then asks RssService to fetch the
 * feed, and openEntry opens a tapped row in the browser or on the content screen. Lifecycle calls
 * are passed on to AdFallbackManager, and onDestroy undoes the receiver and the cursor.
 */
package com.mivorio.dev393814.app379707;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

/**
 * The feed list screen's common work: the channel row, the entry cursor and adapter, starting
 * RssService, opening entries and the options menu. Subclasses supply the list and its settings.
 */
public abstract class RSSActivityBase extends SherlockFragmentActivity
{
	protected abstract LinkMode getLinkMode();
	protected abstract void setEntryAdapter(EntryCursorAdapter adapter);
	protected abstract String getFeedUrl();
	protected abstract boolean hasMediaSupport();
	protected abstract boolean isFlickrMode();
	protected abstract int getEntryRowLayout();
	protected abstract ListView getEntryListView();
	protected abstract EntryCursorAdapter getEntryAdapter();
	protected abstract void showRefreshing();
	protected abstract void hideRefreshing();
	protected abstract Class getContentActivityClass();
	protected abstract boolean usesNoneSetting();
	protected abstract Intent getHomeIntent();

	protected Cursor entryCursor;
	/**
	 * Stays -1 until onCreate finds or inserts the channel; loadData and openEntry send it on.
	 */
	private long channelId = -1;
	private final BroadcastReceiver feedReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// The extra decides, not the action: STARTING true shows the indicator, and any other
			// matching broadcast hides it.
			if (intent.getBooleanExtra("STARTING", false))
				showRefreshing();
			else
				hideRefreshing();
		}
	};

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getSupportActionBar().setHomeButtonEnabled(true);

		// The channel row for this feed is looked up by its URL, or added.
		ContentResolver resolver = getContentResolver();
		String feedUrl = getFeedUrl();
		// The channel is found by its link column. The insert below stores the URL as link too, so
		// later launches find the same row.
		Cursor channel = resolver.query(ChannelColumns.channelsUri, new String[]{BaseColumns._ID}, "link=?", new String[]{feedUrl}, null);
		if (channel != null && channel.moveToFirst())
		{
			channelId = channel.getLong(0);
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("title", feedUrl);
			values.put("link", feedUrl);
			// The provider returns channels/<id>, and parseId reads the id from its end.
			channelId = ContentUris.parseId(resolver.insert(ChannelColumns.channelsUri, values));
		}
		if (channel != null)
			channel.close();

		// The same selection and order as RSSClassicContentActivity's query, so a row number here
		// names the same entry there.
		entryCursor = resolver.query(EntryColumns.entriesListUri, null, "channel_id=?", new String[]{String.valueOf(channelId)}, "pubdate DESC");
		// Plain feeds use the four-argument constructor; feeds with media support or in Flickr
		// mode use the overload with the extra byte argument.
		EntryCursorAdapter adapter = (hasMediaSupport() || isFlickrMode())
			? new EntryCursorAdapter(this, entryCursor, getEntryListView(), getEntryRowLayout(), (byte)0)
			: new EntryCursorAdapter(this, entryCursor, getEntryListView(), getEntryRowLayout());
		// The list carries the pull-to-refresh header as its first row.
		adapter.hasHeaderOffset = true;
		setEntryAdapter(adapter);

		IntentFilter filter = new IntentFilter("com.mivorio.dev393814.app379707.intent.action.FEED_STARTING");
		filter.addAction("com.mivorio.dev393814.app379707.intent.action.FEED_PROCESSED");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; only the app's own
		// broadcasts reach feedReceiver.
		registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);

		// Runs after the receiver is registered, so it is in place when the service starts.
		loadData(false);
	}

	/**
	 * Starts RssService for the channel when forced, or when the channel was never refreshed.
	 */
	void loadData(boolean force)
	{
		// The key is the channel id as text, for example "7" for channel 7. No value means the
		// channel was never refreshed, so the first visit fetches it.
		String lastRefresh = getSharedPreferences("com.mivorio.dev393814.app379707.RssRefreshDates", MODE_PRIVATE)
			.getString(String.valueOf(channelId), null);
		if (force || lastRefresh == null)
		{
			Intent intent = new Intent(this, RssService.class);
			intent.putExtra("CHANNEL_ID", channelId);
			intent.putExtra("URL", getFeedUrl());
			intent.putExtra("MEDIA_SUPPORT", hasMediaSupport());
			intent.putExtra("FLICKR_ACTIVITY", isFlickrMode());
			startService(intent);
		}
	}

	/**
	 * Opens the entry at a cursor row; a negative row is the list header and opens nothing.
	 */
	protected void openEntry(int row)
	{
		if (row < 0 || usesNoneSetting())
			return;
		if (getLinkMode() == LinkMode.OPEN_LINK_IN_BROWSER)
		{
			// Browser mode reads the link straight from the row and shows no content screen.
			entryCursor.moveToPosition(row);
			UrlOpener.openUrl(this, entryCursor.getString(entryCursor.getColumnIndexOrThrow("link")));
			return;
		}
		Intent intent = new Intent(this, getContentActivityClass());
		intent.putExtra("CHANNEL_ID", channelId);
		intent.putExtra("ROW", row);
		// Passed by name; the content screen reads it back with LinkMode.valueOf.
		intent.putExtra("LINK_MODE", getLinkMode().name());
		ActivityLauncher.launch(this, intent);
	}

	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.about)
		{
			ActivityLauncher.launch(this, new Intent(this, About38077.class));
			return true;
		}
		if (item.getItemId() == android.R.id.home)
		{
			startActivity(getHomeIntent());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	protected void onStart()
	{
		super.onStart();
		AdFallbackManager.onStart();
	}

	protected void onRestart()
	{
		super.onRestart();
		AdFallbackManager.onRestart();
	}

	protected void onResume()
	{
		super.onResume();
		AdFallbackManager.onResume(this);
	}

	protected void onPause()
	{
		// Teardown calls AdFallbackManager before super, while the start calls come after super,
		// so the two mirror each other.
		AdFallbackManager.onPause(this);
		super.onPause();
	}

	protected void onStop()
	{
		AdFallbackManager.onStop();
		super.onStop();
	}

	protected void onDestroy()
	{
		AdFallbackManager.onDestroy(this);
		// Pairs with the registration in onCreate.
		unregisterReceiver(feedReceiver);
		// Closes the entry cursor with the adapter that holds it.
		EntryCursorAdapter adapter = getEntryAdapter();
		if (adapter != null)
			adapter.changeCursor(null);
		super.onDestroy();
	}
}
