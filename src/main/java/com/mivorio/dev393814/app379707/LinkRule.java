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
  public final void a(int p0, String p1, Object p2) {
    FeedEntry e = (FeedEntry) p2;

    switch(p0) {
      // FEED_LINK_REL
      case 0:
        this.linkRel = p1;
        break;
      // FEED_LINK_TYPE
      case 1:
        linkType = p1;
        break;
      // FEED_LINK_VALUE
      // We have gotten the type, rel and value for the link, so we can do stuff with it.
      case 2:
        // The two checks below cannot both pass: an image type is never "text/html", and a null
        // type fails the image check.
        linkValue = p1;

        // HTML links with rel "self" or "alternate" are used as the entry link.
        if(((linkType == null || linkType.equals("text/html")) && (linkRel == null || linkRel.equals("self") || linkRel.equals("alternate")))) {
          e.setField("link", p1);
        }

        // Image enclosures are used as media link and thumbnail.
        if(linkType != null && linkType.indexOf("image") != -1 && linkRel != null && linkRel.equals("enclosure")) {

          e.setField("media_link", p1);
          e.setField("thumb", p1);
        }

        break;
    }

    return;
  }

  final XmlHandlerGroup owner;
}
