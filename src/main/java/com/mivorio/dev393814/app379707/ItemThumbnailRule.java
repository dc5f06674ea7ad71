package com.mivorio.dev393814.app379707;

/**
 * Uses a <media:thumbnail> inside a <media:group> as the thumbnail.
 */
final class ItemThumbnailRule
extends com.a.a.a.a {
  ItemThumbnailRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  /**
   * Same effect as GroupThumbnailRule; whichever value is handled last sets thumb.
   */
  @Override
  public final void a(int index, String value, Object entry) {
    ((FeedEntry)entry).setField("thumb", value);
  }


  final EntryRules owner;
}
