/*
 * Applies the article statistics reply to ArticleStatisticsFragment or shows the error. Mode 0
 * writes the clock count and the current and total times into the bound text views, merges the
 * clock list into the fragment's items through AdapterUpdates, and then switches between the list
 * and the empty placeholder. Any other mode toasts the Throwable's message. Both paths hide the
 * progress indicator.
 */
package app.article.reading;

import android.widget.RelativeLayout;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleStatisticsBean;
import com.tellario.vision.ui.article.fragment.ArticleStatisticsFragment;

import java.util.ArrayList;

import contract.ArticleStatisticsView;
import databinding.ArticleStatisticsBinding;
import functions.ResponseConsumer;
import app.share2.AdapterUpdates;
import progress.ProgressHelper;
import app.util.StringUtil2;

public final class StatisticsResultHandler implements ResponseConsumer {
    /**
     * 0 is the success path and takes a BaseResponse; every other value expects a Throwable or
     * null.
     */
    public final int mode;
    public final StatisticsRequestHolder holder;

    public StatisticsResultHandler(StatisticsRequestHolder statisticsRequestHolder, int mode) {
        this.mode = mode;
        this.holder = statisticsRequestHolder;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                StatisticsRequestHolder statisticsRequestHolder = this.holder;
                BaseResponse baseResponse = (BaseResponse) obj;
                ArticleStatisticsBean articleStatisticsBean = null;
                ArticleStatisticsFragment articleStatisticsFragment = (ArticleStatisticsFragment) ((ArticleStatisticsView) statisticsRequestHolder.view);
                if (baseResponse != null) {
                    articleStatisticsBean = (ArticleStatisticsBean) baseResponse.getResult();
                }
                // This list is passed to AdapterUpdates along with the adapter, and its size
                // afterwards decides whether the list or the placeholder is shown.
                ArrayList items = (ArrayList) articleStatisticsFragment.items;
                // Each count is converted with String.valueOf before it is displayed.
                if (articleStatisticsBean != null) {
                    ((ArticleStatisticsBinding) articleStatisticsFragment.binding).clockNum.setText(String.valueOf(articleStatisticsBean.getClock_num()));
                    ((ArticleStatisticsBinding) articleStatisticsFragment.binding).nowTimes.setText(String.valueOf(articleStatisticsBean.getNow_times()));
                    ((ArticleStatisticsBinding) articleStatisticsFragment.binding).allTimes.setText(String.valueOf(articleStatisticsBean.getAll_times()));
                    AdapterUpdates.updateItems(articleStatisticsFragment.adapter, items, articleStatisticsBean.getClock_list(), 1);
                }
                // Checked even when the bean is null: old items keep the list visible, and an
                // empty list shows the placeholder (0 is VISIBLE, 8 is GONE).
                if (!StringUtil2.isListEmpty(items)) {
                    ((ArticleStatisticsBinding) articleStatisticsFragment.binding).list.setVisibility(0);
                    ((RelativeLayout) ((ArticleStatisticsBinding) articleStatisticsFragment.binding).emptyContainer.rootLayout).setVisibility(8);
                } else {
                    ((ArticleStatisticsBinding) articleStatisticsFragment.binding).list.setVisibility(8);
                    ((RelativeLayout) ((ArticleStatisticsBinding) articleStatisticsFragment.binding).emptyContainer.rootLayout).setVisibility(0);
                }
                ProgressHelper.hide();
                return;
            default:
                StatisticsRequestHolder errorHolder = this.holder;
                ArticleStatisticsFragment errorFragment = (ArticleStatisticsFragment) ((ArticleStatisticsView) errorHolder.view);
                // A null argument gives an empty message; a non-null one must be a Throwable.
                String message = obj != null ? ((Throwable) obj).getMessage() : "";
                errorFragment.getClass();
                ProgressHelper.hide();
                errorFragment.showToast(message);
                return;
        }
    }
}
