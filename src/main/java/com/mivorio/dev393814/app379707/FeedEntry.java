package com.mivorio.dev393814.app379707;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Holds the data for a feed entry and finds an image in its HTML via Jsoup.
 */
public final class FeedEntry {
	/**
	 * fetchedDate is set before reset() because reset copies it into pubDate.
	 */
	FeedEntry(ContentResolver contentResolver, long entryId, boolean includeThumbs, boolean allowImages) {
    this.includeThumbs = includeThumbs;
		resolver = contentResolver;
		this.entryId = entryId;
		this.allowImages = allowImages;
		fetchedDate = DateFormatter.currentDate();
		reset();
		// reset leaves feedXmlBase and channelImage alone, so they stay across entries.
		feedXmlBase = "";
		channelImage = "";
	}
	
	/**
	 * Reset all entry fields to empty values.
	 */
	public final void reset() {
		title = "";
    guid = "";
		link = "";
		mediaLink = "";
		thumb = "";
		description = "";
		content = "";
		// Default to the fetched date in case the feed doesnt have one we can use.
		pubDate = fetchedDate;
		updated = "";
    encoded = "";
    xmlBase = "";
		// valid starts true. hasDate stays false until a pubdate or updated field arrives.
		valid = true;
		hasDate = false;
	}

	/**
	 * Parse the field contents into the FeedEntry instance fields.
	 */
	public final void setField(String fieldName, String data) {
	  // Names are compared by reference. Equal string literals are interned, so passing these
	  // literals matches. Unknown names are ignored.
	  if(fieldName == "title") {
			title = data;
		}
    else if(fieldName == "guid") {
      guid = data;
    }
		else if(fieldName == "link") {
			// Strip a leading slash.
			if(data.startsWith("/")) {
				data = data.substring(1);
			}
			
			if(data != null) {
				if(xmlBase.equals("") == false && data.indexOf("http://") == -1 && data.indexOf("https://") == -1) {
				  link = xmlBase + "/" + data;
				}
				else {
				  link = data;
        }
			}

			// Remove null characters
		  link = link.replaceAll("\0", "");
		  link = link.trim();
		}
		// Stored <media:content> links (video and images)
		else if(fieldName == "media_link") {
			// Strip a leading slash.
			if(data.startsWith("/")) {
			  data = data.substring(1);
			}
			
			if(data != null) {
			  if(xmlBase.equals("") == false && data.indexOf("http://") == -1 && data.indexOf("https://") == -1) {
			    mediaLink = xmlBase + "/" + data;
				}
				else {
				  mediaLink = data;
        }
			}

			// Remove null characters
		  mediaLink = mediaLink.replaceAll("\0", "");
		}
    else if(fieldName == "description") {
    	// Repeated values are joined with one space: "a" then "b" gives "a b".
    	if(description.equals("") == false) {
    		description += " ";
    	}
    	
    	description += data;
		}
    else if(fieldName == "content") {
    	if(content.equals("") == false) {
    		content += " ";
    	}
    	
    	content += data;
		}
		else if(fieldName == "pubdate") {
			// hasDate is set for any pubdate, whatever formatDate returns.
			hasDate = true;
			pubDate = DateFormatter.formatDate(data);
		}
		else if(fieldName == "updated") {
		  hasDate = true;
			updated = DateFormatter.formatDate(data);
		}
    else if(fieldName == "thumb") {
      thumb = data;
    }
    else if(fieldName == "encoded") {
      encoded = data;
    }
		// The XML Base associated with the current entry
		else if(fieldName == "xmlbase") {
			// Remove a leading and a trailing slash.
      if(data.startsWith("/")) {
        data = data.substring(1);
      }
 
      if(data.endsWith("/")) {
        data = data.substring(0, data.length() - 1);
      }

			// With feedXmlBase "f", "/a/" gives "f/a", and a later "b" gives "f/a/b".
			if(xmlBase.equals("")) {
        if(feedXmlBase.equals("") == false) {
          xmlBase =  feedXmlBase + "/" + data;
        }
        else{
          xmlBase = data; 
        }
        
			}
			else {
        xmlBase += "/" + data;
			}
		}
		// The XML Base associated with the whole feed
		else if(fieldName == "feed_xmlbase") {
		  // Strip a trailing file name such as /feed.xml after the last slash.
		  int lastSlash = data.lastIndexOf("/");
		  // Cuts the last segment only when it holds a dot: "a/b/feed.xml" gives "a/b". A slash of
		  // the "//" before a host starts no file name, so "http://host.com" stays whole.
		  if(lastSlash != -1 && !data.startsWith("//", lastSlash - 1) && data.indexOf(".", lastSlash) != -1) {
		    data = data.substring(0, lastSlash);
		  }
		  // Remove any trailing slashes so we dont get duplicates when we add links.
		  if(data.endsWith("/")) {
		    data = data.substring(0, data.length() - 1);
		  }

		  feedXmlBase = data;
		}
    else if(fieldName == "channel_image") {
      channelImage = data;
    }
	}
	
	/**
	 * Fills thumb from the first img src only when thumb is empty. Returns true only if this call
	 * leaves thumb non-empty.
	 */
	final boolean findImageInHtml(String html) {
		if(thumb == null || thumb.equals("")) {
			Document doc = Jsoup.parse(html);
      if(doc == null) {
        doc = Jsoup.parseBodyFragment(html);
      }

			if(doc != null) {
				Element element = doc.select("img").first();
				if(element != null) {
					// attr gives an empty string when src is missing, so thumb stays empty and
					// false is returned.
					thumb = element.attr("src");
				}
			}
			
			if(thumb != null && thumb.equals("") == false) {
				return true;
			}
		}
		
		return false;
	}

	// Is the entry valid?
	boolean valid;
	boolean hasDate;
  String guid;
  /**
   * Whether to allow images in the feed.
   */
  boolean allowImages = false;
  boolean includeThumbs;
	ContentResolver resolver;
	long entryId;
  /**
   * Holds the date we fetched the article.
   */
  String fetchedDate;
  /**
   * Base URL of the feed, used as prefix for the entry's xml:base.
   */
  private String feedXmlBase;
  
  // The xml:base of the current entry, used as prefix for relative links.
  private String xmlBase;
  // Channel image of the feed.
  String channelImage;
  
  String mediaLink;
    
  String link;
  String thumb;
  String title;
  String description;
  String pubDate;
  String content;
  String updated;
  String encoded;
}
