package com.mivorio.dev393814.app379707;

import android.view.View;

final class AboutLinkListener implements View.OnClickListener {

    final About38077 aboutActivity;
    final String url;

    AboutLinkListener(About38077 about, String url) {
        aboutActivity = about;
        this.url = url;
    }

    /**
     * Passes the stored url unchanged on every click. The listener holds the About38077 instance
     * for as long as it is attached.
     */
    @Override
    public final void onClick(View view) {
        aboutActivity.openLink(url);
    }
}
