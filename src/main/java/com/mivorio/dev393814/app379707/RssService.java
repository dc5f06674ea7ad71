package com.mivorio.dev393814.app379707;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.a.a.a_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

/**
 * Handles processing Rss, ATOM and RDF feeds. This is where items are added/updated to the local
 * database for use by the UI.
 */

public class RssService extends IntentService
{
	private long channelId = -1;
	private String url = "";
	private WeakReference<Handler> handlerRef = null;
	private Handler handler = null;
	/**
	 * Shared by every instance. It counts onHandleIntent runs that have started and not finished,
	 * and FEED_PROCESSED is sent only when it returns to zero.
	 */
	private static int activeServiceCount = 0;
	private FeedEntry feedEntry = null;
	private FeedItemParser parser = new FeedItemParser();
	/**
	 * Static so onDestroy can reach the parser that onHandleIntent is running.
	 */
	private static a_2 activeParser = null;
    
    /**
     * A constructor is required, and must call the super IntentService(String)
     * constructor with a name for the worker thread.
     */
    public RssService()
    {
    	super("RssService");
    }
    
    /**
     * Toasts are posted to the Handler created in onCreate, which the service holds while it lives.
     */
    private void postToast(String strMessage)
    {
		if (handlerRef != null)
		{
			Handler handler = handlerRef.get();
		
			if (handler != null)
			{
				handler.post(new ToastRunnable(this, strMessage));
			}
    	}
	}

