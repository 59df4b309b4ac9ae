package common;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included empty-state layout (include_empty): a RelativeLayout root with the
 * empty-state message and image. This name is one of several under which the sources bind it.
 */
public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    public EmptyLayoutBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        return new EmptyLayoutBinding((RelativeLayout) rootView);
    }
}
