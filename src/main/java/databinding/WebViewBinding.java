/*
 * Collects the root layout, progress bar, title bar and WebView of the in-app web screen and
 * returns the root layout from getRoot.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import binding.WebActivityBinding;
import com.example.core.widget.view.MyTitleView;

/**
 * Binding of the in-app web page screen (title bar, progress bar, web view, error block).
 */
public final class WebViewBinding extends WebActivityBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MyTitleView titleView;

    @NonNull
    public final WebView webView;

    public WebViewBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressBar,
            @NonNull MyTitleView titleView,
            @NonNull WebView webView) {
        // The root, progress bar and WebView also go to the WebActivityBinding base; titleView
        // does not, so only code holding this concrete type sees it.
        super(rootView, progressBar, webView);
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The same layout handed to the base as its first argument.
        return rootView;
    }
}
