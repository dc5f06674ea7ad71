package com.mivorio.dev393814.app379707;

/**
 * Fields are never reset, so each link is judged by the rel and type last stored, even when they
 * came from an earlier link.
 */
final class LinkRule extends com.a.a.a.a {
  private String linkValue = "";
  private String linkRel = "";
  private String linkType = "";

  LinkRule(XmlHandlerGroup owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  @Override
  public final void a(int index, String value, Object entry) {
    FeedEntry feedEntry = (FeedEntry) entry;

    switch(index) {
      // FEED_LINK_REL
      case 0:
        this.linkRel = value;
        break;
      // FEED_LINK_TYPE
      case 1:
        linkType = value;
        break;
      // FEED_LINK_VALUE
      // We have gotten the type, rel and value for the link, so we can do stuff with it.
      case 2:
        // The two checks below cannot both pass: an image type is never "text/html", and a null
        // type fails the image check.
        linkValue = value;

        // HTML links with rel "self" or "alternate" are used as the entry link.
        if(((linkType == null || linkType.equals("text/html")) && (linkRel == null || linkRel.equals("self") || linkRel.equals("alternate")))) {
          feedEntry.setField("link", value);
        }

        // Image enclosures are used as media link and thumbnail.
        if(linkType != null && linkType.indexOf("image") != -1 && linkRel != null && linkRel.equals("enclosure")) {
          feedEntry.setField("media_link", value);
          feedEntry.setField("thumb", value);
        }

        break;
    }
  }

  final XmlHandlerGroup owner;
}
