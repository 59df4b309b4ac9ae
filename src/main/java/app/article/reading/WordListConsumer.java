/*
 * Passes the outcome of a getBookChapterAllWords request to the ListenWordView of its
 * WordListRequester. Kind 0 hands the page result, or null for a null response, to showWords, and
 * any other kind hands the error message to showError.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import contract.ListenWordView;

public final class WordListConsumer implements a5.b_2 {
    public final int kind;
    public final WordListRequester owner;

    public WordListConsumer(WordListRequester wordListRequester, int kind) {
        this.kind = kind;
        this.owner = wordListRequester;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                ((ListenWordView) this.owner.view).showWords(baseResponse != null ? (ListPageDataBean) baseResponse.getResult() : null);
                break;
            default:
                // A null throwable passes null to showError rather than an empty string.
                Throwable error = (Throwable) obj;
                ((ListenWordView) this.owner.view).showError(error != null ? error.getMessage() : null);
                break;
        }
    }
}
