package app.ui.state;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included empty-state layout (include_empty): a RelativeLayout root with the
 * empty-state message and image. This name is one of several under which the sources bind it.
 */
public final class EmptyStateBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout state;

    /** The same view as state, under the name some callers use. */
    @NonNull
    public final RelativeLayout rootLayout;

    public EmptyStateBinding(@NonNull RelativeLayout state) {
        this.state = state;
        this.rootLayout = state;
    }

    @Override
    @NonNull
    public View getRoot() {
        return state;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        return new EmptyStateBinding((RelativeLayout) rootView);
    }
}
