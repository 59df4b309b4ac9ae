/*
 * Runnable that passes a content width to WordsFragment.layoutContentSize. Action 0 prefers the
 * measured width of overlayLayout and falls back to calculateContentWidth when the view has no
 * width yet. Any other action goes straight to calculateContentWidth.
 */
package app.dispatch;

import app.ui.binding.ArcProgressBinding;

import com.tellario.vision.ui.fragment.WordsFragment;

public final class WordsLayoutRunnable implements Runnable {
    public final int action;
    public final WordsFragment fragment;

    public WordsLayoutRunnable(WordsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WordsFragment fragment = this.fragment;
                int originalWidth = ((ArcProgressBinding) fragment.binding).overlayLayout.getWidth();
                // getWidth returns 0 before the view has been laid out, so the computed width
                // stands in then.
                if (originalWidth <= 0) {
                    originalWidth = fragment.calculateContentWidth();
                }
                WordsFragment.layoutContentSize(fragment, originalWidth);
                return;
            }
            default: {
                WordsFragment fragment = this.fragment;
                WordsFragment.layoutContentSize(fragment, fragment.calculateContentWidth());
                return;
            }
        }
    }
}
