package com.mivorio.dev393814.app379707;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds the Xml paths to the various fields in a feed entry.
 */
abstract class EntryRules {
	public abstract Map getFieldPaths();
	
	/**
	 * Adds nothing by default. Subclasses override this to add feed-specific rules.
	 */
	public void addExtraRules(ArrayList rules) {
	}
	
	/**
	 * Adds thumbnail rules to the list in a fixed order. The two flags only add the media content
	 * and group thumbnail rules.
	 */
	public void addThumbnailRules(ArrayList rules, boolean includeGroupThumbs, boolean includeMediaContentThumbs) {
		// <media:thumbnail> image
		rules.add(new ThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + "[http://search.yahoo.com/mrss/]" + "thumbnail", new String[]{"url"}));
		// <media:thumbnail> image with the namespace written without a trailing slash
		rules.add(new MrssThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + "[http://search.yahoo.com/mrss]" + "thumbnail", new String[]{"url"}));
    // <media:thumbnail> inside a <media:content> tag
		rules.add(new ContentThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + "[http://search.yahoo.com/mrss/]" + "content/" + "[http://search.yahoo.com/mrss/]" + "thumbnail", new String[]{"url"}));
		// <enclosure> - used as thumbnail when its type is an image
    // EnclosureRule reads the type at index 0 and the url at index 1, so keep type first in this
    // array.
    rules.add(new EnclosureRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/enclosure", new String[]{"type", "url", "length"}));
		// <media:content> image
		if(includeMediaContentThumbs) {
			rules.add(new MediaContentThumbRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + "[http://search.yahoo.com/mrss/]" + "content", new String[]{"url", "type"}));			
		}
		// An <atom:link> with rel="enclosure" type="image/jpg, gif, etc." is treated like a thumbnail.
    rules.add(new AtomLinkRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + "[http://www.w3.org/2005/Atom]" + "link", new String[]{"type", "rel", "href"}));
		// <image> - This is a non-standard tag used as a thumbnail.
		FeedItemParser.addField(rules, "thumb", getItemPath() + "/image/url");
    // Both the image url child and the image element's own text map to thumb.
    FeedItemParser.addField(rules, "thumb", getItemPath() + "/image");
		
		// Include group thumbnail rules if requested
		if(includeGroupThumbs) {
			// addGroupRules adds an ItemThumbnailRule for this same path.
			rules.add(new GroupThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/" + "[http://search.yahoo.com/mrss/]" + "thumbnail", new String[]{"url"}));
		}
	}

	public abstract String getItemPath();

	public void addGroupRules(ArrayList rules) {
		// <media:thumbnail> image inside the group
		rules.add(new ItemThumbnailRule(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/" + "[http://search.yahoo.com/mrss/]" + "thumbnail", new String[]{"url"}));
    // <media:content> with a YouTube format attribute
   	rules.add(new MediaFormatRule(this, com.a.a.a.c.ATTRIBUTE, getGroupPath() + "/" + "[http://search.yahoo.com/mrss/]" + "content", new String[]{"url", "[http://gdata.youtube.com/schemas/2007]" + "format"}));
   	FeedItemParser.addField(rules, "updated", getGroupPath() + "/" + "[http://gdata.youtube.com/schemas/2007]" + "uploaded");
   	// setField appends descriptions with a space, so this adds to an item description rather than
   	// replacing it.
   	FeedItemParser.addField(rules, "description", getGroupPath() + "/" + "[http://search.yahoo.com/mrss/]" + "description");
	}
	
	/**
	 * Follows getItemPath, so a subclass that changes the item path moves the group path too.
	 */
	public String getGroupPath() {
		return getItemPath() + "/" + "[http://search.yahoo.com/mrss/]" + "group";
		
	}
}
