package common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.spannable.SpannableRenderer;

/**
 * The included empty-state block (include_empty) under the name ArticleStatisticsFragment binds
 * it with. It is a SpannableRenderer of kind 1, the form NestedListBinding stores as its footer.
 */
public final class TitleBarBinding extends SpannableRenderer {

    public TitleBarBinding(@NonNull RelativeLayout root, @NonNull TextView messageText,
            @NonNull AppCompatImageView stateImage) {
        super(1, root, messageText, root, stateImage);
    }

    /** Looks up the block's views; throws NullPointerException naming the first one missing. */
    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = 2131296986;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296987;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131296989;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = 2131296991;
            AppCompatImageView stateImage = ViewBindings.findChildViewById(rootView, id);
            if (stateImage == null) {
                break missingId;
            }
            return new TitleBarBinding((RelativeLayout) rootView, messageText, stateImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
