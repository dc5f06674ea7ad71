/*
 * Copies the url attribute of a media thumbnail nested in media content into the entry's thumb
 * field, replacing any thumbnail set before.
 */
package com.mivorio.dev393814.app379707;

// <media:content> image - <media:thumbnail> images within <media:content> tags.
final class ContentThumbnailRule
extends com.a.a.a.a {
  ContentThumbnailRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  @Override
  public final void a(int index, String value, Object entry) {
    ((FeedEntry)entry).setField("thumb", value);
  }


  final EntryRules owner;
}
