/*
 * Builds the handlers for one feed's entries from an EntryRules path map: each field with a path
 * gets a TextElementHandler writing into the entry field of the same name, and the ITEM path gets
 * an EntryInsertHandler that stores the finished entry. EntryRules then appends its extra rules,
 * followed by either group rules or thumbnail rules. Handlers go onto the caller's list in this
 * order.
 */
package com.mivorio.dev393814.app379707;

import java.util.ArrayList;
import java.util.Map;

public final class FeedItemParser 
{
	public static void addField(ArrayList<com.a.a.a.a> parserElements,String field,String path)
	{
		// The field name passed here is the key setField later receives; no attribute names are
		// requested.
		parserElements.add(new TextElementHandler(com.a.a.a.c.CHARACTER,path,new String[0],field));
	}
	
	public final void addEntryFields(ArrayList<com.a.a.a.a> parserElements, EntryRules entryRules, 
			boolean mediaSupport, boolean youTubeFeed, boolean groupThumbs)
	{
		// Keys missing from the map simply add no handler; "pubdate" and "ITEM" are spelled as the
		// map uses them.
		Map<String,String> fieldPaths = entryRules.getFieldPaths();
		String title = fieldPaths.get("title");
		if(title != null)
			addField(parserElements,"title",title);
		String guid = fieldPaths.get("guid");
		if(guid != null)
			addField(parserElements,"guid",guid);
		String link = fieldPaths.get("link");
		if(link != null)
			addField(parserElements,"link",link);
		String description = fieldPaths.get("description");
		if(description != null)
			addField(parserElements,"description",description);
		String content = fieldPaths.get("content");
		if(content != null)
			addField(parserElements,"content",content);
		String pubDate = fieldPaths.get("pubdate");
		if(pubDate != null)
			addField(parserElements,"pubdate",pubDate);
		String updated = fieldPaths.get("updated");
		if(updated != null)
			addField(parserElements,"updated",updated);
		String encoded = fieldPaths.get("encoded");
		if(encoded != null)
			addField(parserElements,"encoded",encoded);
		String rootEntryPath = fieldPaths.get("ITEM");
		// Without an ITEM path no entry is ever stored.
		if(rootEntryPath != null)
			parserElements.add(new EntryInsertHandler(this,com.a.a.a.c.TAG,rootEntryPath));
		entryRules.addExtraRules(parserElements);
		// youTubeFeed takes precedence. Thumbnail rules are added only when it is false, so
		// their second argument is always true.
		if(youTubeFeed)
		{
			entryRules.addGroupRules(parserElements);
		}
		else if(mediaSupport)
		{
			entryRules.addThumbnailRules(parserElements, !youTubeFeed, groupThumbs);
		}
	}
	
}
