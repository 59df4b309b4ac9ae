package spannable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the user-agreement / privacy consent popup (kind 3): a CardView root with the
 * title, the agreement text, the agree and disagree buttons and a divider. Callers cast the
 * fields to the view classes.
 */
public final class AuthorityDialogBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final View cardView;
    @NonNull
    public final View disagreeButton;
    @NonNull
    public final View agreeButton;
    @NonNull
    public final View contentText;
    @NonNull
    public final View titleText;
    @NonNull
    public final View dividerView;

    /** The root card is passed twice (as root and as the card); both are the same view. */
    public AuthorityDialogBinding(@NonNull View root, @NonNull View cardView, @NonNull View disagreeButton,
            @NonNull View agreeButton, @NonNull View contentText, @NonNull View titleText, @NonNull View dividerView,
            int kind) {
        this.kind = kind;
        this.cardView = cardView;
        this.disagreeButton = disagreeButton;
        this.agreeButton = agreeButton;
        this.contentText = contentText;
        this.titleText = titleText;
        this.dividerView = dividerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }
}
