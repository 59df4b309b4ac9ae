/*
 * Inflates a simple web page layout and keeps its root, divider, WebView and title text. inflate
 * also requires a toolbar and a status text, but drops them after the null checks. The constructor
 * passes the root twice to ShopPageBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.spannable.SpannableRenderer;

public final class WebViewBinding extends ShopPageBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final View divider;
    public final WebView webView;
    public final TextView titleText;

    public WebViewBinding(LinearLayout rootView, View divider, WebView webView, TextView titleText) {
        // Both superclass arguments are the same root LinearLayout.
        super(rootView, rootView);
        this.rootView = rootView;
        this.divider = divider;
        this.webView = webView;
        this.titleText = titleText;
    }

    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131493018, parent, false);
        int id = 2131296988;
        View toolbarView = ViewBindings.findChildViewById(view, id);
        if (toolbarView != null) {
            // The toolbar and status text are required but not kept by this binding
            SpannableRenderer.bind(toolbarView);
            id = 2131298099;
            // Looked up as a plain View, so any view type at this id passes.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider != null) {
                id = 2131298128;
                WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
                if (webView != null) {
                    id = 2131298129;
                    // Checked for presence only; it is not passed to the constructor.
                    TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (statusText != null) {
                        id = 2131298130;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            // The root is cast only here, after all lookups, so a missing child is
                            // reported before a wrong root type would be.
                            return new WebViewBinding((LinearLayout) view, divider, webView, titleText);
                        }
                    }
                }
            }
        }
        // Reports the last id tried, which is the first view found missing in lookup order.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
