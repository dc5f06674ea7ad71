/*
 * Drives RSSClassicContentActivity over three entries inserted for channel 1 before each test.
 * Each test opens the activity with the extras the list's tap supplies and reaches each page's
 * fragment and web view through the pager's adapter. The tests check which page is shown first,
 * what each link mode loads, how the web view client routes tel, mailto, redirects and tapped
 * links, and how the share submenu lists and starts a target.
 */
package com.mivorio.dev393814.app379707;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.fakes.RoboSubMenu;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest
{
	private RSSClassicContentActivity activity;
	private WebViewPager pager;

	// Newest first: row 0 has no link, row 1 has content, row 2 only a description.
	@Before
	public void insertEntries()
	{
		insert("g0", "No link", "", "", "<p>zero</p>", "2024-03-03 10:00:00");
		insert("g1", "With content", "http://127.0.0.1/one", "<p>one content</p>", "<p>one desc</p>", "2024-03-02 10:00:00");
		insert("g2", "Description only", "http://127.0.0.1/two", "", "<p>two desc</p>", "2024-03-01 10:00:00");
	}

	/**
	 * Fills every column handed to the entries provider; summary reuses the title, and last_update
	 * equals pubdate.
	 */
	private static void insert(String guid, String title, String link, String content, String description, String pubdate)
	{
		ContentValues values = new ContentValues();
		values.put("channel_id", 1L);
		values.put("guid", guid);
		values.put("title", title);
		values.put("link", link);
		values.put("content", content);
		values.put("description", description);
		values.put("summary", title);
		values.put("pubdate", pubdate);
		values.put("thumb", "");
		values.put("media_link", "");
		values.put("last_update", pubdate);
		RuntimeEnvironment.getApplication().getContentResolver().insert(EntryColumns.entriesUri, values);
	}

	// Opens the screen the way the list's tap does.
	private void open(int row, LinkMode mode)
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RSSClassicContentActivity.class);
		intent.putExtra("CHANNEL_ID", 1L);
		intent.putExtra("ROW", row);
		intent.putExtra("LINK_MODE", mode.name());
		activity = Robolectric.buildActivity(RSSClassicContentActivity.class, intent).setup().get();
		pager = (WebViewPager)activity.findViewById(R.id.pager);
	}

	private Fragment page(int i)
	{
		// instantiateItem is used only to get the fragment at position i; webView then reads that
		// fragment's created view.
		return (Fragment)pager.getAdapter().instantiateItem(pager, i);
	}

	private WebView webView(int i)
	{
		return (WebView)page(i).getView().findViewById(R.id.content_webview);
	}

	private Intent nextStarted()
	{
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void opensAtTappedEntryLoadsItsLinkInAppSwipesToTheNextAndUpReturns()
	{
		open(1, LinkMode.OPEN_LINK_IN_APP);
		// ROW 1 selects the second-newest entry, With content, as the first page shown.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("With content", ((TextView)page(1).getView().findViewById(R.id.content_title)).getText().toString());
		assertEquals("http://127.0.0.1/one", shadowOf(webView(1)).getLastLoadedUrl());

		// Page 2 is the oldest entry, and in in-app mode its own link is loaded as well.
		pager.setCurrentItem(2);
		assertEquals("http://127.0.0.1/two", shadowOf(webView(2)).getLastLoadedUrl());
		// android.R.id.home stands for the action bar's up button, and selecting it must finish
		// the activity.
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contentModeShowsContentElseDescriptionWithLinkAsBase()
	{
		// SHOW_RSS_CONTENT renders stored HTML. Row 1 has content, which wins over its
		// description. Row 2's content is empty, so its description is used. Each page takes the
		// entry's link as base URL.
		open(1, LinkMode.SHOW_RSS_CONTENT);
		ShadowWebView.LoadDataWithBaseURL one = shadowOf(webView(1)).getLastLoadDataWithBaseURL();
		assertEquals("http://127.0.0.1/one", one.baseUrl);
		assertEquals("<p>one content</p>", one.data);
		ShadowWebView.LoadDataWithBaseURL two = shadowOf(webView(2)).getLastLoadDataWithBaseURL();
		assertEquals("http://127.0.0.1/two", two.baseUrl);
		assertEquals("<p>two desc</p>", two.data);
		assertNull(shadowOf(webView(1)).getLastLoadedUrl());
	}

	@Test
	public void webViewClientDialsMailsAndSendsTappedLinksToTheBrowser()
	{
		open(1, LinkMode.OPEN_LINK_IN_APP);
		WebView view = webView(1);
		WebViewClient client = shadowOf(view).getWebViewClient();

		// true means the client handled tel itself, by starting ACTION_DIAL with the same URI.
		assertTrue(client.shouldOverrideUrlLoading(view, "tel:123"));
		Intent dial = nextStarted();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:123", dial.getDataString());

		client.shouldOverrideUrlLoading(view, "mailto:a@b.c");
		assertEquals("mailto:a@b.c", nextStarted().getDataString());

		// A redirect (no hit) stays in the web view; a tapped link goes to the browser.
		shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
		// An UNKNOWN hit type marks a navigation the user did not tap, so it loads in place and
		// nothing is started.
		client.shouldOverrideUrlLoading(view, "http://127.0.0.1/redirect");
		assertNull(nextStarted());
		assertEquals("http://127.0.0.1/redirect", shadowOf(view).getLastLoadedUrl());

		// SRC_ANCHOR_TYPE with the same URL stands for a tapped link, which leaves the app through
		// ACTION_VIEW.
		shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://127.0.0.1/tapped"));
		client.shouldOverrideUrlLoading(view, "http://127.0.0.1/tapped");
		Intent browse = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals("http://127.0.0.1/tapped", browse.getDataString());
	}

	@Test
	public void shareSubmenuStartsChosenTargetWithPageLinkAndHidesWithoutLink() throws Exception
	{
		open(1, LinkMode.OPEN_LINK_IN_APP);
		ComponentName target = new ComponentName("com.example.mail", "com.example.mail.Send");
		ShadowPackageManager packages = shadowOf(activity.getPackageManager());
		// Registers one activity that accepts ACTION_SEND of text/plain, so the share list has
		// exactly one entry.
		packages.addActivityIfNotPresent(target);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		packages.addIntentFilterForActivity(target, filter);

		// RoboSubMenu.getItem() is null; ActionBarSherlock needs a submenu's item, as a real menu gives.
		RoboMenu menu = new RoboMenu(activity) {
			@Override
			public SubMenu addSubMenu(int group, int id, int order, CharSequence title)
			{
				final MenuItem item = add(group, id, order, title);
				RoboSubMenu sub = new RoboSubMenu(activity) {
					@Override
					public MenuItem getItem()
					{
						return item;
					}
				};
				((RoboMenuItem)item).setSubMenu(sub);
				return sub;
			}
		};
		// Builds and prepares the options menu as the window would; preparing sets the share
		// item's visibility from the current page's link.
		activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		MenuItem share = menu.findItem(R.id.menu_share);
		assertTrue(share.isVisible());

		SubMenu targets = share.getSubMenu();
		// Called directly because the fake menu does not open submenus; each target's item id is
		// its index.
		share.getActionProvider().onPrepareSubMenu(targets);
		assertEquals(1, targets.size());
		((RoboMenuItem)targets.getItem(0)).click();
		Intent sent = nextStarted();
		assertEquals(target, sent.getComponent());
		// The started intent is aimed at the registered target and carries the current page's link
		// as its text.
		assertEquals("http://127.0.0.1/one", sent.getStringExtra(Intent.EXTRA_TEXT));

		// Row 0 has an empty link, so preparing the menu again hides Share.
		pager.setCurrentItem(0);
		activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		assertFalse(share.isVisible());
	}
}
