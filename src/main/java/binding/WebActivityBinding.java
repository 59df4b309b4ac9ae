package binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding type of the web page screen under the name MultiHostWebViewClient uses.
 */
public abstract class WebActivityBinding extends app.ui.binding.WebActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    protected WebActivityBinding(@NonNull LinearLayout root,
            @NonNull ProgressBar progressBar,
            @NonNull WebView webView) {
        super(progressBar, webView);
        this.root = root;
    }
}
