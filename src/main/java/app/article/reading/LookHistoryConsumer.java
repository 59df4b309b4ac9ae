/*
 * Forwards the outcome of a look-history request to the LookHistoryView held by its
 * LookHistoryRequester, choosing the method by kind. Kind 0 passes the page result to showHistory,
 * 1 passes an error message to showError, 2 passes the response msg to showResultMessage, and any
 * other kind passes an error message to showFailure.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import contract.LookHistoryView;

public final class LookHistoryConsumer implements a5.b_2 {
    public final int kind;
    public final LookHistoryRequester owner;

    public LookHistoryConsumer(LookHistoryRequester lookHistoryRequester, int kind) {
        this.kind = kind;
        this.owner = lookHistoryRequester;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // A null response becomes a null page or msg, while a null throwable becomes an
                // empty string.
                BaseResponse baseResponse = (BaseResponse) obj;
                ((LookHistoryView) this.owner.view).showHistory(baseResponse != null ? (ListPageDataBean) baseResponse.getResult() : null);
                break;
            case 1:
                Throwable th = (Throwable) obj;
                ((LookHistoryView) this.owner.view).showError(th != null ? th.getMessage() : "");
                break;
            case 2:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                ((LookHistoryView) this.owner.view).showResultMessage(baseResponse2 != null ? baseResponse2.getMsg() : null);
                break;
            default:
                Throwable th2 = (Throwable) obj;
                ((LookHistoryView) this.owner.view).showFailure(th2 != null ? th2.getMessage() : "");
                break;
        }
    }
}
