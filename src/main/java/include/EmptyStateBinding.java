package include;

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
    public final RelativeLayout stateLayout;

    public EmptyStateBinding(@NonNull RelativeLayout stateLayout) {
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return stateLayout;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        return new EmptyStateBinding((RelativeLayout) rootView);
    }
}
