package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

//Replaces a view with one inflated from a layout, at the same position in its parent
public final class ViewReplacer
{
	/**
	 * Returns null when the view is null, has no inflater or has no parent. Otherwise the new view
	 * takes the old view's index.
	 */
	public static View replaceWithLayout(View view, int layoutId)
	{
		if (view != null)
		{
			LayoutInflater inflater = (LayoutInflater)view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (inflater != null)
			{
				ViewGroup parent = (ViewGroup)view.getParent();

				if (parent != null)
				{
					int index = parent.indexOfChild(view);

					parent.removeView(view);

					// Not attached here, so addView can insert it at the saved index. The parent
					// still supplies its layout params.
					view = inflater.inflate(layoutId, parent, false);
					parent.addView(view, index);
					return view;
				}
			}
		}	
		return null;
	}
}
