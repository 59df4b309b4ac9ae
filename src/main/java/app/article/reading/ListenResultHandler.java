/*
 * Finishes a listening-screen request by either ending playback or hiding the progress indicator.
 * The argument is never read, so mode 0 and every other mode run identical steps. Only the refresh
 * flag set at construction decides the outcome.
 */
package app.article.reading;

import com.tellario.vision.ui.article.fragment.ArticleListenFragment;

import app.article.contract.ArticleListenListener;
import functions.ResponseConsumer;
import progress.ProgressHelper;

public final class ListenResultHandler implements ResponseConsumer {
    /**
     * When true, handlePlaybackEnd is called on the fragment; when false, the progress indicator
     * is only hidden.
     */
    public final boolean refresh;
    public final ListenRequestHolder holder;
    public final int mode;

    public ListenResultHandler(ListenRequestHolder listenRequestHolder, boolean refresh, int mode) {
        this.mode = mode;
        this.holder = listenRequestHolder;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ArticleListenFragment successFragment = (ArticleListenFragment) ((ArticleListenListener) this.holder.view);
                if (this.refresh) {
                    successFragment.handlePlaybackEnd();
                    return;
                } else {
                    successFragment.getClass();
                    ProgressHelper.hide();
                    return;
                }
            default:
                // Same steps as mode 0; the failure object passed in is ignored.
                ArticleListenFragment errorFragment = (ArticleListenFragment) ((ArticleListenListener) this.holder.view);
                if (this.refresh) {
                    errorFragment.handlePlaybackEnd();
                    return;
                } else {
                    errorFragment.getClass();
                    ProgressHelper.hide();
                    return;
                }
        }
    }
}
