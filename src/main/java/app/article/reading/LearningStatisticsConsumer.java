/*
 * Applies learning-statistics responses to ArticleLearningStatisticsActivity, which it reaches by
 * casting the presenter's view. Kind 0 loads the statistics list, sets both adapters' progress
 * scale, shows either a date-filtered or a full list, and then calls loadLookHistory. Kind 2 fills
 * the look-history list with at most three entries. Kind 1 and any other value update the history
 * visibility and toast the error message. Kind 0 calls updateTotalDuration whether or not the list
 * was empty.
 */
package app.article.reading;

import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.ArticleLearningStatisticsBean;
import com.tellario.vision.ui.article.ArticleLearningStatisticsActivity;

import java.util.ArrayList;
import java.util.List;

import app.share2.AdapterUpdates;
import app.ui.adapter.StudyStatisticsAdapter;
import app.util.StringUtil2;
import callback.ResponseConsumer;
import contract.StatisticsListener;
import toast.ToastUtils;

/** 学习统计页的请求回调：统计数据、观看记录及其失败处理。 */
public final class LearningStatisticsConsumer implements ResponseConsumer {
    public final int kind;
    public final LearningStatisticsPresenter owner;

    public LearningStatisticsConsumer(LearningStatisticsPresenter learningStatisticsPresenter,
                                      int i) {
        this.kind = i;
        this.owner = learningStatisticsPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BaseResponse baseResponse = (BaseResponse) obj;
                StatisticsListener statisticsListener = (StatisticsListener) owner.view;
                // A null response or null result counts as an empty list and takes the else
                // branch.
                List list = baseResponse != null ? (List) baseResponse.getResult() : null;
                ArticleLearningStatisticsActivity articleLearningStatisticsActivity = (ArticleLearningStatisticsActivity) statisticsListener;
                ArrayList list2 = articleLearningStatisticsActivity.dataList;
                if (!StringUtil2.isListEmpty(list)) {
                    // 取各项数值中的最大值作为进度上限
                    int maxProgress;
                    if (StringUtil2.isListEmpty(list)) {
                        maxProgress = 100;
                    } else {
                        // For example, values 30, 80 and 50 start at 30, rise to 80 and keep 80 as
                        // maxProgress.
                        maxProgress = ((ArticleLearningStatisticsBean) list.get(0)).getValue();
                        for (int index = 1; index < list.size(); index++) {
                            int value = ((ArticleLearningStatisticsBean) list.get(index)).getValue();
                            if (value > maxProgress) {
                                maxProgress = value;
                            }
                        }
                    }
                    // startDate is taken from the first entry, in the order the server returned.
                    articleLearningStatisticsActivity.startDate = ((ArticleLearningStatisticsBean) list.get(0))
                            .getDate();
                    // dataList is cleared and refilled in place, so any holder of the same
                    // ArrayList sees the new entries.
                    list2.clear();
                    list2.addAll(list);
                    StudyStatisticsAdapter studyStatisticsAdapter = articleLearningStatisticsActivity.primaryAdapter;
                    studyStatisticsAdapter.getClass();
                    // Math.max keeps the scale at least 1, so all-zero or negative values give 1.
                    // Both adapters get the same value.
                    studyStatisticsAdapter.maxProgress = Math.max(maxProgress, 1);
                    StudyStatisticsAdapter studyStatisticsAdapter2 = articleLearningStatisticsActivity.secondaryAdapter;
                    studyStatisticsAdapter2.getClass();
                    studyStatisticsAdapter2.maxProgress = Math.max(maxProgress, 1);
                    // periodType 1 with a non-blank weekDate picks weekDate, and periodType 2 with
                    // a non-blank monthDate picks monthDate. Any other case, such as type 1 with a
                    // blank weekDate, gives "" and shows the unfiltered list.
                    String str = (articleLearningStatisticsActivity.periodType != 1
                            || StringUtil2.isBlank(articleLearningStatisticsActivity.weekDate))
                            ? (articleLearningStatisticsActivity.periodType != 2
                            || StringUtil2.isBlank(articleLearningStatisticsActivity.monthDate))
                            ? ""
                            : articleLearningStatisticsActivity.monthDate
                            : articleLearningStatisticsActivity.weekDate;
                    if (!StringUtil2.isBlank(str)) {
                        articleLearningStatisticsActivity.filterByDate(str);
                    } else {
                        articleLearningStatisticsActivity.updateDisplayList(list);
                    }
                    articleLearningStatisticsActivity.loadLookHistory();
                } else {
                    // On an empty result, dataList, the adapters and startDate stay as they were;
                    // only history visibility is updated.
                    articleLearningStatisticsActivity.updateHistoryVisibility();
                }
                articleLearningStatisticsActivity.updateTotalDuration();
                return;
            case 1:
                Throwable th = (Throwable) obj;
                StatisticsListener statisticsListener2 = (StatisticsListener) owner.view;
                // A null Throwable toasts an empty string.
                String message = th != null ? th.getMessage() : "";
                ArticleLearningStatisticsActivity articleLearningStatisticsActivity2 = (ArticleLearningStatisticsActivity) statisticsListener2;
                articleLearningStatisticsActivity2.updateHistoryVisibility();
                ToastUtils.show(message);
                return;
            case 2:
                BaseResponse baseResponse2 = (BaseResponse) obj;
                StatisticsListener statisticsListener3 = (StatisticsListener) owner.view;
                ListPageDataBean listPageDataBean = baseResponse2 != null ? (ListPageDataBean) baseResponse2.getResult() : null;
                ArticleLearningStatisticsActivity articleLearningStatisticsActivity3 = (ArticleLearningStatisticsActivity) statisticsListener3;
                articleLearningStatisticsActivity3.getClass();
                ArrayList arrayList = new ArrayList();
                if (listPageDataBean != null) {
                    // Five entries are cut to the first three with subList(0, 3), while two
                    // entries are kept whole. A null bean leaves the list empty, and it is still
                    // passed on.
                    if (listPageDataBean.getData().size() > 3) {
                        arrayList.addAll(listPageDataBean.getData().subList(0, 3));
                    } else {
                        arrayList.addAll(listPageDataBean.getData());
                    }
                }
                // updateItems gets the new list even when it is empty, so an empty response
                // replaces the shown history.
                AdapterUpdates.updateItems(articleLearningStatisticsActivity3.tabAdapter,
                        articleLearningStatisticsActivity3.lookHistoryList, arrayList, 1);
                articleLearningStatisticsActivity3.updateHistoryVisibility();
                return;
            default:
                Throwable th2 = (Throwable) obj;
                StatisticsListener statisticsListener4 = (StatisticsListener) owner.view;
                String message2 = th2 != null ? th2.getMessage() : "";
                ArticleLearningStatisticsActivity articleLearningStatisticsActivity4 = (ArticleLearningStatisticsActivity) statisticsListener4;
                articleLearningStatisticsActivity4.updateHistoryVisibility();
                ToastUtils.show(message2);
                return;
        }
    }
}
