package com.mivorio.dev393814.app379707;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Xml paths of an Atom feed entry, and the link and xml:base rules it owns.
 */
public final class XmlHandlerGroup
extends EntryRules {
  private static final String ATOM = "[http://www.w3.org/2005/Atom]";
  private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

  @Override
  public final Map getFieldPaths() {
    HashMap paths = new HashMap();
    paths.put("title", getItemPath() + "/" + ATOM + "title");
    paths.put("guid", getItemPath() + "/" + ATOM + "id");
    paths.put("description", getItemPath() + "/" + ATOM + "summary");
    paths.put("content", getItemPath() + "/" + ATOM + "content");
    paths.put("pubdate", getItemPath() + "/" + ATOM + "published");
    paths.put("updated", getItemPath() + "/" + ATOM + "updated");
    paths.put("ITEM", getItemPath());
    return paths;
  }

  @Override
  public final void addExtraRules(ArrayList rules) {
    // LinkRule reads rel at index 0, type at 1 and href at 2.
    rules.add(new LinkRule(this, com.a.a.a.c.ATTRIBUTE, getItemPath() + "/" + ATOM + "link", new String[]{"rel", "type", "href"}));
    // Added after the ITEM rule, so the entry is reset before its xml:base is stored.
    rules.add(new XmlBaseHandler(this, com.a.a.a.c.ATTRIBUTE, getItemPath(), new String[]{XML_BASE}));
    rules.add(new FeedXmlBaseHandler(this, com.a.a.a.c.ATTRIBUTE, "/" + ATOM + "feed", new String[]{XML_BASE}));
  }

  @Override
  public final String getItemPath() {
    return "/" + ATOM + "feed/" + ATOM + "entry";
  }
}
