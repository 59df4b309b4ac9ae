package sizing;

import android.view.ViewGroup;

/**
 * The size an extended floating action button takes in one of its states (extended or wrapping
 * its content): width, height, start and end padding, and the layout params to set for it.
 */
public interface ShareInvitePresenter {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
