package tasks;

import android.view.View;
import app.ui.binding.WebProgressBinding;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookJsBridge;

/**
 * Work the textbook page runs on the main thread.
 */
public final class UiRunnable implements Runnable {
    public final ArticleTextbookJsBridge bridge;
    /** 28: the textbook viewer rendered its first page. */
    public final int kind;

    public UiRunnable(ArticleTextbookJsBridge bridge, int kind) {
        this.bridge = bridge;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArticleTextbookFragment fragment = bridge.fragment;
        if (fragment.isAdded() && fragment.binding != null) {
            showTextbook(fragment);
        }
    }

    /** The textbook is shown: the loading bar goes and the page appears. */
    public static void showTextbook(ArticleTextbookFragment fragment) {
        WebProgressBinding binding = fragment.binding;
        fragment.loading = true;
        binding.loadingBar.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
    }
}
