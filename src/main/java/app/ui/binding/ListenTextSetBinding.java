/*
 * Holds the listening settings dialog's views as final fields filled from the constructor, with
 * the outer ShapeLinearLayout serving as root. It performs no inflation or lookup, so whoever
 * builds it must have found all ten views first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the listening settings dialog.
 */
public final class ListenTextSetBinding implements ViewBinding {
    @NonNull
    public final ShapeLinearLayout dialogLayout;

    @NonNull
    public final ShapeTextView rewardButton;

    @NonNull
    public final ShapeTextView subscribeButton;

    /**
     * lineModeCheck and paragraphModeCheck are plain ImageView while the other three checks are
     * AppCompatImageView, so code that handles all five alike must use the ImageView type.
     */
    @NonNull
    public final ImageView lineModeCheck;

    @NonNull
    public final AppCompatImageView autoNextCheck;

    @NonNull
    public final AppCompatImageView showChineseCheck;

    @NonNull
    public final AppCompatImageView showVideoCheck;

    @NonNull
    public final View optionalDivider;

    @NonNull
    public final RelativeLayout optionalRow;

    @NonNull
    public final ImageView paragraphModeCheck;

    /**
     * Arguments are positional and several share a type (two ShapeTextViews, three
     * AppCompatImageViews, two ImageViews), so swapping them compiles but binds the wrong view.
     */
    public ListenTextSetBinding(@NonNull ShapeLinearLayout dialogLayout,
            @NonNull ShapeTextView rewardButton,
            @NonNull ShapeTextView subscribeButton,
            @NonNull ImageView lineModeCheck,
            @NonNull AppCompatImageView autoNextCheck,
            @NonNull AppCompatImageView showChineseCheck,
            @NonNull AppCompatImageView showVideoCheck,
            @NonNull View optionalDivider,
            @NonNull RelativeLayout optionalRow,
            @NonNull ImageView paragraphModeCheck,
            @NonNull ShapeLinearLayout dialogLayout9) {
        this.dialogLayout = dialogLayout;
        this.rewardButton = rewardButton;
        this.subscribeButton = subscribeButton;
        this.lineModeCheck = lineModeCheck;
        this.autoNextCheck = autoNextCheck;
        this.showChineseCheck = showChineseCheck;
        this.showVideoCheck = showVideoCheck;
        this.optionalDivider = optionalDivider;
        this.optionalRow = optionalRow;
        this.paragraphModeCheck = paragraphModeCheck;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns dialogLayout, the first argument, so the dialog's view tree is whatever that
        // layout contains.
        return dialogLayout;
    }
}
