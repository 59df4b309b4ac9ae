/*
 * Applies the server's reply to a collect or uncollect request for one subtitle on the listening
 * screen. Mode 0 marks the matching subtitle entries as not collected (is_collect 0), and any
 * other mode marks them collected (1). Both paths hide the progress indicator, toast the response
 * message and post an ArticleCollectEvent with the stored id. They then walk the English and the
 * Chinese subtitle lists of the fragment's article.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.event.ArticleCollectEvent;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;

import app.article.contract.ArticleListenListener;
import org.greenrobot.eventbus.EventBus;
import functions.ResponseConsumer;
import progress.ProgressHelper;

public final class CollectResultHandler implements ResponseConsumer {
    /**
     * Compared with the id of each subtitle bean in both language lists, and every entry that
     * matches is updated, so duplicates all change.
     */
    public final int articleId;
    public final ListenRequestHolder holder;
    /**
     * 0 selects the uncollect path; every other value selects the collect path.
     */
    public final int mode;

    public CollectResultHandler(ListenRequestHolder listenRequestHolder, int articleId, int mode) {
        this.mode = mode;
        this.holder = listenRequestHolder;
        this.articleId = articleId;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                ListenRequestHolder uncollectHolder = this.holder;
                BaseResponse baseResponse = (BaseResponse) obj;
                // The holder's view must be the ArticleListenFragment; any other view type throws
                // ClassCastException here.
                ArticleListenFragment articleListenFragment = (ArticleListenFragment) ((ArticleListenListener) uncollectHolder.view);
                String message = null;
                // A null response leaves the message null, and that null is still passed to
                // showToast.
                if (baseResponse != null) {
                    message = baseResponse.getMsg();
                }
                // Throws NullPointerException when the holder has no view, before the progress
                // indicator is hidden.
                articleListenFragment.getClass();
                ProgressHelper.hide();
                articleListenFragment.showToast(message);
                int subtitleId = this.articleId;
                EventBus.getDefault().post(new ArticleCollectEvent(subtitleId, 0, 2));
                // Each list is scanned in full, so a subtitle present in both languages is updated
                // in each.
                for (ArticleSubtitlesBean next : articleListenFragment.article.getEn_vtt_url_json()) {
                    if (next.getId() == subtitleId) {
                        next.setIs_collect(0);
                    }
                }
                for (ArticleSubtitlesBean next : articleListenFragment.article.getZh_vtt_url_json()) {
                    if (next.getId() == subtitleId) {
                        next.setIs_collect(0);
                    }
                }
                return;
            default:
                ListenRequestHolder collectHolder = this.holder;
                BaseResponse collectResponse = (BaseResponse) obj;
                ArticleListenFragment collectFragment = (ArticleListenFragment) ((ArticleListenListener) collectHolder.view);
                String collectMessage = null;
                if (collectResponse != null) {
                    collectMessage = collectResponse.getMsg();
                }
                collectFragment.getClass();
                ProgressHelper.hide();
                collectFragment.showToast(collectMessage);
                int collectedId = this.articleId;
                EventBus.getDefault().post(new ArticleCollectEvent(collectedId, 0, 2));
                for (ArticleSubtitlesBean next : collectFragment.article.getEn_vtt_url_json()) {
                    if (next.getId() == collectedId) {
                        // Same scan as the uncollect path, but it writes 1 instead of 0.
                        next.setIs_collect(1);
                    }
                }
                for (ArticleSubtitlesBean next : collectFragment.article.getZh_vtt_url_json()) {
                    if (next.getId() == collectedId) {
                        next.setIs_collect(1);
                    }
                }
                return;
        }
    }
}
