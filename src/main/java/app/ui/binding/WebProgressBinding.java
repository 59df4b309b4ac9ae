/*
 * Inflates a web page screen and binds its toolbar, loading bar, header and footer rows, text
 * views, WebView, action layout and retry text. inflate finds each required child by id in a fixed
 * order and constructs the binding only after every lookup succeeds. The first missing view stops
 * the chain and is reported by resource name in a NullPointerException. Unlike the other bindings
 * here it has no superclass. Its contentLayout field is the root LinearLayout itself, because
 * inflate passes the root for both parameters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;

import app.spannable.SpannableRenderer;

public final class WebProgressBinding implements ViewBinding {
    /**
     * Root of the inflated layout; inflate also stores this same object as contentLayout.
     */
    public final LinearLayout rootView;

    /**
     * Same object as rootView when built through inflate. A caller using the constructor directly
     * may pass a different view.
     */
    public final LinearLayout contentLayout;
    public final SpannableRenderer toolbar;
    public final ProgressBar loadingBar;
    public final LinearLayout headerLayout;
    public final TextView backText;
    public final AppCompatImageView closeIcon;
    public final LinearLayout footerLayout;
    public final TextView urlText;
    public final TextView errorText;
    public final WebView webView;
    public final ShapeLinearLayout actionLayout;
    public final AppCompatTextView retryText;

    /**
     * Plain field assignment with no null checks; only inflate guarantees that every view exists.
     */
    public WebProgressBinding(
            LinearLayout rootView,
            LinearLayout contentLayout,
            SpannableRenderer toolbar,
            ProgressBar loadingBar,
            LinearLayout headerLayout,
            TextView backText,
            AppCompatImageView closeIcon,
            LinearLayout footerLayout,
            TextView urlText,
            TextView errorText,
            WebView webView,
            ShapeLinearLayout actionLayout,
            AppCompatTextView retryText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.loadingBar = loadingBar;
        this.headerLayout = headerLayout;
        this.backText = backText;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.urlText = urlText;
        this.errorText = errorText;
        this.webView = webView;
        this.actionLayout = actionLayout;
        this.retryText = retryText;
    }

    public static WebProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent, which only supplies layout parameters; the caller
        // attaches getRoot itself.
        View view = inflater.inflate(2131493020, parent, false);
        // The cast comes before any lookup, so a layout whose root is not a LinearLayout fails
        // with ClassCastException before any missing-view check runs.
        LinearLayout rootView = (LinearLayout) view;
        // id is overwritten before each lookup, so after a failed check it still holds the id of
        // the view that was not found.
        int id = 2131296988;
        View toolbarView = ViewBindings.findChildViewById(view, id);
        if (toolbarView != null) {
            // Bound first, so the toolbar's child views are resolved through
            // SpannableRenderer.bind from toolbarView.
            SpannableRenderer toolbar = SpannableRenderer.bind(toolbarView);
            id = 2131297371;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (loadingBar != null) {
                id = 2131298007;
                LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = 2131298016;
                    TextView backText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (backText != null) {
                        id = 2131298022;
                        // Required but not kept by this binding
                        AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        // A null backIcon still stops inflation with the missing-view error, even
                        // though the constructor has no parameter for it.
                        if (backIcon != null) {
                            id = 2131298049;
                            AppCompatImageView closeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (closeIcon != null) {
                                id = 2131298125;
                                LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (footerLayout != null) {
                                    id = 2131298126;
                                    TextView urlText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (urlText != null) {
                                        id = 2131298127;
                                        TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (errorText != null) {
                                            id = 2131298128;
                                            // Cast to android.webkit.WebView, so the layout must
                                            // declare that class or a subclass of it at this id.
                                            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                                            if (webView != null) {
                                                id = 2131298131;
                                                ShapeLinearLayout actionLayout =
                                                        (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (actionLayout != null) {
                                                    id = 2131298132;
                                                    AppCompatTextView retryText =
                                                            (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                    if (retryText != null) {
                                                        // rootView fills both the root and contentLayout
                                                        // parameters; no separate content view is looked up.
                                                        return new WebProgressBinding(
                                                                rootView,
                                                                rootView,
                                                                toolbar,
                                                                loadingBar,
                                                                headerLayout,
                                                                backText,
                                                                closeIcon,
                                                                footerLayout,
                                                                urlText,
                                                                errorText,
                                                                webView,
                                                                actionLayout,
                                                                retryText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the last id tried becomes
        // part of the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
