package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells WebViewPager whether its content can still scroll sideways.
 */
public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Negative direction: towards the left edge; positive: towards the right edge.
	 */
	public boolean canScrollContent(int direction) {
		return canScrollHorizontally(direction);
	}
}
