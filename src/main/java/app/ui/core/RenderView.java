package app.ui.core;

import android.view.View;

/**
 * A view a renderer was attached to.
 */
public interface RenderView {
    /** The rendered view. */
    View getView();
}
