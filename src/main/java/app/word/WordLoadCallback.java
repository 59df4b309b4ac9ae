/*
 * Turns request results into ListenWordView calls. Kinds 0 and 3 treat the argument as a
 * BaseResponse and call onSuccess without reading it. Kinds 1, 2 and any other treat it as a
 * Throwable and pass its message, or an empty string when it is null, to onRequestFailed.
 * WordPresenter pairs 0 with 1 for loadWords and 3 with 4 for loadCollect, and uses 2 as the error
 * side of loadPage.
 */
package app.word;

import com.example.core.network.bean.BaseResponse;

import wordview.ListenWordView;

public final class WordLoadCallback implements a5.b_2 {
    public final int kind;
    public final WordPresenter owner;

    public WordLoadCallback(WordPresenter wordPresenter, int n) {
        this.kind = n;
        this.owner = wordPresenter;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0: {
                BaseResponse response = (BaseResponse) object;
                ((ListenWordView) this.owner.view).onSuccess();
                return;
            }
            case 1: {
                Throwable error = (Throwable) object;
                ((ListenWordView) this.owner.view).onRequestFailed(error != null ? error.getMessage() : "");
                return;
            }
            case 2: {
                Throwable error = (Throwable) object;
                ((ListenWordView) this.owner.view).onRequestFailed(error != null ? error.getMessage() : "");
                return;
            }
            case 3: {
                BaseResponse response = (BaseResponse) object;
                ((ListenWordView) this.owner.view).onSuccess();
                return;
            }
            default: {
                Throwable error = (Throwable) object;
                ((ListenWordView) this.owner.view).onRequestFailed(error != null ? error.getMessage() : "");
                return;
            }
        }
    }
}
