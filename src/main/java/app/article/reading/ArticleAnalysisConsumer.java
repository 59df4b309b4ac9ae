/*
 * Handles results and errors for the article analysis screen, one behaviour per kind chosen at
 * construction, each casting the view of its AnalysisRequester owner to ArticleAnalysisFragment.
 * Kind 0 replaces the fragment's analysis list and kind 1 shows an error toast. Kind 2 stores the
 * model and key taken from a TextBean, and any other kind only closes the progress dialog.
 * AnalysisRequester creates kinds 2 and 3 for its single request.
 */
package app.article.reading;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.article.fragment.ArticleAnalysisFragment;
import contract.ArticleAnalysisView;
import helper.CommonHelper;
import app.util.StringUtil2;
import progress.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public final class ArticleAnalysisConsumer implements a5.b_2 {
    /**
     * Selects the branch in accept; any value above 2 falls to the default branch.
     */
    public final int kind;
    public final AnalysisRequester owner;

    public ArticleAnalysisConsumer(AnalysisRequester analysisRequester, int kind) {
        this.kind = kind;
        this.owner = analysisRequester;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleAnalysisView view = (ArticleAnalysisView) this.owner.view;
                List result;
                if (baseResponse != null) {
                    result = (List) baseResponse.getResult();
                } else {
                    result = null;
                }
                ArticleAnalysisFragment articleAnalysisFragment = (ArticleAnalysisFragment) view;
                ArrayList contents = articleAnalysisFragment.analysisItems;
                // Clearing first means a null response, a null result or an empty list leaves the
                // adapter showing no items rather than the previous ones.
                contents.clear();
                if (!StringUtil2.isListEmpty(result)) {
                    contents.addAll(result);
                }
                articleAnalysisFragment.analysisAdapter.notifyDataSetChanged();
                ProgressHelper.dismiss();
                break;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                String message = th != null ? th.getMessage() : "";
                BaseFragment articleAnalysisFragment = (ArticleAnalysisFragment) ((ArticleAnalysisView) this.owner.view);
                ProgressHelper.dismiss();
                articleAnalysisFragment.showToast(message);
                break;
            }
            case 2: {
                BaseResponse baseResponse2 = (BaseResponse) obj;
                ArticleAnalysisView view = (ArticleAnalysisView) this.owner.view;
                TextBean result;
                if (baseResponse2 != null) {
                    result = (TextBean) baseResponse2.getResult();
                } else {
                    result = null;
                }
                ArticleAnalysisFragment articleAnalysisFragment = (ArticleAnalysisFragment) view;
                // The dialog is closed before the result is checked, so it also closes when the
                // response or result is null; in that case model and apiKey keep their previous
                // values.
                ProgressHelper.dismiss();
                if (result != null) {
                    // A part that is null, empty or at most two characters long reaches
                    // CommonHelper.join unchanged; a three-character ali_k keeps only its first
                    // character, and a three-character ali_m keeps only its last.
                    articleAnalysisFragment.model = result.getDoubao_model();
                    // the key drops its last two characters, the other part its first two
                    articleAnalysisFragment.apiKey = CommonHelper.join(!StringUtil2.isEmpty(result.getAli_k()) && result.getAli_k().length() > 2
                            ? result.getAli_k().substring(0, result.getAli_k().length() - 2) : result.getAli_k(),
                            !StringUtil2.isEmpty(result.getAli_m()) && result.getAli_m().length() > 2
                            ? result.getAli_m().substring(2) : result.getAli_m());
                }
                break;
            }
            default: {
                // Any kind above 2 ends here: the dialog closes and no message is shown.
                Throwable th2 = (Throwable) obj;
                if (th2 != null) {
                    th2.getMessage();
                }
                ProgressHelper.dismiss();
                break;
            }
        }
    }
}