    /* Called on worker thread to perform work. Intent is where to get info about the request
     * @see android.app.IntentService#onHandleIntent(android.content.Intent)
    */
    protected void onHandleIntent(Intent intent)
    {
		String dateBeforeRefresh = "";
        Bundle extras = intent.getExtras();
        // Reset for each request. An intent with no extras leaves it empty and does no work.
        url = "";
        
    	if (extras != null)
    	{
   			// getLong returns 0 when CHANNEL_ID is absent.
   			channelId = extras.getLong("CHANNEL_ID");
   			url = extras.getString("URL");
   			// Kept as a string and parsed back below, so the YouTube override to "false" takes
   			// effect before mediaSupport is read.
   			String strMediaSupport = String.valueOf(extras.getBoolean("MEDIA_SUPPORT"));
   			boolean bFlickrActivity = extras.getBoolean("FLICKR_ACTIVITY", false);
   			boolean bYouTubeFeed = extras.getBoolean("YOU_TUBE_FEED", false);
   			boolean bRemoveItemsNotInFeed = extras.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false);
   			
   			if (bYouTubeFeed)
   			{
   	   			//Media support is turned off for YouTube feeds
   				strMediaSupport = "false";
   			}

   	   		//This broadcast will inform anybody listening that the process of getting the feed has started for a specific url
   	   		Intent intentFeedStarting = new Intent();
   	   			
   	   		intentFeedStarting.setAction("com.mivorio.dev393814.app379707.intent.action.FEED_STARTING");
   	   		intentFeedStarting.addCategory(Intent.CATEGORY_DEFAULT);
   	   		intentFeedStarting.putExtra("URL", url);
   	   		intentFeedStarting.putExtra("STARTING", true);
   	   		sendBroadcast(intentFeedStarting);
   	
    		++activeServiceCount;
            
            // Taken before the fetch begins and stored per channel id. It is also the cutoff for
            // deleting rows further down.
            dateBeforeRefresh = DateFormatter.currentDate();
            
        	String strChannelId = String.valueOf(channelId);
            
            SharedPreferences prefs = getSharedPreferences("com.mivorio.dev393814.app379707.RssRefreshDates", MODE_PRIVATE);

            if (prefs != null)
            {
				SharedPreferences.Editor editor = prefs.edit();

				if (editor != null)
				{
					editor.putString(strChannelId, dateBeforeRefresh);
					editor.commit();
				}
            }
            
            boolean mediaSupport = Boolean.valueOf(strMediaSupport);
            boolean bRemoveDuplicates = false;
            
            // Duplicate removal is on for media and YouTube feeds only.
            if (mediaSupport || bYouTubeFeed)
            {
            	bRemoveDuplicates = true;
            }
            
        	if (!bFlickrActivity)
        	{
        		ContentResolver contentResolver = getContentResolver();

        		final String url = this.url;
        		boolean bPinterestFeed = url != null && !url.equals("") && url.contains("www.pinterest.com");
        		
        		this.feedEntry = new FeedEntry(contentResolver, channelId, bRemoveDuplicates, bPinterestFeed);
                
				System.setProperty("httpclient.useragent", "Mozilla/5.0 (com.mivorio.dev393814.app379707)");
				HttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
		    	InputStream inputStream = null;
		        
				try
				{
					HttpGet httpGet = new HttpGet(url);
					
					//socket timeout in milliseconds - set to 10 seconds
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(10000));
					httpParams.setParameter(CoreProtocolPNames.USER_AGENT, "Mozilla/5.0 (com.mivorio.dev393814.app379707)");
					// Redirects are followed, so a moved feed is read from its new address.
					HttpClientParams.setRedirecting(httpParams, true);
					
					HttpResponse response = httpClient.execute(httpGet);
					inputStream = response.getEntity().getContent();
					
		    		Header contentEncoding = response.getFirstHeader("Content-Encoding");
		    		
		    		// Only a Content-Encoding of exactly "gzip", in any letter case, gets
		    		// unzipped.
		    		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
		    		{
		    			inputStream = new GZIPInputStream(inputStream);
		    		}
	    			
		    		PushbackInputStream pushBackStream = null;
	    			
					try
					{
						SkipSafeInputStream2 is = new SkipSafeInputStream2(inputStream);
		    			// The pushback buffer of 1024 matches the sniff buffer, so unread can
		    			// always push back everything read.
		    			pushBackStream = new PushbackInputStream(is, 1024);
		    			
		    			//Look at the first few bytes to determine if we are dealing with a RDF, ATOM or RSS xml file.
		    			
	    				byte firstBit[] = new byte[1024];
	    				// A single read may return fewer than 1024 bytes, so the feed type is
	    				// decided from whatever arrived first. The String covers the whole buffer,
	    				// including unfilled bytes.
	    				int rc = pushBackStream.read(firstBit);  //Read the first few bytes of the stream
	    				String strFirstBit = new String(firstBit);

	    				boolean rdf = strFirstBit.contains("<rdf:RDF");
	    				boolean atom = strFirstBit.contains("<feed");
	    				boolean rss = strFirstBit.contains("<rss");
	    				
		    			// rc is -1 at end of stream, and then there is nothing to push back.
		    			if (rc > 0)
		    			{
			    			pushBackStream.unread(firstBit, 0, rc);
		    			}

		    			// Unrecognised content gets both RSS and Atom rules rather than failing.
		    			if (!rdf && !atom && !rss)
		    			{
		    				//If it doesnt contain one of the main 3 feed types then assume it is RSS
		    				rss = true;

		    				//and also add an ATOM parser
		    				atom = true;
		    			}
		    			
		    			//The ArrayList 'rulesList' collects the rules which are passed to the parser as an array
		    			
					    ArrayList<com.a.a.a.a> rulesList = new ArrayList<com.a.a.a.a>();
		    			FeedItemParser feedItemParser = this.parser;
		    			
			    		// Plain RDF rules and RDF media rules both go into the list, in that
			    		// order.
			    		if (rdf)
			    		{
			    			EntryRules entryRules = new RdfEntryRules();
			    			feedItemParser.addEntryFields(rulesList, entryRules, mediaSupport, bYouTubeFeed, true);

			    			//The RdfMediaEntryRules allows us to parse entries that contain images
			    			entryRules = new RdfMediaEntryRules();
			    			feedItemParser.addEntryFields(rulesList, entryRules, mediaSupport, bYouTubeFeed, true);
			    		}
			    		
			    		if (rss)
			    		{
			    			//We tell our Rss20EntryRules implementation mediaSupport so it knows whether or not to
			    			//parse images from the RSS feed
			    			EntryRules entryRules = new Rss20EntryRules(mediaSupport);
			    			feedItemParser.addEntryFields(rulesList, entryRules, mediaSupport, bYouTubeFeed, true);
			    		}
			    		
			    		if (atom)
			    		{
			    			EntryRules entryRules = new XmlHandlerGroup();
			    			feedItemParser.addEntryFields(rulesList, entryRules, mediaSupport, bYouTubeFeed, true);
			    		}
			    		
			    		com.a.a.a.a[] rules = rulesList.toArray(new com.a.a.a.a[rulesList.size()]);
			    		
			    		a_2 parser = new a_2(rules);
			    		
			    		//Keep a reference to the running parser so it can be stopped in onDestroy
			    		activeParser = parser;
			    		
			    		// Blocks until the stream is parsed, with entries written through
			    		// feedEntry.
			    		parser.a(pushBackStream, feedEntry);
					}
					catch (com.a.a.d spe)
					{
        				postToast(getString(R.string.error_parsing_xml));

	    			}
					catch (IOException e)
					{
						postToast(e.getMessage());
					}
					catch (Exception e)
	    			{						
	    			}
					finally
					{
		    			if (pushBackStream != null)
		    			{
		  					pushBackStream.close();
		    			}

		  				// Closed even after pushBackStream, because a failure before the wrapper
		  				// was built would leave it open.
		  				inputStream.close();
					}
				}
				catch (UnknownHostException e)
				{
					postToast(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e)
				{
					postToast(e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					postToast(e.getMessage());
				}
				catch (IllegalStateException e)
				{
					postToast(getString(R.string.invalid_url_unable_to_process_data));
				}
			}
			else
			{
				// The Flickr path skips sniffing and always uses RSS 2.0 rules with media support
				// and duplicate removal. It sends no explicit User-Agent header.
				ContentResolver contentResolver = getContentResolver();
				final String url = this.url;
				this.feedEntry = new FeedEntry(contentResolver, channelId, true, false);
			    
				System.setProperty("httpclient.useragent", "com.mivorio.dev393814.app379707");
				HttpClient httpClient = new DefaultHttpClient();
				HttpParams httpParams = httpClient.getParams();
		    	InputStream inputStream = null;
				PushbackInputStream pushBackStream = null;
				
				try
				{
					HttpGet httpGet = new HttpGet(url);
					
					//socket timeout in milliseconds - set to 10 seconds
					httpParams.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(10000));
					HttpClientParams.setRedirecting(httpParams, true);
					
					HttpResponse response = httpClient.execute(httpGet);
					inputStream = response.getEntity().getContent();

		    		Header contentEncoding = response.getFirstHeader("Content-Encoding");
		    		
		    		if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip"))
		    		{
		    			inputStream = new GZIPInputStream(inputStream);
		    		}
	    			
					try
					{
	    				pushBackStream = new PushbackInputStream(inputStream, 1024);
		    			
		    			//The ArrayList 'rulesList' collects the rules which are passed to the parser as an array
		    			
					    ArrayList<com.a.a.a.a> rulesList = new ArrayList<com.a.a.a.a>();
					    FeedItemParser feedItemParser = this.parser;

		    			EntryRules entryRules = new Rss20EntryRules(true);
		    			feedItemParser.addEntryFields(rulesList, entryRules, true, false, false);
			    		com.a.a.a.a[] rules = rulesList.toArray(new com.a.a.a.a[rulesList.size()]);

			    		a_2 parser = new a_2(rules);
			    		activeParser = parser;

			    		parser.a(pushBackStream, feedEntry);
					}
					catch (com.a.a.d spe)
					{
	    				postToast(getString(R.string.error_parsing_xml));
					}
					catch (IOException e)
					{
						postToast(e.getMessage());
					}
					catch (Exception e)
	    			{
					}
					finally
					{
		    			if (pushBackStream != null)
		    			{
		  					pushBackStream.close();
		    			}

		  				inputStream.close();
					}
				}
				catch (UnknownHostException e)
				{
					postToast(getString(R.string.unable_to_resolve_host));
				}
				catch (IOException e)
				{
					postToast(e.getMessage());
				}
				catch (IllegalArgumentException e)
				{
					postToast(e.getMessage());
				}
				catch (IllegalStateException e)
				{
					postToast(getString(R.string.invalid_url_unable_to_process_data));
				}
			}
        	
    		// Reached after either branch, because network and parse failures are caught above.
    		--activeServiceCount;
    		
			if (bRemoveItemsNotInFeed)
			{
				//Now that we have parsed the entire stream, we can purge any items from the database that were not in the
				//feed.  This is only done if the REMOVE_ITEMS_NOT_IN_FEED flag is set true
				ContentResolver contentResolver = getContentResolver();
				// Rows of this channel whose last_update is older than the pre-fetch date were not
				// refreshed by this run.
				String whereDelete = "channel_id= ? AND last_update < ?";
				String[] whereDeleteParams = { strChannelId, dateBeforeRefresh };
				contentResolver.delete(EntryColumns.entriesUri, whereDelete, whereDeleteParams);
			}
			
			// Only the last finishing request broadcasts, carrying its own url.
			if (activeServiceCount == 0)
	   		{
	   			//Tell listeners that all the active feeds have been processed
	   		    Intent intentFeedProcessed = new Intent();
		
	   		    intentFeedProcessed.setAction("com.mivorio.dev393814.app379707.intent.action.FEED_PROCESSED");
	   		    intentFeedProcessed.addCategory(Intent.CATEGORY_DEFAULT);
	   		    intentFeedProcessed.putExtra("URL", url);
	   		    intentFeedProcessed.putExtra("STARTING", false);
	   		    sendBroadcast(intentFeedProcessed);
   		    }

			// Cleared so onDestroy does not call a() on a parser that has already finished.
			if (activeParser != null)
	   		{
	       		activeParser = null;
	   		}
    	}
    }
    
    public void onCreate()
    {
        super.onCreate();
        // Created on the main thread, so toasts posted from the worker thread run there.
        handler = new Handler();
        handlerRef = new WeakReference<Handler>(handler);
    }

    public void onDestroy()
    {
    	// Any parser still running is passed a() and then dropped before the service is destroyed.
    	if (activeParser != null)
		{
			activeParser.a();
    		activeParser = null;
		}
    	super.onDestroy();
    }
}
