package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two popups; the kind passed to the constructor says which views the five
 * arguments are. Kind 5 is the exchange-code dialog (CardView root; two text buttons, a banner,
 * an image, the code input). Kind 6 is the home banner dialog (LinearLayout root; an inner layout,
 * three images, a card). Callers cast the fields to the view classes of their kind.
 */
public final class DialogBinding implements ViewBinding {
    public static final int KIND_EXCHANGE_INPUT = 5;
    public static final int KIND_HOME_BANNER = 6;

    public final int kind;
    @NonNull
    public final View root;
    /** Kind 5: the first text button. Kind 6: the inner layout. */
    @NonNull
    public final View primaryView;
    /** Kind 5: the banner. Kind 6: the second image. */
    @NonNull
    public final View secondaryView;
    /** Kind 5: the second text button. Kind 6: the third image. */
    @NonNull
    public final View tertiaryView;
    /** Kind 5: the image shown instead of the banner. Kind 6: the banner image. */
    @NonNull
    public final View imageView;
    /** The card: the root for kind 5, the inner card for kind 6. */
    @NonNull
    public final View cardView;
    /** The layout that holds the content: the root in both kinds. */
    @NonNull
    public final View contentLayout;
    /** Kind 5: the code input. Null for kind 6. */
    @Nullable
    public final View inputView;
    /** The code input under the name the exchange click listener reads (kind 5). */
    @Nullable
    public final View inputEdit;
    /** The banner image under the name the image loader reads (kind 6: the first image). */
    @NonNull
    public final View bannerImage;
    /** The "don't show again" check image (kind 6: the third image, inside the row that toggles it;
     *  the second image is the close button). */
    @NonNull
    public final View checkImage;

    public DialogBinding(@NonNull View root, @NonNull View first, @NonNull View second, @NonNull View third,
            @NonNull View fourth, @NonNull View fifth, int kind) {
        this.kind = kind;
        this.root = root;
        this.contentLayout = root;
        if (kind == KIND_EXCHANGE_INPUT) {
            this.primaryView = first;
            this.tertiaryView = second;
            this.secondaryView = third;
            this.imageView = fourth;
            this.inputView = fifth;
            this.cardView = root;
        } else {
            this.primaryView = first;
            this.imageView = second;
            this.secondaryView = third;
            this.tertiaryView = fourth;
            this.cardView = fifth;
            this.inputView = null;
        }
        this.inputEdit = this.inputView;
        this.bannerImage = this.imageView;
        this.checkImage = kind == KIND_EXCHANGE_INPUT ? this.secondaryView : this.tertiaryView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
