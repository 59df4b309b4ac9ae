package emptyview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of the included empty-state layout (include_empty): a RelativeLayout root with the
 * empty-state message and image. This name is one of several under which the sources bind it.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    /** The same view as emptyLayout, under the name some callers use. */
    @NonNull
    public final RelativeLayout root;

    public EmptyViewBinding(@NonNull RelativeLayout emptyLayout,
            @NonNull TextView emptyText) {
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.root = emptyLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return emptyLayout;
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296989;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            return new EmptyViewBinding((RelativeLayout) rootView, emptyText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
