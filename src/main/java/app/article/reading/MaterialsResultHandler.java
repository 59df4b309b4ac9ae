/*
 * Delivers the outcomes of article-page requests to the ArticleView held in the presenter's view
 * field, with the mode fixed at construction choosing the branch. The success modes unwrap a
 * BaseResponse result and pass it on: materials in 2, the article in 4, text in 7 and VIP info in
 * 9. The error modes turn a Throwable into a message string. Modes 0 and 6 signal onActionComplete
 * and mode 8 signals onTextFailed, all ignoring the argument. A null response passes a null bean
 * onward, so each view callback receives null in that case.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserVipBean;

import contract.ArticleView;
import functions.ResponseConsumer;

public final class MaterialsResultHandler implements ResponseConsumer {
    public final ArticleRequestPresenter holder;
    /**
     * Mapping of values: 0 and 6 mean action complete; 1, 3, 5 and any value outside 0 to 10 go to
     * showError; 10 goes to onVipInfoError; 8 means text failure; the rest load data.
     */
    public final int mode;

    public MaterialsResultHandler(ArticleRequestPresenter articleRequestPresenter, int mode) {
        this.mode = mode;
        this.holder = articleRequestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        String message;
        switch (this.mode) {
            case 0:
                // The argument is not read, so this branch works whether a response or an error is
                // passed in.
                ArticleRequestPresenter completePresenter = this.holder;
                ((ArticleView) completePresenter.view).onActionComplete();
                return;
            case 1:
                ArticleRequestPresenter firstErrorPresenter = this.holder;
                Throwable firstError = (Throwable) obj;
                ArticleView firstErrorView = (ArticleView) firstErrorPresenter.view;
                if (firstError != null) {
                    // A null Throwable becomes an empty string; a Throwable without a message
                    // still yields null from getMessage.
                    message = firstError.getMessage();
                } else {
                    message = "";
                }
                firstErrorView.showError(message);
                return;
            case 2:
                ArticleRequestPresenter materialsPresenter = this.holder;
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleView materialsView = (ArticleView) materialsPresenter.view;
                ArticleMaterialsBean articleMaterialsBean = null;
                if (baseResponse != null) {
                    // The result is cast without a type check; a result of any other type throws
                    // ClassCastException.
                    articleMaterialsBean = (ArticleMaterialsBean) baseResponse.getResult();
                }
                materialsView.onMaterialsLoaded(articleMaterialsBean);
                return;
            case 3:
                ArticleRequestPresenter secondErrorPresenter = this.holder;
                Throwable secondError = (Throwable) obj;
                ArticleView secondErrorView = (ArticleView) secondErrorPresenter.view;
                if (secondError != null) {
                    message = secondError.getMessage();
                } else {
                    message = "";
                }
                secondErrorView.showError(message);
                return;
            case 4:
                ArticleRequestPresenter articlePresenter = this.holder;
                BaseResponse articleResponse = (BaseResponse) obj;
                ArticleView articleView = (ArticleView) articlePresenter.view;
                ArticleBean articleBean = null;
                if (articleResponse != null) {
                    articleBean = (ArticleBean) articleResponse.getResult();
                }
                articleView.onArticleLoaded(articleBean);
                return;
            case 5:
                ArticleRequestPresenter thirdErrorPresenter = this.holder;
                Throwable thirdError = (Throwable) obj;
                ArticleView thirdErrorView = (ArticleView) thirdErrorPresenter.view;
                if (thirdError != null) {
                    message = thirdError.getMessage();
                } else {
                    message = "";
                }
                thirdErrorView.showError(message);
                return;
            case 6:
                // Identical to mode 0, so either mode produces the completion signal.
                ArticleRequestPresenter failedPresenter = this.holder;
                ((ArticleView) failedPresenter.view).onActionComplete();
                return;
            case 7:
                ArticleRequestPresenter textPresenter = this.holder;
                BaseResponse textResponse = (BaseResponse) obj;
                ArticleView textView = (ArticleView) textPresenter.view;
                TextBean textBean = null;
                if (textResponse != null) {
                    textBean = (TextBean) textResponse.getResult();
                }
                textView.onTextLoaded(textBean);
                return;
            case 8:
                // A text failure reports no message; the Throwable is ignored.
                ArticleRequestPresenter textErrorPresenter = this.holder;
                ((ArticleView) textErrorPresenter.view).onTextFailed();
                return;
            case 9:
                ArticleRequestPresenter vipPresenter = this.holder;
                BaseResponse vipResponse = (BaseResponse) obj;
                ArticleView vipView = (ArticleView) vipPresenter.view;
                UserVipBean userVipBean = null;
                if (vipResponse != null) {
                    userVipBean = (UserVipBean) vipResponse.getResult();
                }
                vipView.onVipInfoLoaded(userVipBean);
                return;
            case 10:
                ArticleRequestPresenter vipErrorPresenter = this.holder;
                Throwable vipError = (Throwable) obj;
                ArticleView vipErrorView = (ArticleView) vipErrorPresenter.view;
                if (vipError != null) {
                    message = vipError.getMessage();
                } else {
                    message = "";
                }
                // VIP errors go to their own callback instead of showError, which keeps them apart
                // from the generic error display.
                vipErrorView.onVipInfoError(message);
                return;
            // Modes 1, 3 and 5 and any value outside 0 to 10 end here.
            default:
                ArticleRequestPresenter errorPresenter = this.holder;
                Throwable error = (Throwable) obj;
                ArticleView errorView = (ArticleView) errorPresenter.view;
                if (error != null) {
                    message = error.getMessage();
                } else {
                    message = "";
                }
                errorView.showError(message);
                return;
        }
    }
}
