/*
 * Parcelable creator callbacks that rebuild VerticalViewPager.SavedState from a Parcel using the
 * supplied class loader. They also allocate typed SavedState arrays of the requested size.
 */
package app.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

import com.jalrolor.core.view.VerticalViewPager;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }
    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
