/*
 * Supplies the RSS 2.0 paths for an item's fields and the channel image, and can add media content
 * images as well.
 */
package com.mivorio.dev393814.app379707;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20EntryRules
extends EntryRules {
  public Rss20EntryRules(boolean includeMediaContent) {
    this.includeMediaContent = includeMediaContent;
  }

  @Override
  public final Map getFieldPaths() {
    // A new map is built on each call. The ITEM key holds the path of the item element itself, not
    // of a field.
    HashMap paths = new HashMap();
    paths.put("title", "/rss/channel/item/title");
    paths.put("link", "/rss/channel/item/link");
    paths.put("guid", "/rss/channel/item/guid");
    paths.put("description", "/rss/channel/item/description");
    paths.put("pubdate", "/rss/channel/item/pubDate");
    paths.put("encoded", "/rss/channel/item/" + "[http://purl.org/rss/1.0/modules/content/]" + "encoded");
    paths.put("ITEM", "/rss/channel/item");
    return paths;
  }

  @Override
  public final void addExtraRules(ArrayList rules) {
    FeedItemParser.addField(rules, "channel_image", "/rss/channel/image/url");

    if(this.includeMediaContent) {
      // MediaContentRule reads url at index 0 and type at index 1, so the attribute order must
      // stay url, then type.
      rules.add(new MediaContentRule(this, com.a.a.a.c.ATTRIBUTE, "/rss/channel/item/" + "[http://search.yahoo.com/mrss/]" + "content", new String[]{"url", "type"}));
    }

  }

  @Override
  public final String getItemPath() {
    return "/rss/channel/item";
  }

  private boolean includeMediaContent = false;
}
