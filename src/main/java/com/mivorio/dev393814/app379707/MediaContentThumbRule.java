package com.mivorio.dev393814.app379707;

/**
 * An RSS20 feed used a <media:content> link as an image source.
 * <media:content height="267" width="200" url="http://..." type="image/jpeg" medium="image"/>
 * Only image types are used here.
 */
final class MediaContentThumbRule extends com.a.a.a.a {
  MediaContentThumbRule(EntryRules owner, com.a.a.a.c accessType, String xPath,
      String ... args) {
    super(accessType, xPath, args);
    this.owner = owner;
  }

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
        // Null or non-image types change nothing.
        mediaType = value;
        // We have gotten the type for the link, so we can do stuff with it.
        if(mediaType != null) {
          if(mediaType.indexOf("image") != -1) {
            // Only use the image as thumb if none is set yet
            if("".equals(feedEntry.thumb)) {
              feedEntry.setField("thumb", mediaUrl);
            }

            // media_link is overwritten for every image, even when thumb was already set.
            feedEntry.setField("media_link", mediaUrl);
          }
        }
        break;
    }
  }

  final EntryRules owner;

  private String mediaUrl = "";
  private String mediaType = "";
}
