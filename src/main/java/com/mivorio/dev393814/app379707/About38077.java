package com.mivorio.dev393814.app379707;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The About screen: the app's name and the feed's address, which opens when tapped.
 */
public class About38077 extends SherlockActivity
{
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		findViewById(R.id.about_link).setOnClickListener(new AboutLinkListener(this, getString(R.string.Rss58241_rss_feed_url)));
	}

	void openLink(String url)
	{
		UrlOpener.openUrl(this, url);
	}
}
