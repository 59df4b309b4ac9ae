package includes;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the included empty-state layout (include_empty): a RelativeLayout root with the
 * empty-state message and image. This name is one of several under which the sources bind it.
 */
public final class IncludeLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    public IncludeLayoutBinding(@NonNull RelativeLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludeLayoutBinding bind(@NonNull View rootView) {
        return new IncludeLayoutBinding((RelativeLayout) rootView);
    }
}
