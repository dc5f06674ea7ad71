/*
 * Copies the url attribute of a media thumbnail directly under the item into the entry's thumb
 * field, replacing any earlier value.
 */
package com.mivorio.dev393814.app379707;

// <media:thumbnail> image
final class ThumbnailRule
extends com.a.a.a.a {
  ThumbnailRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  @Override
  public final void a(int index, String value, Object entry) {
    ((FeedEntry)entry).setField("thumb", value);
  }


  final EntryRules owner;
}
