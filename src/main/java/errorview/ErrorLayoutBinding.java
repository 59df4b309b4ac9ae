package errorview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tellario.vision.R;

/**
 * Binding of the included load-error block (layout_error): a LinearLayout with the error message
 * and the retry button.
 */
public final class ErrorLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ErrorLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Checks that the message and the retry button are present; throws NullPointerException otherwise. */
    @NonNull
    public static ErrorLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.tvErrorMsg;
        if (ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.btnRetry;
            if (ViewBindings.findChildViewById(rootView, id) != null) {
                return new ErrorLayoutBinding((LinearLayout) rootView);
            }
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
