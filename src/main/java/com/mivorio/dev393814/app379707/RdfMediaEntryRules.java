package com.mivorio.dev393814.app379707;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the image rules of an RSS 1.0 (RDF) item beside RdfEntryRules. It maps no fields and no
 * ITEM, so each item is still stored once, by RdfEntryRules.
 */
public final class RdfMediaEntryRules
extends EntryRules {
  @Override
  public final Map getFieldPaths() {
    return new HashMap();
  }

  @Override
  public final String getItemPath() {
    return RdfEntryRules.ITEM_PATH;
  }
}
