package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

//A ViewPager that lets an ExtendedWebView decide whether it scrolls horizontally itself before the pager
//takes the swipe to change pages.
public class WebViewPager extends ViewPager
{
    public WebViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * A page-area swipe over an ExtendedWebView is given to that view first.
     */
    @Override
    protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y)
    {
    	// The web view alone decides, with dx negated, and its children are not checked. Other
    	// views get the default ViewPager check.
    	return v instanceof ExtendedWebView ? ((ExtendedWebView)v).canScrollContent(-dx) : super.canScroll(v, checkV, dx, x, y);
    }
}
