/*
 * Reports a word-list status result to WordListActivity.onCollectStatus, passing the response
 * message, a code and the page given at construction. Kind 0 sends code 5 and every other kind
 * sends 4. A null response passes a null message.
 */
package app.word;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.word.WordListActivity;

import contract.WordListView;

public final class WordListStatusCallback implements a5.b_2 {
    public final int kind;
    public final WordListPresenter owner;
    public final int page;

    /**
     * The first int is stored as page and the second as kind, the reverse of the field order.
     */
    public WordListStatusCallback(WordListPresenter wordListPresenter, int n, int n2) {
        this.kind = n2;
        this.owner = wordListPresenter;
        this.page = n;
    }

    @Override
    public final void accept(Object object) {
        int n = this.kind;
        // The argument is cast to BaseResponse before the switch, so every kind expects a
        // response, never a Throwable.
        BaseResponse response = (BaseResponse) object;
        switch (n) {
            case 0: {
                WordListView view = (WordListView) this.owner.view;
                String message = response != null ? response.getMsg() : null;
                ((WordListActivity) view).onCollectStatus(message, 5, this.page);
                return;
            }
            default: {
                WordListView view = (WordListView) this.owner.view;
                String message = response != null ? response.getMsg() : null;
                ((WordListActivity) view).onCollectStatus(message, 4, this.page);
                return;
            }
        }
    }
}
