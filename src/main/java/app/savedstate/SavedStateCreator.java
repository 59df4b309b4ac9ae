/*
 * Builds one of two Parcelable types from a Parcel, chosen by kind: 0 gives ExtendableSavedState
 * through that class's own CREATOR, and any other value gives ParcelableSparseArray.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.internal.ParcelableSparseArray;
import com.google.android.material.stateful.ExtendableSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                return ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR).createFromParcel(parcel, classLoader);
            default:
                return new ParcelableSparseArray(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                // The element type matches the type createFromParcel returns for the same kind.
                return new ExtendableSavedState[i];
            default:
                return new ParcelableSparseArray[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Without a class loader, null is passed on as the loader for both kinds.
                return ((Parcelable.ClassLoaderCreator<ExtendableSavedState>) ExtendableSavedState.CREATOR).createFromParcel(parcel, null);
            default:
                return new ParcelableSparseArray(parcel, null);
        }
    }
}
