/*
 * A LinearLayout panel that reads an animation duration from its XML attributes and loads a fade
 * animation when built, with a PanelHideListener bound to it and a SavedState that carries one int
 * through a Parcel.
 */
package com.mivorio.dev393814.app379707;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout
{
	private int duration = 300;
    private boolean isOpen = false;
	
    private Animation animation = null;
    Animation.AnimationListener animationListener = new PanelHideListener(this);
    
    public SlidingPanel(Context context, AttributeSet attr)
    {
    	super(context, attr);
    	TypedArray a = context.obtainStyledAttributes(attr, R.styleable.SlidingPanel, 0, 0);

        // The duration is in milliseconds, with 300 used when unset.
        duration = a.getInt(R.styleable.SlidingPanel_duration, 300);

        // Recycling hands the TypedArray back to the framework, so it must come after every read
        // from it.
        a.recycle();
        
        animation = AnimationUtils.loadAnimation(context, R.anim.fade);
        
    }

	static class SavedState extends View.BaseSavedState
	{
		int value;

		/**
		 * Fields are read in the order writeToParcel writes them, base state first and then value.
		 */
		SavedState(Parcel in)
		{
			super(in);
			value = in.readInt();
		}

		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(value);
		}

		/**
		 * Android rebuilds a Parcelable through its public static CREATOR field.
		 */
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	}
}
