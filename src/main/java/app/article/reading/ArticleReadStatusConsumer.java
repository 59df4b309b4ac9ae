/*
 * Reports the outcome of a collect request for one list position to the ArticleReadFragment behind
 * the owner's view. It passes along the response's msg, or null when the response is null. Kinds 0
 * and 1 go to onCollectTextbookSuccess, and 2 or more go to onCollectMaterialsSuccess.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;
import contract.ArticleReadView;

public final class ArticleReadStatusConsumer implements a5.b_2 {
    public final int kind;
    public final ArticleMaterialsPresenter owner;
    public final int position;

    /**
     * Position precedes kind in the arguments; swapping them would pick the wrong branch and
     * report the wrong row.
     */
    public ArticleReadStatusConsumer(ArticleMaterialsPresenter articleMaterialsPresenter, int position, int kind) {
        this.kind = kind;
        this.owner = articleMaterialsPresenter;
        this.position = position;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        // The cast happens before the switch, so every kind needs a BaseResponse or null.
        BaseResponse baseResponse = (BaseResponse) obj;
        switch (kind) {
            case 0:
                ((ArticleReadFragment) ((ArticleReadView) this.owner.view)).onCollectTextbookSuccess(this.position, baseResponse != null ? baseResponse.getMsg() : null);
                break;
            case 1:
                ((ArticleReadFragment) ((ArticleReadView) this.owner.view)).onCollectTextbookSuccess(this.position, baseResponse != null ? baseResponse.getMsg() : null);
                break;
            case 2:
                ((ArticleReadFragment) ((ArticleReadView) this.owner.view)).onCollectMaterialsSuccess(this.position, baseResponse != null ? baseResponse.getMsg() : null);
                break;
            default:
                ((ArticleReadFragment) ((ArticleReadView) this.owner.view)).onCollectMaterialsSuccess(this.position, baseResponse != null ? baseResponse.getMsg() : null);
                break;
        }
    }
}
