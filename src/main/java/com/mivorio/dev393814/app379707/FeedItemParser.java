package com.mivorio.dev393814.app379707;

import java.util.ArrayList;
import java.util.Map;

/**
 * Turns a rules object's field paths into parser handlers.
 */
public final class FeedItemParser 
{
	public static void addField(ArrayList<com.a.a.a.a> parserElements,String field,String path)
	{
		// Stores the text found at path under field, with no after-paths.
		parserElements.add(new TextElementHandler(com.a.a.a.c.CHARACTER,path,new String[0],field));
	}
	
	public final void addEntryFields(ArrayList<com.a.a.a.a> parserElements, EntryRules preferences, 
			boolean justTitle, boolean showAllEntries, boolean groupThumbs)
	{
		Map<String,String> preferenceFields = preferences.getFieldPaths();
		String title = preferenceFields.get("title");
		if(title != null)
			addField(parserElements,"title",title);
		String guid = preferenceFields.get("guid");
		if(guid != null)
			addField(parserElements,"guid",guid);
		String link = preferenceFields.get("link");
		if(link != null)
			addField(parserElements,"link",link);
		String description = preferenceFields.get("description");
		if(description != null)
			addField(parserElements,"description",description);
		String content = preferenceFields.get("content");
		if(content != null)
			addField(parserElements,"content",content);
		String pubDate = preferenceFields.get("pubdate");
		if(pubDate != null)
			addField(parserElements,"pubdate",pubDate);
		String updated = preferenceFields.get("updated");
		if(updated != null)
			addField(parserElements,"updated",updated);
		String encoded = preferenceFields.get("encoded");
		if(encoded != null)
			addField(parserElements,"encoded",encoded);
		// The ITEM path registers the handler that writes each finished entry.
		String rootEntryPath = preferenceFields.get("ITEM");
		if(rootEntryPath != null)
			parserElements.add(new EntryInsertHandler(this,com.a.a.a.c.TAG,rootEntryPath));
		preferences.addExtraRules(parserElements);
		// showAllEntries takes precedence. Thumbnail rules are added only when it is false, so
		// their second argument is always true.
		if(showAllEntries)
		{
			preferences.addGroupRules(parserElements);
		}
		else if(justTitle)
		{
			preferences.addThumbnailRules(parserElements, !showAllEntries, groupThumbs);
		}
	}
	
}
