/*
 * Forwards every click on the attached view to About38077.openLink with the link captured at
 * construction.
 */
package com.mivorio.dev393814.app379707;

import android.view.View;

final class AboutLinkClickListener implements View.OnClickListener {
	final About38077 about;
	final String link;

	AboutLinkClickListener(About38077 about, String link) {
		this.about = about;
		this.link = link;
	}
	
	@Override
	public void onClick(View v) {
		about.openLink(link);
	}	
}
