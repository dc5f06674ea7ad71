/*
 * Uses an RSS enclosure's url as the entry thumbnail when its type contains "image". The rule
 * keeps the type seen at index 0 and acts at index 1, so the attribute list must put type before
 * url; index 2 and later are ignored.
 */
package com.mivorio.dev393814.app379707;

/**
 * An RSS20 <enclosure> image can be used as a thumbnail.
 * <enclosure url="https://example.com/some/image.jpg" length="32506" type="image/jpeg" />
 */
final class EnclosureRule
extends com.a.a.a.a {
  EnclosureRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.linkType = "";
    this.enclosureUrl = "";
    this.owner = owner;
  }

  @Override
  public final void a(int index, String value, Object entry) {
    FeedEntry feedEntry = (FeedEntry)entry;
    switch(index) {
      case 0:
        this.linkType = value;
        break;
      case 1:
        this.enclosureUrl = value;
        // Example: type "audio/mpeg" leaves thumb unchanged.
        if(this.linkType != null && this.linkType.indexOf("image") != -1) {
          feedEntry.setField("thumb", this.enclosureUrl);
        }
        break;
      default:
        break;
    }
  }

  final EntryRules owner;
  private String linkType;
  private String enclosureUrl;
}
