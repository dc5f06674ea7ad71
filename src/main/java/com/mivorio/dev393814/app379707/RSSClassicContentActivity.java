package com.mivorio.dev393814.app379707;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Pages through a channel's entries, starting at the entry tapped in the list.
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements VisibilityCheck, ViewPager.OnPageChangeListener {

	// Read by RssContentPagerAdapter for every page.
	LinkMode linkMode;
	private Cursor cursor;
	private WebViewPager pager;

	/**
	 * The HTML a page shows: the entry's content when it has one, else its description.
	 */
	static String getSummary(Cursor cursor) {
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content != null && !content.equals("")) {
			return content;
		}
		return cursor.getString(cursor.getColumnIndexOrThrow("description"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_content);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The list sends its channel, the tapped cursor row and its link mode.
		Intent intent = getIntent();
		long channelId = intent.getLongExtra("CHANNEL_ID", 0);
		int row = intent.getIntExtra("ROW", 0);
		linkMode = LinkMode.valueOf(intent.getStringExtra("LINK_MODE"));

		// Same rows and order as the list, so ROW names the same entry.
		cursor = getContentResolver().query(EntryColumns.entriesListUri, null, "channel_id=?",
				new String[]{String.valueOf(channelId)}, "pubdate DESC");

		pager = (WebViewPager)findViewById(R.id.pager);
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		pager.setCurrentItem(row);
		pager.setOnPageChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cursor.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.rss_content_menu, menu);
		((ShareActionProvider)menu.findItem(R.id.menu_share).getActionProvider()).visibilityCheck = this;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Share offers the current page's link, and shows only when there is one.
		MenuItem share = menu.findItem(R.id.menu_share);
		ShareActionProvider provider = (ShareActionProvider)share.getActionProvider();
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, currentLink());
		provider.setShareIntent(shareIntent);
		share.setVisible(new ShareVisibilityAdapter(provider).isVisible());
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The Share check: the current entry has a link.
	 */
	@Override
	public boolean isVisible() {
		String link = currentLink();
		return link != null && !link.equals("");
	}

	private String currentLink() {
		cursor.moveToPosition(pager.getCurrentItem());
		return cursor.getString(cursor.getColumnIndexOrThrow("link"));
	}

	@Override
	public void onPageSelected(int position) {
		// The Share item follows the page.
		supportInvalidateOptionsMenu();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
