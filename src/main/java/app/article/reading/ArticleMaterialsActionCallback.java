package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;

/**
 * Success of a collect / cancel-collect request of ArticleMaterialsPresenter. Kinds 0 (cancel) and
 * 1 (collect) answer the materials requests, 2 (cancel) and 3 (collect) the textbook ones. The
 * action (1 = the page was collected before, so it was a cancel) goes back to the screen, which
 * flips its stored flag and shows the server's message.
 */
public final class ArticleMaterialsActionCallback implements a5.b_2 {
    public final ArticleMaterialsPresenter owner;
    public final int action;
    public final int kind;

    public ArticleMaterialsActionCallback(ArticleMaterialsPresenter owner, int action, int kind) {
        this.owner = owner;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        String message = response != null ? response.getMsg() : null;
        ArticleReadFragment fragment = (ArticleReadFragment) owner.view;
        if (kind == 0 || kind == 1) {
            fragment.onCollectMaterialsSuccess(action, message);
        } else {
            fragment.onCollectTextbookSuccess(action, message);
        }
    }
}
