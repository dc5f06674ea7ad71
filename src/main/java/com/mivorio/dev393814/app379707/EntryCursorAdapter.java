/*
 * Binds rows of an entries cursor to list rows: newView inflates the layout and caches its child
 * views in a ViewHolder tag, and bindView fills title, summary, relative date and thumbnail from
 * the current cursor row. Thumbnails come from a static soft-reference cache keyed by entry URI
 * string; on a miss a ThumbnailLoader reads the stored image and puts it in the cache through
 * addBitmapToCache. Column indices are resolved once in the constructor, so any later cursor must
 * have the same column layout. onContentChanged remembers the entry id of the top row before
 * requerying and scrolls back to it.
 */
package com.mivorio.dev393814.app379707;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class EntryCursorAdapter extends CursorAdapter 
{
	protected final LayoutInflater inflater;
	protected int titleViewId;
	protected int descriptionViewId;
	protected int dateViewId;
	protected int thumbnailViewId;
	protected ListView listView;
	protected boolean hasHeaderOffset;
	protected boolean hideDateView;
	protected Context context;
	
	/**
	 * Builds an adapter without thumbnails; thumbnailViewId stays 0 and showThumbnails stays
	 * false.
	 */
	public EntryCursorAdapter(Context ctx,Cursor cursor,ListView listView,int layoutid)
	{
		// The true flag makes CursorAdapter requery on content changes, which is what triggers
		// onContentChanged below.
		super(ctx, cursor, true);
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		layoutResId = layoutid;
		// getColumnIndexOrThrow throws IllegalArgumentException if the cursor lacks any of these
		// columns, so the projection must include all eight.
		idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
		titleColumn = cursor.getColumnIndexOrThrow("title");
		summaryColumn = cursor.getColumnIndexOrThrow("summary");
		linkColumn = cursor.getColumnIndexOrThrow("link");
		contentColumn = cursor.getColumnIndexOrThrow("content");
		pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");
		thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		this.listView = listView;
		this.hasHeaderOffset = false;
		this.hideDateView = false;
	}
	
	// The byte parameter only selects this overload, which enables thumbnails.
	public EntryCursorAdapter(Context ctx,Cursor cursor,ListView listView,int layoutid, byte marker)
	{
		super(ctx, cursor, true);
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		layoutResId = layoutid;
		idColumn = cursor.getColumnIndexOrThrow(BaseColumns._ID);
		titleColumn = cursor.getColumnIndexOrThrow("title");
		summaryColumn = cursor.getColumnIndexOrThrow("summary");
		linkColumn = cursor.getColumnIndexOrThrow("link");
		contentColumn = cursor.getColumnIndexOrThrow("content");
		pubdateColumn = cursor.getColumnIndexOrThrow("pubdate");
		thumbColumn = cursor.getColumnIndexOrThrow("thumb");
		mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
		titleViewId = R.id.entry_title;
		descriptionViewId = R.id.entry_description;
		dateViewId = R.id.entry_date;
		thumbnailViewId = R.id.thumbnail;
		showThumbnails = true;
		this.listView = listView;
		this.hasHeaderOffset = false;
		this.hideDateView = false;
	}
	
	/**
	 * Null bitmaps are ignored; stored entries can be cleared by the garbage collector at any
	 * time, which bindView handles by evicting empty references.
	 */
	static void addBitmapToCache(String key, Bitmap bitmap)
	{
		if(bitmap != null)
			imageCache.put(key, new SoftReference<Bitmap>(bitmap));
	}
	
	@Override
	public final View newView(Context context, Cursor cur, ViewGroup parent) 
	{
		// Inflating with attachToRoot false lets the ListView attach the row itself.
		View view = inflater.inflate(layoutResId, parent, false);
		if(view != null)
		{
			ViewHolder holder = new ViewHolder();
			holder.titleView = (TextView)view.findViewById(titleViewId);
			holder.summaryView = (TextView)view.findViewById(descriptionViewId);
			holder.dateView = (TextView)view.findViewById(dateViewId);
			// With hideDateView the holder keeps no date view, so bindView skips the date
			// entirely.
			if(hideDateView)
			{
				if(holder.dateView != null)
					holder.dateView.setVisibility(View.GONE);
				holder.dateView = null;
			}
			if(showThumbnails)
				holder.thumbnailView = (ImageView)view.findViewById(thumbnailViewId);
			else
				holder.thumbnailView = null;
			// A zero width or height keeps the sizes from the layout; both must be set to override
			// the thumbnail and its selector overlay.
			if((thumbWidth != 0) && (thumbHeight != 0) && (holder.thumbnailView != null))
			{
				FrameLayout.LayoutParams params = 
					new FrameLayout.LayoutParams(thumbWidth,thumbHeight,Gravity.CENTER);
				holder.thumbnailView.setLayoutParams(params);
				ImageView selector = (ImageView)view.findViewById(R.id.thumbnail_selector);
				if(selector != null)
				{
					FrameLayout.LayoutParams selectorParams = 
						new FrameLayout.LayoutParams(thumbWidth,thumbHeight,Gravity.CENTER);
					selector.setLayoutParams(selectorParams);
				}
			}
			view.setTag(holder);
		}
		return view;
	}
	
	@Override
	public final void bindView(View view, Context context, Cursor cursor)
	{
		if((view != null) && (cursor != null))
		{
			ViewHolder holder = (ViewHolder)view.getTag();
			if(holder != null)
			{
				// Stored for onContentChanged, which reads the id of the top row from its holder.
				holder.entryId = cursor.getInt(idColumn);
				if((showThumbnails) && (holder.thumbnailView != null))
				{
					ImageView thumbnailView = holder.thumbnailView;
					if((thumbnailView != null) && (cursor != null))
					{
						// Clearing the tag first means a loader started for this recycled view
						// earlier no longer matches it and will not overwrite the new image.
						thumbnailView.setTag(null);
						try
						{
							// The cache key is this URI's string form, the same string
							// ThumbnailLoader uses when it caches the bitmap, e.g. the entriesUri
							// string followed by /42 for id 42.
							Uri entryUri = ContentUris.withAppendedId(EntryColumns.entriesUri, cursor.getInt(idColumn)); 
							Bitmap bitmap = null;
							if(entryUri != null)
							{
								String uriString = entryUri.toString();
								SoftReference<Bitmap> bitmapCache = imageCache.get(uriString);
								if(bitmapCache != null)
								{
									bitmap = bitmapCache.get();
									// The soft reference was cleared, so the dead entry is removed
									// and the image is loaded again.
									if(bitmap == null)
										imageCache.remove(uriString);
								}
								if(bitmap != null)
								{
									thumbnailView.setImageBitmap(bitmap);
									thumbnailView.setTag(null);
								}
								else
								{
									String imageUrl = null;
									// With useMediaLink, the media link wins and thumb is the
									// fallback when it is null or empty.
									if(useMediaLink)
									{
										imageUrl = cursor.getString(mediaLinkColumn);
										if( (imageUrl == null) ||
											(imageUrl.equals("")))
										{
											imageUrl = cursor.getString(thumbColumn);
										}
									}
									else
										imageUrl = cursor.getString(thumbColumn);
									// The URL string only decides whether a stored image can
									// exist; the loader reads it from the entry URI through the
									// content resolver, not from the URL.
									if( (imageUrl != null) && 
										(!imageUrl.equals("")) )
									{
										// Blanks the previous row's image while the load runs.
										thumbnailView.setImageBitmap(null);
										ThumbnailLoader loader = new ThumbnailLoader(this,thumbnailView);
										// The tag marks this loader as the one the view expects;
										// ThumbnailLoader checks it before applying its result.
										thumbnailView.setTag(loader);
										loader.execute(entryUri);
									}
									else
									{
										thumbnailView.setImageResource(R.drawable.rss_feed_default);
									}
								}
							}
						}
						catch(Exception e)
						{
						}
					}
				}
				if(holder.titleView != null)
				{
					String title = cursor.getString(titleColumn);
					if(title != null)
						holder.titleView.setText(Html.fromHtml(title,imageGetter,null));
					else
						holder.titleView.setText("");
				}
				if(holder.summaryView != null)
				{
					String summary = cursor.getString(summaryColumn);
					if( summary != null )
					{
						String title = cursor.getString(titleColumn);
						// A summary equal to the title, or empty, would only repeat or add
						// nothing, so the view is hidden.
						if((summary.equals(title)) || (summary.equals("")))
						{
							holder.summaryView.setVisibility(View.GONE);
						}
						else
						{
							// Leading whitespace is removed so the text starts at the view's edge.
							summary = summary.replaceAll("^\\s+", "");
							holder.summaryView.setText(summary);
							if(holder.summaryView.getVisibility() != View.VISIBLE)
								holder.summaryView.setVisibility(View.VISIBLE);
						}
					}
					else
						holder.summaryView.setVisibility(View.GONE);
				}
				if(holder.dateView != null)
				{
					String pubStr = cursor.getString(pubdateColumn);
					if((pubStr != null) && (!pubStr.equals("")))
					{
						// If parsing returns null the text is cleared but visibility is left as it
						// was.
						Date pubDate = DateFormatter.parseDate(pubStr);
						Date currentDate = new Date();
						if(pubDate != null)
						{
							holder.dateView.setText(DateFormatter.formatRelative(pubDate,currentDate));
							holder.dateView.setVisibility(View.VISIBLE);
						}
						else
							holder.dateView.setText("");
					}
					else
						holder.dateView.setText("");
				}
			}
		}
	}
	
	// Keeps the entry that was at the top of the list in place after the data changes.
	@Override
	protected final void onContentChanged()
	{
		// -1 means no top entry was found, which skips the restore after requery.
		int idOfThingAtTop = -1;
		int positionOfTopThing = 0;
		if(listView != null)
		{
			positionOfTopThing = listView.getFirstVisiblePosition();
			// With a header row the first visible position counts the header, so one is subtracted
			// to get the cursor index.
			if(hasHeaderOffset)
				positionOfTopThing--;
			if(positionOfTopThing >= 0)
			{
				View topView = listView.getChildAt(0);
				if(topView != null)
				{
					ViewHolder topHolder = (ViewHolder)topView.getTag();
					if(topHolder != null)
						idOfThingAtTop = topHolder.entryId;
				}
			}
		}
		// Requeries the cursor; the top row's id must be read before this because the views are
		// rebound afterwards.
		super.onContentChanged();
		if((idOfThingAtTop != -1) && (listView != null))
		{
			Cursor cursor = getCursor();
			if( (cursor != null) && 
				(!cursor.isClosed()) && 
				(cursor.moveToFirst()) )
			{
				// Counts the cursor index of each row as the loop walks from the first.
				int fixedat = 0;
				do
				{
					int id = cursor.getInt(idColumn);
					if(id == idOfThingAtTop)
					{
						if(fixedat != positionOfTopThing)
						{
							int firstPos = listView.getFirstVisiblePosition();
							// Shifts by how far the entry moved: top entry at index 5, now at
							// index 8, first visible 5 gives 8 - 5 + 5 = 8; with a header, first
							// visible 6 gives 9.
							int moveto = (fixedat - positionOfTopThing) + firstPos;
							int distance = 0;
							// Reusing the top child's pixel offset keeps a partly scrolled row at
							// the same spot.
							View positionView = listView.getChildAt(0);
							if(positionView != null)
								distance = positionView.getTop();
							listView.setSelectionFromTop(moveto, distance);
						}
						break;
					}
					fixedat++;
				}while(cursor.moveToNext());
			}
		}
	}
	
	/**
	 * A transparent drawable as a single shared instance, returned for every HTML image.
	 */
	protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
	/**
	 * Layout resource inflated for every row.
	 */
	protected int layoutResId;
	/**
	 * When true, bindView prefers the media_link column over thumb.
	 */
	protected boolean useMediaLink = false;
	protected int idColumn;
	protected int titleColumn;
	protected int summaryColumn;
	protected int linkColumn;
	protected int contentColumn;
	protected int pubdateColumn;
	protected int thumbColumn;
	protected int mediaLinkColumn;
	protected boolean showThumbnails = false;
	/**
	 * Zero keeps the layout's own thumbnail size; see newView.
	 */
	protected int thumbWidth = 0;
	protected int thumbHeight = 0;
	protected int gravity = Gravity.CENTER;
	/**
	 * Static, so all adapters share one cache; ConcurrentHashMap allows access from several
	 * threads. Initial capacity is 15.
	 */
	protected final static ConcurrentHashMap<String, SoftReference<Bitmap>> imageCache =
		new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
	static Html.ImageGetter imageGetter = new BlankImageGetter();
	
}
