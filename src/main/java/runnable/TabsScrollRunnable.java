package runnable;

import app.ui.binding.ArticleListBinding;

import com.tellario.vision.ui.article.ArticleListActivity;

/**
 * A scroll step posted to a screen's root once its first layout is done; {@code kind} names the
 * screen. Kind 24: the article list starts scrolled to its top (the header, level tabs and first
 * list row in view), whatever position the views took while the tabs were being set up.
 */
public final class TabsScrollRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TabsScrollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 24) {
            ArticleListActivity activity = (ArticleListActivity) target;
            ArticleListBinding binding = (ArticleListBinding) activity.binding;
            if (binding == null || activity.isFinishing()) {
                return;
            }
            binding.scrollView.scrollTo(0, 0);
            binding.recyclerView.scrollToPosition(0);
        }
    }
}
