package com.mivorio.dev393814.app379707;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;

/**
 * The main UI of the Rss feed browser
 * The real work of downloading and parsing feed data is handled by a background service
 * (See RssService in RssService.java)
 */

public class Rss58241 extends RSSActivityBase implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener
{
	/**
	 * Determines how a tapped entry's link is opened; the base class reads it through getLinkMode.
	 */
	LinkMode linkMode = LinkMode.OPEN_LINK_IN_APP;
    //This Parcelable is used to save the state of the list view so when the user returns from the webview browsing
    //mode, he will return to the same spot
    private Parcelable listState = null;
    private PullToRefreshListView refreshListView;
    /**
     * Added to every list position to get a cursor row. onCreate sets it to -1 for the
     * pull-to-refresh header, so list position 1 maps to cursor row 0.
     */
    private int headerOffset = 0;
    private boolean mediaSupport = false;
    private static LinkHelper linkHelper = new LinkHelper();
    private boolean flickrMode = false;
    private int dividerStyle = 1;

    @Override
    protected final LinkMode getLinkMode()
	{
		return linkMode;
    }
	
    @Override
    protected final void setEntryAdapter(EntryCursorAdapter adapter)
	{
        if (refreshListView != null)
        {
	        ListView lv = refreshListView.getRefreshableView();

	        if (lv != null)
	        {
	        	lv.setAdapter(adapter);
	        }
        }
	}

    @Override
    protected final String getFeedUrl()
    {
    	return getString(R.string.Rss58241_rss_feed_url);
    }

    @Override
    protected final boolean hasMediaSupport()
    {
        return mediaSupport;
    }
    
    @Override
    protected final boolean isFlickrMode()
    {
        return flickrMode;
    }
    
    @Override
    protected final int getEntryRowLayout()
    {
    	// Image feeds and Flickr use the media row layouts, and dividerStyle 1 picks the card
    	// variant of either layout.
    	if (mediaSupport || flickrMode)
    	{
	    	//When we have a list with images, we format it slightly differently
    		return dividerStyle == 1 ? R.layout.rss_media_entry_row_card : R.layout.rss_media_entry_row;
    	}
    	
    	return dividerStyle == 1 ? R.layout.rss_entry_row_card : R.layout.rss_entry_row;
    }

    @Override
    protected final ListView getEntryListView()
    {
		return (refreshListView != null) ? refreshListView.getRefreshableView() : null;
    }
    
    @Override
    protected final EntryCursorAdapter getEntryAdapter()
    {
        if (refreshListView != null)
        {
	        ListView lv = refreshListView.getRefreshableView();

	        if (lv != null)
	        {
	    		// Requires the ListView adapter to be a HeaderViewListAdapter, as it is when the
	    		// list has a header. The entry adapter is the one it wraps.
	    		return (EntryCursorAdapter)((HeaderViewListAdapter)lv.getAdapter()).getWrappedAdapter();
	        }
        }
        return null;
    }

    @Override
    protected final void showRefreshing()
    {
    	if (refreshListView != null)
    	{
    		refreshListView.setRefreshing();
        }
    }

    @Override
    protected final void hideRefreshing()
    {
    	if (refreshListView != null)
    	{
	    	refreshListView.onRefreshComplete();
    	}
    }

    @Override
    protected final Class getContentActivityClass()
    {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final boolean usesNoneSetting()
    {
    	return linkHelper.matches(this, "none");
    }

    @Override
    protected final Intent getHomeIntent()
    {
    	// Used for up navigation. CLEAR_TOP reuses this activity instead of stacking another copy,
    	// and the HomeAsUp extra marks how it was opened.
    	Intent intent = new Intent(this, Rss58241.class);

        //Clear the activities above this one in the task when navigating back to it
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
    					Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("HomeAsUp", true);
        
		return intent;
    }

    public void onCreate(Bundle savedInstanceState)
    {
        // The list is found and configured before super.onCreate, which runs last. So
        // getEntryListView and setEntryAdapter already have a list when the base class starts.
        setContentView(R.layout.rss_list_rss58241);

        refreshListView = (PullToRefreshListView)findViewById(R.id.pull_refresh_list);
		
		headerOffset = -1;

        if (refreshListView != null)
        {
			refreshListView.setOnRefreshListener(new ReloadCallback(this));
	        ListView lv = refreshListView.getRefreshableView();
        	
	        if (lv != null)
	        {
	            lv.setFooterDividersEnabled(false);
	
	            // Style 0 draws a 2 pixel coloured divider. Style 1 removes dividers because the
	            // card rows draw their own edges. Any other value keeps the ListView default.
	            if (dividerStyle == 0)
	            {
	            	Drawable drawable = new ColorDrawable(getResources().getColor(R.color.list_divider_color));
	            	lv.setDivider(drawable);
		        	lv.setDividerHeight(2);
	            }
	            else if (dividerStyle == 1)
	            {
	            	//dividers are handled by card layout
	            	lv.setDivider(null);
	            	lv.setDividerHeight(0);
	            }
	
            	//Listen for when a list element is clicked so we can switch to the browser view
	            lv.setOnItemLongClickListener(this);
	            lv.setOnItemClickListener(this);
	        }
        }
        
        super.onCreate(savedInstanceState);
    }

    public boolean onCreateOptionsMenu(Menu menu)
    {
        //Inflate the menu: this adds items to the AppBar if it is present
        getSupportMenuInflater().inflate(R.menu.rss_list_options_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    //Called when a user clicks on an item in the list, opens the entry at the clicked position
	public void onItemClick(AdapterView l, View v, int position, long id)
	{
        // With headerOffset -1, tapping position 3 opens cursor row 2. Tapping the header passes
        // -1 to openEntry.
        openEntry(headerOffset + position);
	}

    public boolean onItemLongClick(AdapterView l, View v, int position, long id)
    {
    	position += headerOffset;

        // A long press on the header gives a negative row and shares nothing. True is still
        // returned, so the long press is always consumed.
        if (position >= 0)
    	{
    		Cursor cursor = entryCursor;
            cursor.moveToPosition(position);

    		Intent shareTextIntent = new Intent(Intent.ACTION_SEND);
            shareTextIntent.setType("text/plain");

            String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
	        // A non-empty link is shared followed by ": ", and an empty link is shared as an empty
	        // string.
	        shareTextIntent.putExtra(Intent.EXTRA_TEXT, (!link.equals("")) ? (link + ": ") : link);
	        startActivity(Intent.createChooser(shareTextIntent, getString(R.string.share_using)));
		}
        return true;
    }

    //When we are being restored from a saved state, we save any SavedList so that we can restore the scroll position of the ListView
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        // Held until onResume, when the list exists and its adapter has been set.
        listState = savedInstanceState.getParcelable("listState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    //If we had a SavedList saved then we restore the scroll position of the ListView so
    //the user will find the same spot in the list that he left.
    protected void onResume()
    {
        if (listState != null)
        {
	        if (refreshListView != null)
	        {
	        	ListView lv = refreshListView.getRefreshableView();
	            lv.onRestoreInstanceState(listState);
	        }
            // Cleared so later resumes do not jump back to an old position.
            listState = null;
        }
        super.onResume();
    }

    //The ListView's location is saved in the Bundle so that it can be restored when the Activity is recreated
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);

		//Save the current listView items and location
		//Note that onSaveInstanceState is called before onPause
		if (refreshListView != null)
		{
			ListView lv = refreshListView.getRefreshableView();
			// Taken fresh at save time. If there is no list, the last value held is saved instead.
			listState = lv.onSaveInstanceState();
		}
		savedInstanceState.putParcelable("listState", listState);
    }
}
