/*
 * Whatever it receives, it calls setFlagEnabled(toRead) on the presenter's ArticleView. Kind 0 and
 * any other kind run identical code, so one class can fill both the result slot and the error slot
 * of a ConsumerObserver.
 */
package app.article.reading;

import callback.ResponseConsumer;
import contract.ArticleView;

/** 请求成功或失败后都把标记状态交给视图。 */
public final class FlagResultConsumer implements ResponseConsumer {
    public final int kind;
    public final ArticleRequestPresenter presenter;
    public final boolean toRead;

    public FlagResultConsumer(ArticleRequestPresenter articleRequestPresenter, boolean z,
            int i) {
        this.kind = i;
        this.presenter = articleRequestPresenter;
        this.toRead = z;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((ArticleView) this.presenter.view).setFlagEnabled(this.toRead);
                return;
            default:
                ((ArticleView) this.presenter.view).setFlagEnabled(this.toRead);
                return;
        }
    }
}
