package com.mivorio.dev393814.app379707;

/**
 * RssContentPagerAdapter passes the activity's value to each RSSContentFragment.
 */
public enum LinkMode {
	/**
	 * Show the RSS item content
	 */
	SHOW_RSS_CONTENT, 
			
	/**
	 * Open link in WebView
	 */
	OPEN_LINK_IN_APP,
	
	/**
	 * Open link in browser
	 */
	OPEN_LINK_IN_BROWSER
}
