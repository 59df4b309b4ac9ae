/*
 * Gives the sign-in screen's 25 views typed fields and builds them from the activity_login layout.
 * inflate creates the view tree, optionally adds it to a parent, then hands the tree to bind. bind
 * finds each of the 24 children by id in a fixed order and calls the constructor only when all are
 * found; otherwise it throws, naming the first absent id. The root itself is cast to LinearLayout,
 * so the layout's top element must be one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;

/**
 * Binding of the sign-in page: mobile + SMS code, password and e-mail sign-in, the agreement check.
 */
public final class LoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MyTitleView titleView;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Typed only as View, so bind accepts a view of any class under panel_anchor.
     */
    @NonNull
    public final View panelAnchor;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout phoneLayout;

    /**
     * phoneInput and emailInput are separate fields that bind always fills together; which one is
     * visible is up to callers.
     */
    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final LinearLayout codeLayout;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final ShapeTextView sendCodeButton;

    @NonNull
    public final LinearLayout passwordLayout;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final LinearLayout forgetLayout;

    @NonNull
    public final TextView forgotButton;

    @NonNull
    public final ShapeLinearLayout loginLayout;

    @NonNull
    public final TextView submitText;

    @NonNull
    public final ShapeTextView backButton;

    @NonNull
    public final LinearLayout registerLayout;

    @NonNull
    public final TextView registerText;

    @NonNull
    public final TextView tipText;

    /**
     * An image view, not a CompoundButton, so it carries no checked state of its own; callers must
     * keep that state themselves.
     */
    @NonNull
    public final AppCompatImageView agreementCheck;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final TextView privacyText;

    /**
     * Stores the 25 views as given and looks nothing up, so code that builds it directly instead
     * of through bind must supply views from one tree itself.
     */
    public LoginBinding(@NonNull LinearLayout root,
            @NonNull MyTitleView titleView,
            @NonNull NestedScrollView scrollView,
            @NonNull View panelAnchor,
            @NonNull LinearLayout panel,
            @NonNull TextView titleText,
            @NonNull LinearLayout phoneLayout,
            @NonNull AppCompatEditText phoneInput,
            @NonNull AppCompatEditText emailInput,
            @NonNull LinearLayout codeLayout,
            @NonNull AppCompatEditText codeInput,
            @NonNull ShapeTextView sendCodeButton,
            @NonNull LinearLayout passwordLayout,
            @NonNull AppCompatEditText passwordInput,
            @NonNull LinearLayout forgetLayout,
            @NonNull TextView forgotButton,
            @NonNull ShapeLinearLayout loginLayout,
            @NonNull TextView submitText,
            @NonNull ShapeTextView backButton,
            @NonNull LinearLayout registerLayout,
            @NonNull TextView registerText,
            @NonNull TextView tipText,
            @NonNull AppCompatImageView agreementCheck,
            @NonNull TextView agreementText,
            @NonNull TextView privacyText) {
        this.root = root;
        this.titleView = titleView;
        this.scrollView = scrollView;
        this.panelAnchor = panelAnchor;
        this.panel = panel;
        this.titleText = titleText;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.emailInput = emailInput;
        this.codeLayout = codeLayout;
        this.codeInput = codeInput;
        this.sendCodeButton = sendCodeButton;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.forgetLayout = forgetLayout;
        this.forgotButton = forgotButton;
        this.loginLayout = loginLayout;
        this.submitText = submitText;
        this.backButton = backButton;
        this.registerLayout = registerLayout;
        this.registerText = registerText;
        this.tipText = tipText;
        this.agreementCheck = agreementCheck;
        this.agreementText = agreementText;
        this.privacyText = privacyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout that bind cast from rootView, which is the view inflate
        // produced.
        return root;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflate with no parent and no attach; the caller must attach getRoot()
        // itself, for example by passing it to setContentView.
        return inflate(inflater, null, false);
    }

    /** Inflates the layout; the root is added to parent only when attachToParent is true. */
    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching, so LayoutInflater returns
        // the layout's own root rather than parent; parent still supplies layout params, and bind
        // receives the LinearLayout it expects.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches only under the newly inflated root, not the rest of parent.
        return bind(root);
    }

    /** Looks up every child view; throws NullPointerException naming the first one that is missing. */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the resource id
        // of the lookup that failed.
        int id;
        // Labelled block used as a forward jump: each null result breaks out to the throw below
        // and skips the remaining lookups, and the block's final return keeps the success path
        // from ever reaching the throw.
        missingId: {
            // Lookups run in field order; if both title_view and panel are absent, only title_view
            // is reported, because the first null ends the search.
            id = R.id.title_view;
            MyTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.panel_anchor;
            View panelAnchor = ViewBindings.findChildViewById(rootView, id);
            if (panelAnchor == null) {
                break missingId;
            }
            id = R.id.panel;
            LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.phone_layout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }
            id = R.id.phone_input;
            AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.email_input;
            AppCompatEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.code_layout;
            LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }
            id = R.id.code_input;
            AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.send_code_button;
            ShapeTextView sendCodeButton = ViewBindings.findChildViewById(rootView, id);
            if (sendCodeButton == null) {
                break missingId;
            }
            id = R.id.password_layout;
            LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }
            id = R.id.password_input;
            AppCompatEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.forget_layout;
            LinearLayout forgetLayout = ViewBindings.findChildViewById(rootView, id);
            if (forgetLayout == null) {
                break missingId;
            }
            id = R.id.forgot_button;
            TextView forgotButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotButton == null) {
                break missingId;
            }
            id = R.id.login_layout;
            ShapeLinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }
            id = R.id.submit_text;
            TextView submitText = ViewBindings.findChildViewById(rootView, id);
            if (submitText == null) {
                break missingId;
            }
            id = R.id.back_button;
            ShapeTextView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.register_layout;
            LinearLayout registerLayout = ViewBindings.findChildViewById(rootView, id);
            if (registerLayout == null) {
                break missingId;
            }
            id = R.id.register_text;
            TextView registerText = ViewBindings.findChildViewById(rootView, id);
            if (registerText == null) {
                break missingId;
            }
            id = R.id.tip_text;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }
            id = R.id.agreement_check;
            AppCompatImageView agreementCheck = ViewBindings.findChildViewById(rootView, id);
            if (agreementCheck == null) {
                break missingId;
            }
            id = R.id.agreement_text;
            TextView agreementText = ViewBindings.findChildViewById(rootView, id);
            if (agreementText == null) {
                break missingId;
            }
            id = R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so rootView must itself be a LinearLayout;
            // otherwise this throws ClassCastException after all 24 lookups have passed. Arguments
            // follow the constructor's order.
            return new LoginBinding((LinearLayout) rootView, titleView, scrollView, panelAnchor, panel, titleText, phoneLayout, phoneInput, emailInput, codeLayout, codeInput, sendCodeButton, passwordLayout, passwordInput, forgetLayout, forgotButton, loginLayout, submitText, backButton, registerLayout, registerText, tipText, agreementCheck, agreementText, privacyText);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so for a missing
        // code_input the message ends in id/code_input rather than a bare number.
        String missingName = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it; it signals that the
        // inflated layout lacks a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
