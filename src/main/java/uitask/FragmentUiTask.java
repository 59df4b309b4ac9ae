package uitask;

import androidx.fragment.app.Fragment;

import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

/**
 * UI step run on the main thread once a recording has been handed to the scoring engine: the
 * record button's label shows the scoring status text (2131886186, the text the word-reading
 * screens show at the same point). Kind 8 is for ListenPracticeChapterFragment, kind 26 for
 * ArticleListenWordFragment; the cast throws for a fragment of the other type.
 */
public final class FragmentUiTask implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public FragmentUiTask(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A fragment that lost its view or host meanwhile is left alone.
        if (!fragment.isAdded()) {
            return;
        }
        switch (kind) {
            case 8: {
                ListenPracticeChapterFragment listen = (ListenPracticeChapterFragment) fragment;
                if (listen.binding != null) {
                    listen.binding.textLabel.setText(listen.getString(2131886186));
                }
                return;
            }
            case 26: {
                ArticleListenWordFragment word = (ArticleListenWordFragment) fragment;
                if (word.binding != null) {
                    word.binding.textLabel.setText(word.getString(2131886186));
                }
                return;
            }
            default:
                return;
        }
    }
}
