package com.mivorio.dev393814.app379707;

import android.view.View;

//Click listener used by About38077 to open a link
final class AboutLinkListener implements View.OnClickListener
{
	final About38077 about;
	final String url;
	
	AboutLinkListener(About38077 about, String url)
	{
		this.about = about;
		this.url = url;
	}
	
	public final void onClick(View v)
	{
		// Opens the URL given at construction through the About38077 that owns it.
		about.openLink(url);
	}
}
