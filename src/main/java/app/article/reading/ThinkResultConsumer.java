/*
 * Applies a successful think request to the ArticleThinkFragment behind its ThinkRequester owner's
 * view. It closes the progress dialog, toasts the response msg, stores the new collect state and,
 * when an article is loaded, swaps the close icon to match. Both kinds run the same steps, and the
 * state passed in is the type the request was sent with.
 */
package app.article.reading;

import app.ui.binding.WebProgressBinding;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import progress.ProgressHelper;

public final class ThinkResultConsumer implements a5.b_2 {
    public final int kind;
    public final ThinkRequester owner;
    /**
     * The request type copied from ThinkRequester; only the value 1 is treated specially.
     */
    public final int state;

    public ThinkResultConsumer(ThinkRequester thinkRequester, int state, int kind) {
        this.kind = kind;
        this.owner = thinkRequester;
        this.state = state;
    }

    @Override
    public final void accept(Object obj) {
        int collectState;
        int kind = this.kind;
        BaseResponse baseResponse = (BaseResponse) obj;
        switch (kind) {
            case 0:
                ArticleThinkFragment articleThinkFragment = (ArticleThinkFragment) this.owner.view;
                String msg = baseResponse != null ? baseResponse.getMsg() : null;
                ProgressHelper.dismiss();
                articleThinkFragment.showToast(msg);
                // the request toggled the state, so store the opposite of the one it was sent with
                if (this.state == 1) {
                    collectState = 0;
                } else {
                    collectState = 1;
                }
                // collectState is stored whether or not an article is loaded; only the icon update
                // depends on article.
                articleThinkFragment.collectState = collectState;
                // The icon is set to one of two resource IDs, the first when collectState is 1.
                if (articleThinkFragment.article != null) {
                    ((WebProgressBinding) articleThinkFragment.binding).closeIcon.setImageResource(collectState == 1 ? 2131231386 : 2131231385);
                }
                break;
            default:
                ArticleThinkFragment articleThinkFragment2 = (ArticleThinkFragment) this.owner.view;
                String msg2 = baseResponse != null ? baseResponse.getMsg() : null;
                ProgressHelper.dismiss();
                articleThinkFragment2.showToast(msg2);
                // As in kind 0, state 1 stores 0 and any other state, such as 0 or 2, stores 1.
                if (this.state == 1) {
                    collectState = 0;
                } else {
                    collectState = 1;
                }
                articleThinkFragment2.collectState = collectState;
                if (articleThinkFragment2.article != null) {
                    ((WebProgressBinding) articleThinkFragment2.binding).closeIcon.setImageResource(collectState == 1 ? 2131231386 : 2131231385);
                }
                break;
        }
    }
}
