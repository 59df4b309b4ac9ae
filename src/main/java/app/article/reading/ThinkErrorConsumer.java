/*
 * Reports a failed think request on the ArticleThinkFragment behind its ThinkRequester owner's
 * view: it closes the progress dialog, then toasts the error message, or an empty string when the
 * throwable is null. ThinkRequester creates kind 0 for the type 1 request and kind 1 for the
 * other, and both kinds behave identically.
 */
package app.article.reading;

import com.example.core.base.BaseFragment;
import com.tellario.vision.ui.article.fragment.ArticleThinkFragment;
import progress.ProgressHelper;

public final class ThinkErrorConsumer implements a5.b_2 {
    public final int kind;
    public final ThinkRequester owner;

    public ThinkErrorConsumer(ThinkRequester thinkRequester, int kind) {
        this.kind = kind;
        this.owner = thinkRequester;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Throwable error = (Throwable) obj;
        switch (kind) {
            case 0:
                BaseFragment fragment = (ArticleThinkFragment) this.owner.view;
                String message = error != null ? error.getMessage() : "";
                ProgressHelper.dismiss();
                fragment.showToast(message);
                break;
            default:
                BaseFragment fragment2 = (ArticleThinkFragment) this.owner.view;
                String message2 = error != null ? error.getMessage() : "";
                ProgressHelper.dismiss();
                fragment2.showToast(message2);
                break;
        }
    }
}
