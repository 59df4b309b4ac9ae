package O4;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of the included empty-state layout (include_empty): a RelativeLayout root with the
 * empty-state message and image. This name is one of several under which the sources bind it.
 */
public final class EmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout state;

    @NonNull
    public final TextView store;

    @NonNull
    public final AppCompatImageView holder;

    public EmptyLayoutBinding(@NonNull RelativeLayout state,
            @NonNull TextView store,
            @NonNull AppCompatImageView holder) {
        this.state = state;
        this.store = store;
        this.holder = holder;
    }

    @Override
    @NonNull
    public View getRoot() {
        return state;
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static EmptyLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296989;
            TextView store = ViewBindings.findChildViewById(rootView, id);
            if (store == null) {
                break missingId;
            }
            id = 2131296991;
            AppCompatImageView holder = ViewBindings.findChildViewById(rootView, id);
            if (holder == null) {
                break missingId;
            }
            return new EmptyLayoutBinding((RelativeLayout) rootView, store, holder);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
