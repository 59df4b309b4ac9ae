/*
 * Turns each click into one action on an ArticleSpeakClassmateUserActivity, chosen by the kind
 * passed at construction. Kinds 0 and 1 and any other value outside 0 to 8 move both the tab
 * indicator and the pager, kind 2 closes the activity, and kinds 3 to 8 act on the activity's
 * current work. Every work action first checks worksBean and its current work and shows the
 * com_info_tip toast when either is null. Kinds 5 and 7 build a request from the presenter's api,
 * attach an observer made of presenter callbacks, and hand that observer to the presenter through
 * addDisposable.
 */
package com.tellario.vision.ui.article;

import api.ApiService;
import app.ui.binding.TabPagerBinding3;
import listener.OnApplyWindowInsetsCallback;
import mine.ParamMap;
import app.article.reading.ClassmateWorksCallback;
import app.article.reading.ClassmateWorksPresenter;
import app.article.reading.ResultDispatcher;
import support.RxHelper;
import progress.ProgressHelper;

import android.os.Bundle;
import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import java.util.AbstractMap;

public final class ArticleSpeakClassmateClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime; onClick switches on it, and values with no case land in
     * the default branch, which shows page 0.
     */
    public final int kind;
    public final ArticleSpeakClassmateUserActivity activity;

    public ArticleSpeakClassmateClickListener(ArticleSpeakClassmateUserActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // selectTab updates the activity's own tab state, and the pager is moved
                // separately without smooth scrolling; the pager's page-change listener may then
                // call selectTab again for the same page.
                ArticleSpeakClassmateUserActivity.selectTab(activity, 1);
                ((TabPagerBinding3) activity.binding).contentPager.setCurrentItem(1, false);
                break;
            case 1:
                ArticleSpeakClassmateUserActivity.selectTab(activity, 2);
                ((TabPagerBinding3) activity.binding).contentPager.setCurrentItem(2, false);
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                // The same null guard opens kinds 3 to 8, so none of them touches the current work
                // before both worksBean and getCurrent_work() are known to be non-null.
                if (activity.worksBean == null || activity.worksBean.getCurrent_work() == null) {
                    activity.showToast(activity.getString(R.string.com_info_tip));
                } else {
                    ArticleSpeakClassmateUserActivity.onWorkAction(activity, 1);
                }
                break;
            case 4:
                if (activity.worksBean == null || activity.worksBean.getCurrent_work() == null) {
                    activity.showToast(activity.getString(R.string.com_info_tip));
                } else {
                    ArticleSpeakClassmateUserActivity.onWorkAction(activity, 2);
                }
                break;
            case 5:
                if (activity.worksBean == null || activity.worksBean.getCurrent_work() == null) {
                    activity.showToast(activity.getString(R.string.com_info_tip));
                } else {
                    // An is_collect value of 1 leads to the cancel request below; any other value
                    // opens the album dialog so the work can be collected.
                    if (activity.worksBean.getCurrent_work().getIs_collect() == 1) {
                        ClassmateWorksPresenter p = (ClassmateWorksPresenter) activity.presenter;
                        AbstractMap params = new ParamMap();
                        // Even though the key is plural, only the current work's single id is
                        // sent.
                        params.put("follow_along_ids", activity.worksBean.getCurrent_work().getId());
                        W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(p.api))
                                .batchCancelCollectFollowAlong(params);
                        Object baseView = p.view;
                        W4.h_2 ioScheduler = l5.g_2.b;
                        g5.h_2 subscribed = RxHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
                        X4.f mainScheduler = X4.c_2.b;
                        // Throws out of onClick before any observer exists, so nothing reaches the
                        // presenter callbacks.
                        if (mainScheduler == null) {
                            throw new NullPointerException("scheduler == null");
                        }
                        int bufferSize = W4.c_2.b;
                        // A non-positive buffer size stops the chain here with a message that
                        // joins the text and the value, for example "bufferSize > 0 required but
                        // it was 0".
                        if (bufferSize <= 0) {
                            throw new IllegalArgumentException(RxHelper.joinMessage(bufferSize, "bufferSize > 0 required but it was "));
                        }
                        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
                        // Kind 4 is the same value used by the star request in case 7, and the
                        // mapper receives the presenter's view.
                        OnApplyWindowInsetsCallback responseMapper = new OnApplyWindowInsetsCallback(baseView, 4);
                        W4.e mapped = new g5.h_2(observed, responseMapper, 0);
                        // Success and error go to the same callback class with codes 2 and 3; case
                        // 7 uses a different success handler.
                        ClassmateWorksCallback onSuccess = new ClassmateWorksCallback(p, 2);
                        ClassmateWorksCallback onError = new ClassmateWorksCallback(p, 3);
                        e5.c_2 observer = new e5.c_2(onSuccess, onError);
                        mapped.b(observer);
                        // The observer is attached first and then registered with the presenter,
                        // which keeps a reference to it.
                        p.addDisposable(observer);
                    } else {
                        Bundle params = new Bundle();
                        // Argument "type" is 2; the dialog is shown under the tag
                        // "CollectFollowDialog", and its callback is wired to this activity
                        // through ArticleSpeakPlayerListener.
                        params.putInt("type", 2);
                        CollectAlbumListDialog dialog = new CollectAlbumListDialog();
                        dialog.callback = new ArticleSpeakPlayerListener(activity);
                        dialog.setArguments(params);
                        dialog.show(activity.getSupportFragmentManager(), "CollectFollowDialog");
                    }
                }
                break;
            case 6:
                if (activity.worksBean == null || activity.worksBean.getCurrent_work() == null) {
                    activity.showToast(activity.getString(R.string.com_info_tip));
                } else {
                    // Passes the id, chapter name and banner image of the current work; case 8
                    // runs exactly the same call.
                    ArticleSpeakClassmateUserActivity.shareWork(activity, activity.worksBean.getCurrent_work().getId(), activity.worksBean.getCurrent_work().getChapter_name(), activity.worksBean.getCurrent_work().getBanner_image());
                }
                break;
            case 7:
                if (activity.worksBean == null || activity.worksBean.getCurrent_work() == null) {
                    activity.showToast(activity.getString(R.string.com_info_tip));
                } else {
                    // The loading indicator is shown before the request, and nothing in this
                    // method hides it.
                    ProgressHelper.showLoading(activity);
                    // The id is read once so that the request parameter and ResultDispatcher get
                    // the same value.
                    int workId = activity.worksBean.getCurrent_work().getId();
                    ClassmateWorksPresenter p = (ClassmateWorksPresenter) activity.presenter;
                    AbstractMap params = new ParamMap();
                    // Uses the singular key "follow_along_id", unlike the plural key in the cancel
                    // request of case 5.
                    params.put("follow_along_id", workId);
                    W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(p.api))
                            .starFollowAlong(params);
                    Object baseView = p.view;
                    W4.h_2 ioScheduler = l5.g_2.b;
                    g5.h_2 subscribed = RxHelper.subscribeOn(ioScheduler, "scheduler is null", request, ioScheduler);
                    X4.f mainScheduler = X4.c_2.b;
                    if (mainScheduler == null) {
                        throw new NullPointerException("scheduler == null");
                    }
                    int bufferSize = W4.c_2.b;
                    if (bufferSize <= 0) {
                        throw new IllegalArgumentException(RxHelper.joinMessage(bufferSize, "bufferSize > 0 required but it was "));
                    }
                    g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
                    OnApplyWindowInsetsCallback responseMapper = new OnApplyWindowInsetsCallback(baseView, 4);
                    W4.e mapped = new g5.h_2(observed, responseMapper, 0);
                    // ResultDispatcher carries the work id and code 2 into the success path, and
                    // errors go to ClassmateWorksCallback with code 4.
                    ResultDispatcher onSuccess = new ResultDispatcher(workId, 2, p);
                    ClassmateWorksCallback onError = new ClassmateWorksCallback(p, 4);
                    e5.c_2 observer = new e5.c_2(onSuccess, onError);
                    mapped.b(observer);
                    p.addDisposable(observer);
                }
                break;
            case 8:
                if (activity.worksBean == null || activity.worksBean.getCurrent_work() == null) {
                    activity.showToast(activity.getString(R.string.com_info_tip));
                } else {
                    ArticleSpeakClassmateUserActivity.shareWork(activity, activity.worksBean.getCurrent_work().getId(), activity.worksBean.getCurrent_work().getChapter_name(), activity.worksBean.getCurrent_work().getBanner_image());
                }
                break;
            default:
                // Reached for kind values that have no case, such as -1 or 9.
                ArticleSpeakClassmateUserActivity.selectTab(activity, 0);
                ((TabPagerBinding3) activity.binding).contentPager.setCurrentItem(0, false);
        }
    }
}
