/*
 * Holds direct references to the views of the album form so callers reach them without looking
 * them up. The constructor only stores what it is given. Four more fields point at objects already
 * passed in, so a view reached by either name is one view, and getRoot hands out the outer
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

/**
 * Binding of the create/edit word-album form.
 */
public final class ActivityCollectCreateAlbumBinding implements ViewBinding {
    /**
     * The outermost view of the form, the one getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ShapeEditText introEdit;

    @NonNull
    public final LinearLayout paddingLayout;

    @NonNull
    public final ShapeTextView defaultToggle;

    @NonNull
    public final ShapeTextView cancelButton;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final CardView coverCard;

    @NonNull
    public final ShapeTextView coverRemoveButton;

    /**
     * Also reachable as submittingToggle, so a state change made through either name lands on this
     * same button.
     */
    @NonNull
    public final ShapeTextView pickerButton;

    @NonNull
    public final ShapeTextView submitButton;

    @NonNull
    public final AppCompatEditText nameEdit;

    /** The same view as coverRemoveButton, under the name some callers use. */
    @NonNull
    public final ShapeTextView coverOverlay;

    /** The same view as introEdit, under the name some callers use. */
    @NonNull
    public final ShapeEditText introInput;

    /** The same view as nameEdit, under the name some callers use. */
    @NonNull
    public final AppCompatEditText nameInput;

    /** The same view as pickerButton, under the name some callers use. */
    @NonNull
    public final ShapeTextView submittingToggle;

    /**
     * Arguments are positional and five of them are ShapeTextView, so passing two of those in the
     * wrong order still compiles but binds each field to the other button.
     */
    public ActivityCollectCreateAlbumBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull ShapeEditText introEdit,
            @NonNull LinearLayout paddingLayout,
            @NonNull ShapeTextView defaultToggle,
            @NonNull ShapeTextView cancelButton,
            @NonNull AppCompatImageView coverImage,
            @NonNull CardView coverCard,
            @NonNull ShapeTextView coverRemoveButton,
            @NonNull ShapeTextView pickerButton,
            @NonNull ShapeTextView submitButton,
            @NonNull AppCompatEditText nameEdit) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.introEdit = introEdit;
        this.paddingLayout = paddingLayout;
        this.defaultToggle = defaultToggle;
        this.cancelButton = cancelButton;
        this.coverImage = coverImage;
        this.coverCard = coverCard;
        this.coverRemoveButton = coverRemoveButton;
        this.pickerButton = pickerButton;
        this.submitButton = submitButton;
        this.nameEdit = nameEdit;
        // These four take the parameters, not the fields set just above, so their order among
        // these lines does not matter; both names end up on one object.
        this.coverOverlay = coverRemoveButton;
        this.introInput = introEdit;
        this.nameInput = nameEdit;
        this.submittingToggle = pickerButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
