package include;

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
    public final RelativeLayout rootLayout;

    /** The same view as rootLayout, under the name some callers use. */
    @NonNull
    public final RelativeLayout layout;

    public EmptyLayoutBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.layout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        return new EmptyLayoutBinding((RelativeLayout) rootView);
    }
}
