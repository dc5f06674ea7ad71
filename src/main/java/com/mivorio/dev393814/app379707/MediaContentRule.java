package com.mivorio.dev393814.app379707;

/**
 * An RSS20 feed used a <media:content> link as an image source.
 * <media:content height="267" width="200" url="http://..." type="image/jpeg" medium="image"/>
 */
final class MediaContentRule extends com.a.a.a.a {
  MediaContentRule(Rss20EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

  /**
   * Indices other than 0 and 1 are ignored.
   */
  @Override
  public final void a(int index, String value, Object entry) {
    FeedEntry feedEntry = (FeedEntry) entry;

    switch(index) {
      // URL
      case 0:
        mediaUrl = value;
        break;
      // TYPE
      case 1:
        // media_link is set here at index 1 from the url stored at index 0. Any type containing
        // "image", such as "image/jpeg", qualifies.
        mediaType = value;

        // We have gotten the type for the link, so we can do stuff with it.
        if(mediaType != null && mediaType.indexOf("image") != -1) {
          feedEntry.setField("media_link", mediaUrl);
        }

        break;
    }
  }

  final Rss20EntryRules owner;

  private String mediaUrl = "";
  private String mediaType = "";
}
