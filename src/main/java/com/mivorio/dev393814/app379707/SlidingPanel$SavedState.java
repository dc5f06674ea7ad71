package com.mivorio.dev393814.app379707;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class SlidingPanel$SavedState extends View.BaseSavedState
{
	int value;

	private SlidingPanel$SavedState(Parcel in)
	{
		super(in);
		// Read after the superclass state, in the same order writeToParcel writes it.
		value = in.readInt();
	}

	/**
	 * The unused byte only tells this constructor apart from the private one.
	 */
	SlidingPanel$SavedState(Parcel in, byte ignored)
	{
		this(in);
	}

	public void writeToParcel(Parcel out, int flags)
	{
		super.writeToParcel(out, flags);
		out.writeInt(value);
	}

	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
}
