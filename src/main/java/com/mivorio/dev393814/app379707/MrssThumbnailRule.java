package com.mivorio.dev393814.app379707;

// <media:thumbnail> image with the namespace written without a trailing slash
final class MrssThumbnailRule
extends com.a.a.a.a {
  MrssThumbnailRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  /**
   * Same as ThumbnailRule. This separate rule covers the namespace spelled without a trailing
   * slash.
   */
  @Override
  public final void a(int index, String value, Object entry) {
    ((FeedEntry)entry).setField("thumb", value);
  }


  final EntryRules owner;
}
