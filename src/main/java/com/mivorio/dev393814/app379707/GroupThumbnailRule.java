/*
 * Copies the url attribute of a media thumbnail inside a media group into the entry's thumb field,
 * overwriting any earlier thumbnail.
 */
package com.mivorio.dev393814.app379707;

// <media:thumbnail> image inside a <media:group>
final class GroupThumbnailRule
extends com.a.a.a.a {
  GroupThumbnailRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  @Override
  public final void a(int index, String value, Object entry) {
    ((FeedEntry)entry).setField("thumb", value);
  }


  final EntryRules owner;
}
