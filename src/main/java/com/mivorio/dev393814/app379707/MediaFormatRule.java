package com.mivorio.dev393814.app379707;

/**
 * Uses the YouTube format attribute of a <media:content> tag to pick the media link.
 */
final class MediaFormatRule extends com.a.a.a.a {
  MediaFormatRule(EntryRules owner, com.a.a.a.c accessType, String xPath, String ... args) {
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
      // FORMAT
      case 1:
        // Only a format of exactly "5" sets media_link, using the url stored at index 0. Any other
        // format leaves media_link unchanged.
        mediaFormat = value;
        // We have gotten the format for the link, so we can do stuff with it.
        if(mediaFormat != null && mediaFormat.equals("5")) {
          feedEntry.setField("media_link", mediaUrl);
        }
        break;
    }
  }

  final EntryRules owner;

  private String mediaUrl = "";
  private String mediaFormat = "";
}
