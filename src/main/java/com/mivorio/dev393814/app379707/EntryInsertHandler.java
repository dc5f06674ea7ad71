/*
 * Turns a finished FeedEntry into an entries row: on reset it clears the entry, otherwise for a
 * valid entry it fills missing fields from fallbacks, builds a plain-text summary, downloads and
 * downsamples the thumbnail, inserts the row through the entry's ContentResolver and writes the
 * bitmap as JPEG to the returned URI. The image is fetched twice, first for bounds only and then
 * for the scaled decode. A failed fetch or decode still inserts the row, with an empty thumb.
 */
package com.mivorio.dev393814.app379707;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class EntryInsertHandler extends com.a.a.a.a
{
	final FeedItemParser parser;
	
	EntryInsertHandler(FeedItemParser parser,com.a.a.a.c kind, String path, String... attributeNames)
	{
		super(kind,path,attributeNames);
		this.parser = parser;
	}
	
	@Override
	public final void a(boolean doReset,Object source)
	{
		FeedEntry entry = (FeedEntry)source;
		if(doReset)
		{
			entry.reset();
		}
		else if(entry.valid)
		{
			ContentValues values = new ContentValues();
			// Empty description and content both fall back to the encoded field when it has text.
			if( ((entry.description == null) || (entry.description.equals(""))) &&
				(entry.encoded != null) && (!entry.encoded.equals("")))
			{
				entry.description = entry.encoded;
			}
			if( ((entry.content == null) || (entry.content.equals(""))) &&
					(entry.encoded != null) && (!entry.encoded.equals("")))
			{
					entry.content = entry.encoded;
			}
			// pubDate must be non-null here. When it equals fetchedDate, updated replaces it if
			// present, and has_date records whether any feed date was found.
			if( (entry.pubDate.equals(entry.fetchedDate)) )
			{
				if( (entry.updated != null) && (!entry.updated.equals("")) )
				{
					entry.pubDate = entry.updated;
					entry.hasDate = true;
				}
				else
				{
					entry.hasDate = false;
				}
			}
			else
			{
				entry.hasDate = true;
			}
			// Thumb falls back first to the media link, then to the channel image when none of the
			// three findImageInHtml calls returns true; the calls short-circuit at the first true.
			if(entry.includeThumbs)
			{
				if( (entry.thumb == null) || (entry.thumb.equals("")) )
					entry.thumb = entry.mediaLink;
			}
			if(entry.includeThumbs)
			{
				if( ((entry.thumb == null) || (entry.thumb.equals(""))) && 
					!(entry.findImageInHtml(entry.description)) && 
					!(entry.findImageInHtml(entry.content)) &&
					!(entry.findImageInHtml(entry.encoded)) )
					entry.thumb = entry.channelImage;
			}
			// A thumb path such as .../192x/a.jpg becomes .../736x/a.jpg, stored as the media
			// link, and a non-empty title gets "..." appended.
			if(entry.allowImages && entry.thumb != null && entry.thumb.contains("/192x/"))
			{
				String largeImage = entry.thumb.replace("/192x/", "/736x/");
				if((largeImage != null) && (!largeImage.equals("")))
				{
					entry.mediaLink = largeImage;
					if( (entry.title != null) &&
						(!entry.title.equals("")) )
					{
						entry.title = entry.title + "...";
					}
				}
			}
			values.put("title", entry.title);
			values.put("guid", entry.guid);
			values.put("link", entry.link);
			values.put("media_link", entry.mediaLink);
			values.put("description", entry.description);
			values.put("content", entry.content);
			values.put("channel_id", entry.entryId);
			values.put("pubdate", entry.pubDate);
			values.put("updated", entry.updated);
			values.put("thumb", entry.thumb);
			String summary = entry.description;
			if((summary == null) || (summary.equals("")))
				summary = entry.content;
			if(summary == null)
				summary = "";
			// HTML is reduced to its body text and cut to at most 300 characters.
			Document doc = Jsoup.parse(summary);
			if(doc == null)
			{
				doc = Jsoup.parseBodyFragment(summary);
			}
			if(doc != null)
			{
				summary = doc.body().text();
			}
			if(summary.length() > 300)
				summary = summary.substring(0, 300);
			values.put("summary", summary);
			values.put("has_date", entry.hasDate);
			values.put("last_update", entry.fetchedDate);
			Bitmap bitmap = null;
			if( (entry.includeThumbs) && (entry.thumb != null) && (!entry.thumb.equals("")) )
			{
				InputStream stream = null;
				BufferedInputStream buf = null;
				try
				{
					// First pass reads only the image bounds to choose a sample size.
					URL url = new URL(entry.thumb);
					stream = (InputStream)url.getContent();
					buf = new BufferedInputStream(stream,4096);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					SkipSafeInputStream sfStream = 
						new SkipSafeInputStream(buf);
					BitmapFactory.decodeStream(sfStream,null,options);
					// A width or height of -1 means the bounds could not be read; null options
					// make the second decode use defaults.
					if( (options.outWidth == -1) || (options.outHeight == -1) )
					{
						options = null;
					}
					else
					{
						// Example 800x600: height distance 500 is below width distance 700, so
						// width is used; area 480000 exceeds 40000, 800/100 = 8, log2 gives 3, so
						// inSampleSize is 8 and the image decodes at 100x75.
						boolean decideByHeight = (Math.abs(options.outHeight - 100) >= Math.abs(options.outWidth - 100));
						if((options.outHeight*options.outWidth)>40000)
						{
							double sampleSize = decideByHeight ? options.outHeight/100 : options.outWidth/100;
							double logval = Math.log(sampleSize) / Math.log(2);
							logval = Math.floor(logval);
							logval = Math.pow(2, logval);
							options.inSampleSize = (int)logval;
						}
						options.inJustDecodeBounds = false;
					}
					// The first pass consumed the stream, so the URL is opened again for the real
					// decode.
					buf.close();
					if(stream != null) stream.close();
					url = new URL(entry.thumb);
					stream = (InputStream)url.getContent();
					buf = new BufferedInputStream(stream,4096);
					sfStream = new SkipSafeInputStream(buf);
					bitmap = BitmapFactory.decodeStream(sfStream,null,options);
					if(bitmap == null)
					{
						values.put("thumb", "");
					}
					buf.close();
					if(stream != null) stream.close();
				}
				catch(Exception e)
				{
					values.put("thumb", "");
				}
			}
			// The bitmap is written only after the insert, because the output stream is opened on
			// the new row's URI.
			Uri result = entry.resolver.insert(EntryColumns.entriesUri, values);
			if(bitmap != null)
			{
				try
				{
					OutputStream stream = entry.resolver.openOutputStream(result, "w");
					// JPEG at quality 50; any write failure is ignored and the row stays without a
					// stored image.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
					stream.flush();
					stream.close();
				}
				catch(Exception e)
				{
				}
			}
		}
	}
	
}
