package app.ui.binding;

import android.webkit.WebView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type of the web page screen under the name its web clients use.
 */
public abstract class WebActivityBinding implements ViewBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    protected WebActivityBinding(@NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        this.progressBar = progressBar;
        this.webView = webView;
    }
}
