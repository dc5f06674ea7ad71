/*
 * Turns the type, rel and href attributes of an Atom link element into fields on a FeedEntry. The
 * base rule calls a() once per attribute with its position in the attribute list. This rule stores
 * type and rel and acts only when href arrives at index 2, so the list must be given in exactly
 * that order.
 */
package com.mivorio.dev393814.app379707;

// An <atom:link> with rel="enclosure" type="image/jpg, gif, etc." 
final class AtomLinkRule
extends com.a.a.a.a {

  AtomLinkRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.linkType = "";
    this.linkRel = "";
    this.thumbHref = "";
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
        this.linkRel = value;
        break;
      case 2:
        this.thumbHref = value;
        // An image link via an enclosure tag.
        if(this.linkType != null && this.linkType.indexOf("image") != -1 && this.linkRel != null && this.linkRel.equals("enclosure")) {
          feedEntry.setField("media_link", this.thumbHref);
          feedEntry.setField("thumb", this.thumbHref);
        }

        // This is used for the link
        if(this.linkType == null || this.linkType.equals("text/html")) {
          if(this.linkRel == null || this.linkRel.equals("self") || this.linkRel.equals("alternate")) {
            // The main link for the item.
            feedEntry.setField("link", value);
          }
        }

        break;
    }

  }

  final EntryRules owner;

  private String linkType;
  private String linkRel;
  private String thumbHref;
}
