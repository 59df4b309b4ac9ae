package app.ui.core;

import android.view.View;

/**
 * A view made by a view factory.
 */
public interface CreatedView {
    /** The created view. */
    View getView();
}
