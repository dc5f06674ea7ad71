package com.mivorio.dev393814.app379707;

import android.view.View;

/**
 * Passes the associated link to the about screen when clicked.
 */
final class LinkClickListener2 implements View.OnClickListener {
  LinkClickListener2(About38077 owner, String link) {
    this.owner = owner;
    this.link = link;
  }

  /**
   * The link is fixed at construction, so every click opens the same link.
   */
  @Override
  public final void onClick(View v) {
    this.owner.openLink(this.link);
  }

  final About38077 owner;
  final String link;
}
