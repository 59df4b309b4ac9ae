package app.ui.core;

import android.view.ViewGroup;

/**
 * Where a renderer or view factory puts the view it creates.
 */
public interface ParentState {
    /** The view the new view goes into. */
    ViewGroup getParent();
}
