package com.mivorio.dev393814.app379707;

import android.content.Context;

/**
 * Reads the app's link setting, the string resource link_setting.
 */
final class LinkHelper
{
	boolean matches(Context context, String value)
	{
		return context.getString(R.string.link_setting).equals(value);
	}
}
