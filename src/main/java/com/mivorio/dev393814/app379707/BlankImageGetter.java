/*
 * Supplies the shared transparent placeholder from EntryCursorAdapter for every image that
 * Html.fromHtml requests, whatever the source string.
 */
package com.mivorio.dev393814.app379707;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class BlankImageGetter implements Html.ImageGetter
{
	@Override
	public final Drawable getDrawable(String source)
	{
		return EntryCursorAdapter.placeholderDrawable;
	}
}
