/*
 * Handles two follow-read responses that come in sequence. Kind 0 gets the upload result for one
 * recording. It stores the returned URL on the English subtitle at position followId, refreshes
 * that row, and sends saveFollowReadRecord through the fragment's presenter. The success handler
 * for that request is a kind-1 instance of this class, keyed by the subtitle's id. Any other kind
 * gets the save result and writes the returned id onto the subtitle whose id matches followId.
 * Both branches reach the fragment by casting the presenter's view to ArticleFollowReadFragment.
 */
package app.article.reading;

import android.content.Context;
import android.os.Build;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;

import java.util.ArrayList;
import java.util.HashMap;

import api.facade.ApiService;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.util.TimeUtils;
import callback.ResponseConsumer;
import contract.FollowReadView;
import helpers.Helpers;
import loading.LoadingAction;
import observers.ConsumerObserver;
import operators.ObservableOperator;
import operators.ObserveOnObservable;
import progress.ProgressHelper;
import reactive.RxFlowable;
import reactive.RxObservable;
import reactive.RxScheduler;
import rx.android.scheduler.HandlerScheduler;
import rx.android.scheduler.SchedulerHolder;
import schedulers.SchedulerPool;

/** 处理跟读录音上传结果（kind 为 0）与跟读评分保存结果（其他）。 */
public final class FollowReadResultConsumer implements ResponseConsumer {
    public final int kind;
    public final FollowReadPresenter owner;
    /**
     * For kind 0 this is a position in englishSubtitles; for other kinds it is a subtitle id.
     */
    public final int followId;

