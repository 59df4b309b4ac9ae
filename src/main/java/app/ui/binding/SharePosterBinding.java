package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import includes.IncludeLayoutBinding;

/**
 * Binding of one invite poster page.
 */
public final class SharePosterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView posterImage;

    @NonNull
    public final TextView posterText;

    @NonNull
    public final IncludeLayoutBinding includeBinding;

    /** The same view as posterText, under the name some callers use. */
    @NonNull
    public final TextView contentText;

    /** The same view as includeBinding, under the name some callers use. */
    @NonNull
    public final IncludeLayoutBinding emptyLayout;

    public SharePosterBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView posterImage,
            @NonNull TextView posterText,
            @NonNull IncludeLayoutBinding includeBinding) {
        this.rootView = rootView;
        this.posterImage = posterImage;
        this.posterText = posterText;
        this.includeBinding = includeBinding;
        this.contentText = posterText;
        this.emptyLayout = includeBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
