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
  public final void a(int p0, String p1, Object p2) {
    FeedEntry e = (FeedEntry) p2;

    switch(p0) {
      // URL
      case 0:
        mediaUrl = p1;
        break;
      // TYPE
      case 1:
        // Null or non-image types change nothing.
        mediaType = p1;
        // We have gotten the type for the link, so we can do stuff with it.
        if(mediaType != null) {
          if(mediaType.indexOf("image") != -1) {
            // Only use the image as thumb if none is set yet
            if("".equals(e.thumb)) {
              e.setField("thumb", mediaUrl);
            }

            // media_link is overwritten for every image, even when thumb was already set.
            e.setField("media_link", mediaUrl);
          }
        }
        break;
    }

    return;
  }

  final EntryRules owner;

  private String mediaUrl = "";
  private String mediaType = "";
}
