package fab;

import android.view.ViewGroup;

/** A size an ExtendedFloatingActionButton takes when it extends (material's ExtendedFloatingActionButton.Size). */
public interface SizeProvider {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams getLayoutParams();
}
