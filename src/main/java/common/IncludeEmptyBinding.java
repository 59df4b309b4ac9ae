package common;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included empty-state layout (include_empty): a RelativeLayout root with the
 * empty-state message and image. This name is one of several under which the sources bind it.
 */
public final class IncludeEmptyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout state;

    public IncludeEmptyBinding(@NonNull RelativeLayout state) {
        this.state = state;
    }

    @Override
    @NonNull
    public View getRoot() {
        return state;
    }

    @NonNull
    public static IncludeEmptyBinding bind(@NonNull View rootView) {
        return new IncludeEmptyBinding((RelativeLayout) rootView);
    }
}
