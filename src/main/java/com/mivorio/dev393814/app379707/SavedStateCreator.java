/*
 * Rebuilds SlidingPanel saved state from a parcel and makes typed arrays of it, as
 * Parcelable.Creator requires.
 */
package com.mivorio.dev393814.app379707;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
    implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    return new SlidingPanel.SavedState(parcel);
  }

  @Override
  public final Object[] newArray(int size) {
    return new SlidingPanel.SavedState[size];
  }
}
