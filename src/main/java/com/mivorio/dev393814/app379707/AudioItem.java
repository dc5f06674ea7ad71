package com.mivorio.dev393814.app379707;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Parcelable with no state of its own; AudioItemCreator makes it.
 */
final class AudioItem implements Parcelable
{
	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	AudioItem()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
	}
}
