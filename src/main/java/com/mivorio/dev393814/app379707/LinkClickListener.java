/*
 * Forwards a click on any view to About38077.openLink with the URL captured at construction.
 */
package com.mivorio.dev393814.app379707;

import android.view.View;

final class LinkClickListener implements View.OnClickListener
{
	final About38077 owner;
	final String url;
	LinkClickListener(About38077 loader,String link)
	{
		owner = loader;
		url = link;
	}
	@Override
	public final void onClick(View view)
	{
		owner.openLink(url);
	}
}
