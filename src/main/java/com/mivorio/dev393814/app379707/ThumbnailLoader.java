/*
 * Loads one entry's stored thumbnail off the UI thread and places it in an ImageView only if the
 * view still expects it. EntryCursorAdapter creates it, tags the view with it and calls execute
 * with the entry URI; doInBackground decodes the stream from the content resolver, and
 * onPostExecute caches the result and updates the view. The view is held weakly, so a discarded
 * row can still be garbage collected.
 */
package com.mivorio.dev393814.app379707;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

final class ThumbnailLoader extends AsyncTask<Uri, Void, Bitmap> 
{
	public ThumbnailLoader(EntryCursorAdapter ad,ImageView view)
	{
		super();
		adapter = ad;
		imageViewRef = new WeakReference<ImageView>(view);
    }
  
	private Bitmap loadBitmap(Uri... params)
	{
		// Saved in a field because onPostExecute needs the same URI as the cache key.
		uri = params[0];
		InputStream stream = null;
		BufferedInputStream buf = null;
		Bitmap tempBitmap = null;
		try
		{
			stream = adapter.context.getContentResolver().openInputStream(uri);
			buf = new BufferedInputStream(stream,4096);
			tempBitmap = BitmapFactory.decodeStream(buf);
			buf.close();
			stream.close();
		}
		catch(Exception e)
		{
		}
		// Returns null on any open or decode failure.
		return tempBitmap;
	}
	
	@Override
	protected final Bitmap doInBackground(Uri... params)
	{
		return loadBitmap(params);
	}
  
	@Override
	protected final void onPostExecute(Bitmap bitmap)
	{
		if(bitmap != null)
		{
			// uri.toString matches the key bindView looks up, so the next bind hits the cache.
			EntryCursorAdapter.addBitmapToCache(uri.toString(), bitmap);
		}
		if(imageViewRef != null)
		{
			ImageView imageView = imageViewRef.get();
			if(imageView != null)
			{
				// A rebind replaces or clears the tag, so a stale loader leaves the view alone.
				if(this == imageView.getTag())
        		{
	        		if(bitmap != null)
	        			imageView.setImageBitmap(bitmap);
	        		else
	        			imageView.setImageResource(R.drawable.rss_feed_default);
	        		imageView.setTag(null);
        		}
			}
		}
    }
  
    final EntryCursorAdapter adapter;
    private Uri uri = null;
    private final WeakReference<ImageView> imageViewRef;
}
