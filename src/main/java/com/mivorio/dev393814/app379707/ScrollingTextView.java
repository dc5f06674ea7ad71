package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

//A standard TextView does not scroll the text to the left unless it is focused. By overriding isFocused with true, the
//textview will always be scrolling the text to the left
public class ScrollingTextView extends TextView
{
	public ScrollingTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ScrollingTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	//Only focus gains are passed on, so the view never drops out of scrolling
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	{
		if (focused)
		{
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
		}
	}

	/**
	 * Results:
	 * always true
	 */
    @Override
	public boolean isFocused()
	{
		// A TextView marquee only scrolls while focused, so always reporting focus keeps it
		// moving.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean focused)
	{
		// Window focus losses are dropped as well, so the marquee keeps running behind dialogs.
		if (focused)
		{
			super.onWindowFocusChanged(focused);
		}
	}
}
