/*
 * Parcelable creator for AudioItem; it reads nothing from the parcel and returns a new default
 * instance.
 */
package com.mivorio.dev393814.app379707;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

    AudioItemCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new AudioItem();
    }

    @Override
    public final Object[] newArray(int size) {
        return new AudioItem[size];
    }
}
