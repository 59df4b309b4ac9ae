package task;

import app.ui.binding.WebViewBinding;

import com.tellario.vision.ui.fragment.StudyFragment;

/**
 * Work posted to the UI thread for a screen; {@code index} says which. 7: the study page reloads
 * its freshly built URL once the blank page queued before it has been loaded.
 */
public final class IndexedRunnable implements Runnable {

    public final Object target;
    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 7) {
            StudyFragment fragment = (StudyFragment) target;
            WebViewBinding binding = fragment.binding;
            if (binding != null) {
                binding.webView.loadUrl(fragment.pageUrl);
            }
        }
    }
}
