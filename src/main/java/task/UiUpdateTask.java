package task;

import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;

/**
 * Work the follow-read page runs on the main thread.
 */
public final class UiUpdateTask implements Runnable {
    public final ArticleFollowReadFragment fragment;
    /** 25: stored follow-read ratings were copied onto the subtitles: show them. */
    public final int kind;

    public UiUpdateTask(ArticleFollowReadFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.subtitleAdapter != null) {
            fragment.subtitleAdapter.notifyDataSetChanged();
        }
    }
}