    public FollowReadResultConsumer(FollowReadPresenter followReadPresenter, int i,
            int i2) {
        this.kind = i2;
        this.owner = followReadPresenter;
        this.followId = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // The cast comes before the switch, so every kind expects a BaseResponse or null, and
        // anything else throws ClassCastException.
        BaseResponse baseResponse = (BaseResponse) obj;
        switch (i) {
            case 0:
                FollowReadView followReadView = (FollowReadView) this.owner.view;
                UpDataBean upDataBean = baseResponse != null ? (UpDataBean) baseResponse.getResult() : null;
                ArticleFollowReadFragment articleFollowReadFragment = (ArticleFollowReadFragment) followReadView;
                ArrayList arrayList = articleFollowReadFragment.englishSubtitles;
                // A null bean, a blank URL or an out-of-range position all end at the shared
                // dismiss-and-toast after this block.
                if (upDataBean != null && !StringUtil2.isBlank(upDataBean.getUrl())) {
                    int position = this.followId;
                    // With three subtitles, position 3 or -1 fails this check and falls through to
                    // the failure toast instead of throwing IndexOutOfBoundsException.
                    if (position >= 0 && position < arrayList.size()) {
                        ((ArticleSubtitlesBean) arrayList.get(position)).setRadioUrl(upDataBean.getUrl());
                        articleFollowReadFragment.subtitleAdapter
                                .notifyItemChanged(position);
                        String url = upDataBean.getUrl();
                        ArrayList chineseList = articleFollowReadFragment.chineseSubtitles;
                        Integer zero = 0;
                        if (StringUtil2.isBlank(url)) {
                            articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886264));
                        } else if (position >= 0 && position < arrayList.size() && articleFollowReadFragment.chapter != null) {
                            // TimeUtils.parseFloatDuration turns the subtitle's start and end time
                            // strings into the float seconds sent as start_second and end_second.
                            float startSecond = TimeUtils.parseFloatDuration(((ArticleSubtitlesBean) arrayList.get(position)).getStart_time());
                            float endSecond = TimeUtils.parseFloatDuration(((ArticleSubtitlesBean) arrayList.get(position)).getEnd_time());
                            int subtitleId = ((ArticleSubtitlesBean) arrayList.get(position)).getId();
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("book_id", articleFollowReadFragment.chapter.getBook_id());
                            params.put("radio_url", url);
                            params.put("vtt_id", subtitleId);
                            params.put("book_chapter_id", articleFollowReadFragment.chapter.getId());
                            params.put("start_second", startSecond);
                            params.put("end_second", endSecond);
                            Context context = articleFollowReadFragment.context;
                            // For a brand "abc" the value is "ABC:Android:" then
                            // Build.VERSION.RELEASE, ":" and the app version. An empty brand is
                            // replaced by a fixed fallback string.
                            String brand = Build.BRAND.toUpperCase();
                            params.put("mobile_res",
                                    Helpers.builderOf(brand.isEmpty() ? "\u5b89\u5353" : brand, ":Android:")
                                            .append(Build.VERSION.RELEASE).append(":").append(FileUtils.getAppVersion(context)).toString());
                            // The Chinese text is taken from the same position only if
                            // chineseSubtitles is long enough; otherwise an empty string is sent.
                            params.put("zh_text", position < chineseList.size() ? ((ArticleSubtitlesBean) chineseList.get(position)).getText() : "");
                            params.put("en_text", ((ArticleSubtitlesBean) arrayList.get(position)).getText());
                            // precision, completeness, fluency and score are all sent as the boxed
                            // Integer 0.
                            params.put("precision", zero);
                            params.put("completeness", zero);
                            params.put("fluency", zero);
                            params.put("score", zero);
                            // The save goes through the fragment's presenter instead of owner, and
                            // its observer is registered with that presenter.
                            FollowReadPresenter presenter = (FollowReadPresenter) articleFollowReadFragment.presenter;
                            RxObservable<BaseResponse<ArticleLevelBean>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.api))
                                    .saveFollowReadRecord(params);
                            Object currentView = presenter.view;
                            // 后台线程发起请求，主线程接收结果，并挂上加载提示
                            RxScheduler ioScheduler = SchedulerPool.BACKGROUND;
                            ObservableOperator subscribed = Helpers.subscribeOnChecked(ioScheduler, "scheduler is null", request, ioScheduler);
                            HandlerScheduler mainScheduler = SchedulerHolder.MAIN_THREAD;
                            if (mainScheduler == null) {
                                throw new NullPointerException("scheduler == null");
                            }
                            int bufferSize = RxFlowable.BUFFER_SIZE;
                            if (bufferSize <= 0) {
                                throw new IllegalArgumentException(Helpers.messageWith(bufferSize,
                                        "bufferSize > 0 required but it was "));
                            }
                            ObserveOnObservable observed = new ObserveOnObservable(subscribed, mainScheduler, bufferSize);
                            LoadingAction loading = new LoadingAction(currentView, 4);
                            RxObservable withLoading = new ObservableOperator(observed, loading, 0);
                            // followId is the subtitle id here, not the position, and the default
                            // branch matches on that id.
                            FollowReadResultConsumer onSuccess = new FollowReadResultConsumer(presenter, subtitleId, 1);
                            // FollowReadCallbackConsumer kind 1 is an error branch: it dismisses
                            // progress, clears playbackBlocked and toasts the message.
                            FollowReadCallbackConsumer onError = new FollowReadCallbackConsumer(presenter, 1);
                            ConsumerObserver observer = new ConsumerObserver(onSuccess, onError);
                            withLoading.subscribe(observer);
                            presenter.addDisposable(observer);
                        } else {
                            ProgressHelper.dismiss();
                            articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886124));
                        }
                        // This runs after the URL is stored, whether or not the save was sent. A
                        // stored followPlayback of 1 plays the new recording at this position; the
                        // default 0 skips it.
                        if (SettingsStore.getInt("followPlayback", 0) == 1) {
                            articleFollowReadFragment.playRadio(position);
                        }
                        return;
                    }
                }
                // Reached for a null bean, a blank URL or a position out of range.
                ProgressHelper.dismiss();
                articleFollowReadFragment.showToast(articleFollowReadFragment.getString(2131886130));
                return;
            default:
                FollowReadView followReadView2 = (FollowReadView) this.owner.view;
                ArticleLevelBean articleLevelBean = baseResponse != null
                        ? (ArticleLevelBean) baseResponse.getResult()
                        : null;
                ArticleFollowReadFragment articleFollowReadFragment2 = (ArticleFollowReadFragment) followReadView2;
                articleFollowReadFragment2.getClass();
                // Without a result, no subtitle changes; progress is closed and a toast shown.
                if (articleLevelBean == null) {
                    ProgressHelper.dismiss();
                    articleFollowReadFragment2.showToast(articleFollowReadFragment2.getString(2131886262));
                    return;
                }
                int id = articleLevelBean.getId();
                ArrayList arrayList2 = articleFollowReadFragment2.englishSubtitles;
                // A linear search by subtitle id. Only the first match gets the new follow id and
                // is refreshed, and with no match progress is still dismissed.
                if (!StringUtil2.isListEmpty(arrayList2)) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= arrayList2.size()) {
                            break;
                        }
                        if (((ArticleSubtitlesBean) arrayList2.get(i2)).getId() == this.followId) {
                            ((ArticleSubtitlesBean) arrayList2.get(i2)).setFollowId(id);
                            articleFollowReadFragment2.refreshSubtitle(i2);
                            break;
                        }
                        i2++;
                    }
                }
                ProgressHelper.dismiss();
                return;
        }
    }
}
