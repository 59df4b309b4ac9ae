/*
 * Handles album choices and request results for WordFullScreensPopup. A chosen album goes to the
 * popup's collect request. As an observer, completion and errors hide the progress indicator, and
 * errors also show their message. A successful response posts a WordEvent and flips the word's
 * collect status and icon. Every method branches on the action code, but each branch body is
 * identical.
 */
package app.task;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.word.dialog.WordFullScreensPopup;

import app.norlalio.CollectAlbumSelectListener;
import progress.ProgressHelper;
import toast.ToastUtils;

public final class WordFullScreenCallback implements CollectAlbumSelectListener, W4.f {
    public final int action;
    public final WordFullScreensPopup popup;

    public WordFullScreenCallback(WordFullScreensPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onAddAlbum() {
    }

    @Override
    public final void onAlbumSelected(int albumId) {
        // Only the album id is passed on; the popup's static requestCollect reads the word itself.
        WordFullScreensPopup.requestCollect(this.popup, albumId);
    }

    @Override
    public final void onComplete() {
        switch (this.action) {
            case 1:
                ProgressHelper.dismiss();
                return;
            default:
                ProgressHelper.dismiss();
                return;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        switch (this.action) {
            case 1:
                // A null throwable shows no toast, but progress is still dismissed.
                if (throwable != null) {
                    ToastUtils.show(throwable.getMessage());
                }
                ProgressHelper.dismiss();
                return;
            default:
                if (throwable != null) {
                    ToastUtils.show(throwable.getMessage());
                }
                ProgressHelper.dismiss();
                return;
        }
    }

    @Override
    public final void r(Object t) {
        switch (this.action) {
            case 1:
                BaseResponse baseResponse = (BaseResponse) t;
                if (this.popup.wordBean != null) {
                    // The event code uses the status before the flip: status 1 posts 5 and becomes
                    // 0, and any other status posts 4 and becomes 1. Example: status 0 posts event
                    // 4 and ends at 1. The response body is never inspected.
                    v6.e.c().g(new WordEvent(this.popup.wordBean.getId(), this.popup.wordBean.getWords_collect_status() == 1 ? 5 : 4));
                    this.popup.wordBean.setWords_collect_status(this.popup.wordBean.getWords_collect_status() == 1 ? 0 : 1);
                    this.popup.updateCollectIcon();
                    return;
                }
                return;
            default:
                BaseResponse baseResponse2 = (BaseResponse) t;
                if (this.popup.wordBean != null) {
                    v6.e.c().g(new WordEvent(this.popup.wordBean.getId(), this.popup.wordBean.getWords_collect_status() == 1 ? 5 : 4));
                    this.popup.wordBean.setWords_collect_status(this.popup.wordBean.getWords_collect_status() == 1 ? 0 : 1);
                    this.popup.updateCollectIcon();
                    return;
                }
                return;
        }
    }

    /**
     * Ignores the subscription handle for every action code, so this callback keeps nothing to
     * dispose.
     */
    @Override
    public final void i(Y4.c_2 disposable) {
        switch (this.action) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
