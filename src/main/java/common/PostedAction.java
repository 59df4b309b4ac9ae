package common;

import android.view.View;
import app.webview.MultiHostWebViewClient;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import tasks.UiRunnable;

/**
 * Work posted by the web pages after a page finished loading.
 */
public final class PostedAction implements Runnable {
    public final Object target;
    /**
     * 6: target is a web view whose page finished loading: lay it out again for the page's size.
     * 27: target is the web client of a textbook in PDF mode: show the viewer if its first page
     * has not reported yet.
     */
    public final int kind;

    public PostedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 27) {
            MultiHostWebViewClient client = (MultiHostWebViewClient) target;
            ArticleTextbookFragment fragment = (ArticleTextbookFragment) client.host;
            if (fragment.isAdded() && fragment.binding != null && !fragment.loading) {
                UiRunnable.showTextbook(fragment);
            }
            return;
        }
        View view = (View) target;
        view.requestLayout();
    }
}
