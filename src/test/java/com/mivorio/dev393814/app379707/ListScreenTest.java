/*
 * Drives the Rss58241 list screen under Robolectric. A launcher start must start RssService for
 * the configured feed, and the tests then check pull to refresh, rows built from provider entries,
 * taps and long presses, the options menu, and keeping the list position across recreation and new
 * entries. launch keeps the started service intent, whose CHANNEL_ID the insert helper reuses so
 * that entries land in the screen's channel. idle runs the main looper so loaded rows and
 * broadcasts take effect before each assertion.
 */
package com.mivorio.dev393814.app379707;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest
{
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<Rss58241> controller;
	private Rss58241 activity;
	private Intent service;

	@Before
	public void launch()
	{
		controller = Robolectric.buildActivity(Rss58241.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		activity = controller.get();
		// Takes the service started by the first launch; later checks for none read the next one
		// from the same queue.
		service = shadowOf(app).getNextStartedService();
	}

	private ListView list()
	{
		// Adapter position 0 is a header row, so with two entries the adapter count is 3 and
		// entries start at 1.
		return ((PullToRefreshListView)activity.findViewById(R.id.pull_refresh_list)).getRefreshableView();
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	// An entry of the feed's channel, published hoursAgo before now.
	private void insert(String title, String summary, String link, long hoursAgo)
	{
		ContentValues values = new ContentValues();
		values.put("channel_id", service.getLongExtra("CHANNEL_ID", -1));
		values.put("title", title);
		values.put("summary", summary);
		values.put("link", link);
		// hoursAgo is turned into milliseconds as hoursAgo times 3600000, then written in the
		// yyyy-MM-dd HH:mm:ss form.
		values.put("pubdate", DateFormatCache.getDateFormat("yyyy-MM-dd HH:mm:ss", false).format(new Date(System.currentTimeMillis() - hoursAgo * 3600000)));
		app.getContentResolver().insert(EntryColumns.entriesUri, values);
	}

	private String text(View parent, int id)
	{
		TextView view = (TextView)parent.findViewById(id);
		// A hidden view reads as "-", so a row without a shown description compares as "-".
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	// Drags down by dy from the top of the list and lets go.
	private void pull(int dy)
	{
		// All events share one timestamp. The moves go from y 10 to 10 + dy in steps of dy / 4, so
		// dy must be at least 4; 40 gives moves at 10, 20, 30, 40 and 50.
		View view = activity.findViewById(R.id.pull_refresh_list);
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for(int y = 10;y <= 10 + dy;y += dy / 4)
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 10 + dy, 0));
	}

	private void broadcast(String action, boolean starting)
	{
		// The broadcast carries the default category, needed to match the receiver's filter, and
		// the STARTING flag.
		app.sendBroadcast(new Intent("com.mivorio.dev393814.app379707.intent.action." + action)
			.addCategory(Intent.CATEGORY_DEFAULT).putExtra("STARTING", starting));
		idle();
	}

	private String header()
	{
		// The header's text plus the visibility of its progress spinner.
		return text(activity.findViewById(R.id.pull_refresh_list), R.id.pull_to_refresh_text) + " " + activity.findViewById(R.id.pull_to_refresh_progress).getVisibility();
	}

	@Test
	public void firstStartFetchesTheFeedAndALaterStartOfTheRefreshedChannelDoesNot()
	{
		assertEquals(new ComponentName(app, RssService.class), service.getComponent());
		assertEquals(activity.getString(R.string.Rss58241_rss_feed_url), service.getStringExtra("URL"));
		assertTrue(service.getLongExtra("CHANNEL_ID", -1) > 0);
		// The launch asks for neither media support nor the Flickr activity.
		assertFalse(service.getBooleanExtra("MEDIA_SUPPORT", true));
		assertFalse(service.getBooleanExtra("FLICKR_ACTIVITY", true));

		// A stored refresh date for the channel marks it as refreshed, so a second screen starts
		// no service.
		app.getSharedPreferences("com.mivorio.dev393814.app379707.RssRefreshDates", 0).edit()
			.putString(String.valueOf(service.getLongExtra("CHANNEL_ID", -1)), "2024-01-01 00:00:00").commit();
		Robolectric.buildActivity(Rss58241.class).setup();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void pullPastTheHeaderRefreshesAndFeedBroadcastsShowAndHideRefreshing()
	{
		pull(40);
		// A 40-pixel drag does not pass the header, so nothing starts and the header stays idle.
		assertNull(shadowOf(app).getNextStartedService());
		assertEquals("Pull to refresh… " + View.GONE, header());

		pull(600);
		// A long drag starts the service again with the same extras as the first launch and shows
		// Loading with the spinner.
		assertEquals(service.getExtras().toString(), shadowOf(app).getNextStartedService().getExtras().toString());
		assertEquals("Loading… " + View.VISIBLE, header());
		// FEED_PROCESSED hides the spinner, and FEED_STARTING with STARTING true shows it again.
		broadcast("FEED_PROCESSED", false);
		assertEquals("Pull to refresh… " + View.GONE, header());
		broadcast("FEED_STARTING", true);
		assertEquals("Loading… " + View.VISIBLE, header());
	}

	@Test
	public void listShowsProviderEntriesNewestFirst()
	{
		insert("Older", "Older", "http://127.0.0.1/old", 72);
		insert("Newer &amp; more", "  Its summary", "http://127.0.0.1/new", 2);
		idle();
		ListView list = list();
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		// The title's &amp; is shown as &, the summary's leading spaces are gone, and 2 hours is
		// shown as "2 hours ago".
		assertEquals("Newer & more|Its summary|2 hours ago", text(row, R.id.entry_title) + "|" + text(row, R.id.entry_description) + "|" + text(row, R.id.entry_date));
		row = list.getAdapter().getView(2, null, list);
		// Its summary equals its title, so the description is hidden; 72 hours is shown as "3 days
		// ago".
		assertEquals("Older|-|3 days ago", text(row, R.id.entry_title) + "|" + text(row, R.id.entry_description) + "|" + text(row, R.id.entry_date));
	}

	@Test
	public void tapOpensContentAtTheRowHeaderOpensNothingLongPressSharesTheLink()
	{
		insert("Newer", "", "http://127.0.0.1/new", 1);
		insert("Older", "", "http://127.0.0.1/old", 2);
		idle();
		ListView list = list();
		// A second tap before the first starts replaces it.
		list.performItemClick(null, 1, 0);
		list.performItemClick(null, 2, 0);
		idle();
		Intent open = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, RSSClassicContentActivity.class), open.getComponent());
		// ROW is the adapter position minus the header, so position 2, the second tap, gives row
		// 1, and only one activity is started.
		assertEquals(1, open.getIntExtra("ROW", -1));
		assertEquals(service.getLongExtra("CHANNEL_ID", -1), open.getLongExtra("CHANNEL_ID", 0));
		assertNull(shadowOf(app).getNextStartedActivity());

		// Tapping the header position starts nothing.
		list.performItemClick(null, 0, 0);
		idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 0);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The long-pressed row is Older, and the shared text begins with its link followed by ":
		// ".
		assertEquals("http://127.0.0.1/old: ", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void menuOpensAboutWhoseLinkOpensTheFeedAndHomeStartsTheList()
	{
		RoboMenu menu = new RoboMenu(activity);
		// The RoboMenu is filled by the activity's own menu creation, so menu.findItem finds the
		// about item.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.about));
		idle();
		Intent about = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, About38077.class), about.getComponent());
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		// The home item starts an activity whose HomeAsUp extra is true.
		assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("HomeAsUp", false));

		About38077 screen = Robolectric.buildActivity(About38077.class, about).setup().get();
		// The about screen's link opens the feed URL string in a viewer.
		screen.findViewById(R.id.about_link).performClick();
		Intent view = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(activity.getString(R.string.Rss58241_rss_feed_url), view.getDataString());
	}

	@Test
	public void recreatedScreenKeepsTheListPosition()
	{
		// Entry i is i hours old, so newest first puts Entry 20 at position 21 and the selection
		// at 20.
		for(int i = 0;i < 40;i++)
			insert("Entry " + i, "", "http://127.0.0.1/" + i, i);
		idle();
		list().setSelection(20);
		idle();
		assertEquals(20, list().getFirstVisiblePosition());
		Bundle state = new Bundle();
		// The saved bundle is filled before the screen is torn down, then reused to rebuild it.
		controller.saveInstanceState(state).pause().stop().destroy();
		// The list's own view state would restore it too; without it Rss58241's listState must.
		state.remove("android:viewHierarchyState");
		activity = Robolectric.buildActivity(Rss58241.class).setup(state).get();
		idle();
		assertEquals(20, list().getFirstVisiblePosition());
	}

	@Test
	public void topEntryStaysInPlaceWhenNewerEntriesArrive()
	{
		// Entries are 2 to 41 hours old, so the two added below, 0 and 1 hours old, sort above all
		// of them.
		for(int i = 0;i < 40;i++)
			insert("Entry " + i, "", "http://127.0.0.1/" + i, i + 2);
		idle();
		list().setSelection(20);
		idle();
		insert("New 1", "", "http://127.0.0.1/n1", 0);
		insert("New 2", "", "http://127.0.0.1/n2", 1);
		idle();
		// Two newer rows above shift the first visible position from 20 to 22, keeping the same
		// entry at the top.
		assertEquals(22, list().getFirstVisiblePosition());
	}
}
