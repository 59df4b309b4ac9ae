/*
 * Routes the outcomes of article-read requests to the ArticleReadFragment behind its
 * ArticleMaterialsPresenter owner's view, with the branch fixed by kind. Kind 0 takes an
 * ArticleBean and starts a download of its pdf_url with type 1. Kind 6 takes an
 * ArticleMaterialsBean, stores it on the fragment and downloads its pdf with type 2. Kinds 1 to 5
 * and any other value pass an error message to showMessage. Both download kinds fall back to
 * closing the progress dialog and showing a fixed toast when there is nothing to fetch.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleMaterialsBean;
import com.tellario.vision.ui.article.fragment.ArticleReadFragment;
import contract.ArticleReadView;
import app.util.StringUtil2;
import progress.ProgressHelper;

public final class ArticleReadConsumer implements a5.b_2 {
    /**
     * Chooses the branch: 0 and 6 expect a BaseResponse and every other value a Throwable, so a
     * mismatched argument fails the cast.
     */
    public final int kind;
    public final ArticleMaterialsPresenter owner;

    public ArticleReadConsumer(ArticleMaterialsPresenter articleMaterialsPresenter, int kind) {
        this.kind = kind;
        this.owner = articleMaterialsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ArticleBean result;
                if (baseResponse != null) {
                    result = (ArticleBean) baseResponse.getResult();
                } else {
                    result = null;
                }
                ArticleReadFragment fragment = (ArticleReadFragment) view;
                // A null result or an
                // empty pdf_url skips both, and the dialog is closed here only on that path.
                if (result != null && !StringUtil2.isEmpty(result.getPdf_url())) {
                    // The first argument 1 tells this path apart from the materials path, which
                    // passes 2; the dialog is left open on this branch.
                    fragment.checkPermissionThenDownload(1, result.getPdf_url());
                } else {
                    ProgressHelper.dismiss();
                    fragment.showToast("\u672a\u83b7\u53d6\u5230\u76f8\u5173\u4e0b\u8f7d\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                break;
            }
            case 1: {
                // Kinds 1 to 5 and the default branch behave the same: a null throwable becomes an
                // empty message for showMessage.
                Throwable error = (Throwable) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ((ArticleReadFragment) view).showMessage(error != null ? error.getMessage() : "");
                break;
            }
            case 2: {
                Throwable error = (Throwable) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ((ArticleReadFragment) view).showMessage(error != null ? error.getMessage() : "");
                break;
            }
            case 3: {
                Throwable error = (Throwable) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ((ArticleReadFragment) view).showMessage(error != null ? error.getMessage() : "");
                break;
            }
            case 4: {
                Throwable error = (Throwable) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ((ArticleReadFragment) view).showMessage(error != null ? error.getMessage() : "");
                break;
            }
            case 5: {
                Throwable error = (Throwable) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ((ArticleReadFragment) view).showMessage(error != null ? error.getMessage() : "");
                break;
            }
            case 6: {
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ArticleMaterialsBean result;
                if (baseResponse != null) {
                    result = (ArticleMaterialsBean) baseResponse.getResult();
                } else {
                    result = null;
                }
                ArticleReadFragment fragment = (ArticleReadFragment) view;
                // The result is stored before the check, so a null result clears any materials
                // kept from an earlier response.
                fragment.materials = result;
                if (result != null && !StringUtil2.isEmpty(result.getPdf())) {
                    // Reading the PDF from fragment.materials gives the same value as result,
                    // since it was just assigned.
                    fragment.checkPermissionThenDownload(2, fragment.materials.getPdf());
                } else {
                    ProgressHelper.dismiss();
                    // The toast text is the same fixed string as in kind 0.
                    fragment.showToast("\u672a\u83b7\u53d6\u5230\u76f8\u5173\u4e0b\u8f7d\u6570\u636e\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                break;
            }
            default: {
                // Any kind above 6 ends here and is handled like the error kinds 1 to 5.
                Throwable error = (Throwable) obj;
                ArticleReadView view = (ArticleReadView) this.owner.view;
                ((ArticleReadFragment) view).showMessage(error != null ? error.getMessage() : "");
                break;
            }
        }
    }
}
