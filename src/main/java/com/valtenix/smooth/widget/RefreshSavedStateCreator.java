/*
 * Rebuilds RefreshLayout.SavedState from a Parcel and allocates typed arrays of it.
 */
package com.valtenix.smooth.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class RefreshSavedStateCreator implements Parcelable.Creator{

    @Override
    public final Object createFromParcel(Parcel parcel){
        RefreshLayout.SavedState savedState = new RefreshLayout.SavedState(parcel);
        // Read after the SavedState constructor has consumed its own data, so the writer must put
        // this int after that data.
        savedState.state = parcel.readInt();
        return savedState;
    }

    @Override
    public final Object[] newArray(int size){
        return new RefreshLayout.SavedState[size];
    }
}
