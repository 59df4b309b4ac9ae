package spannable;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the open-or-exchange VIP popup (kind 4): a FrameLayout root, the exchange-code
 * input, and two buttons with their labels. Callers cast the fields to the view classes.
 */
public final class OpenExchangeBinding implements ViewBinding {
    public final int kind;
    @NonNull
    public final View rootLayout;
    @NonNull
    public final View codeInput;
    @NonNull
    public final View primaryButton;
    @NonNull
    public final View primaryLabel;
    @NonNull
    public final View secondaryButton;
    @NonNull
    public final View secondaryLabel;
    /** The two labels as text views: the texts of the first and the second exchange code. */
    @NonNull
    public final TextView tvCodeText1;
    @NonNull
    public final TextView tvCodeText2;

    /** The root is passed twice (as root and as the content layout); both are the same view. */
    public OpenExchangeBinding(@NonNull View rootLayout, @NonNull View codeInput, @NonNull View primaryButton,
            @NonNull View primaryLabel, @NonNull View secondaryButton, @NonNull View secondaryLabel,
            @NonNull View contentLayout, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.codeInput = codeInput;
        this.primaryButton = primaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryButton = secondaryButton;
        this.secondaryLabel = secondaryLabel;
        this.tvCodeText1 = (TextView) primaryLabel;
        this.tvCodeText2 = (TextView) secondaryLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
