package com.mivorio.dev393814.app379707;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Xml paths of an RSS 1.0 (RDF) item. Its images are read by RdfMediaEntryRules.
 */
public final class RdfEntryRules
extends EntryRules {
  static final String ITEM_PATH = "/" + "[http://www.w3.org/1999/02/22-rdf-syntax-ns#]" + "RDF/" + "[http://purl.org/rss/1.0/]" + "item";

  @Override
  public final Map getFieldPaths() {
    HashMap paths = new HashMap();
    paths.put("title", ITEM_PATH + "/" + "[http://purl.org/rss/1.0/]" + "title");
    paths.put("link", ITEM_PATH + "/" + "[http://purl.org/rss/1.0/]" + "link");
    paths.put("description", ITEM_PATH + "/" + "[http://purl.org/rss/1.0/]" + "description");
    paths.put("pubdate", ITEM_PATH + "/" + "[http://purl.org/dc/elements/1.1/]" + "date");
    paths.put("encoded", ITEM_PATH + "/" + "[http://purl.org/rss/1.0/modules/content/]" + "encoded");
    paths.put("ITEM", ITEM_PATH);
    return paths;
  }

  // RdfMediaEntryRules adds the thumbnail and group rules for the same item path, so they are
  // not added twice.
  @Override
  public final void addThumbnailRules(ArrayList rules, boolean includeGroupThumbs, boolean includeMediaContentThumbs) {
  }

  @Override
  public final void addGroupRules(ArrayList rules) {
  }

  @Override
  public final String getItemPath() {
    return ITEM_PATH;
  }
}
