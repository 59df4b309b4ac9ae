/*
 * Handles list-screen events for FeedBackListActivity. Refresh resets pageNumber to 1 and reloads,
 * execute advances one page and reloads, and close finishes the activity. Submit either opens
 * customer service or first requests its data. The activity owns pageNumber and serviceInfo; this
 * class reads them and changes them.
 */
package app.feedback;

import W4.h_2;

import api.facade.ApiFacade;

import app.article.dialog.DelegatingCallback;

import app.mine.presenter.FeedBackCallback;
import app.mine.presenter.FeedBackPresenter;

import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;

import common.ObjectHelper;

import progress.ProgressHelper;

import com.tellario.vision.ui.mine.feedback.FeedBackListActivity;

public final class FeedBackListPresenter implements RefreshCallback, SimpleAction, e1.c_2, e1.e {
    public final FeedBackListActivity activity;

    public FeedBackListPresenter(FeedBackListActivity feedBackListActivity) {
        this.activity = feedBackListActivity;
    }

    @Override
    public void execute() {
        FeedBackListActivity feedBackListActivity = this.activity;
        feedBackListActivity.pageNumber++;
        feedBackListActivity.loadFeedBackList();
    }

    @Override
    public void onSubmit() {
        FeedBackListActivity feedBackListActivity = this.activity;
        // Without serviceInfo, a progress indicator is shown and a request is built through the
        // presenter; with it, showCustomerService runs at once.
        if (feedBackListActivity.serviceInfo == null) {
            ProgressHelper.showProgress(feedBackListActivity);
            final FeedBackPresenter feedBackPresenter = (FeedBackPresenter) feedBackListActivity.presenter;
            W4.e source = ApiFacade.fetchDefault();
            Object view = feedBackPresenter.view;
            h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = ObjectHelper.subscribeOn(ioScheduler, "scheduler is null", source, ioScheduler);
            X4.f mainScheduler = X4.c_2.b;
            // Both values are checked before use: a null mainScheduler throws
            // NullPointerException, and a bufferSize of 0 or less throws IllegalArgumentException
            // naming the size.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(ObjectHelper.buildMessage(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            DelegatingCallback mapper = new DelegatingCallback(view, 4);
            W4.e mapped = new g5.h_2(observed, mapper, 0);
            // FeedBackCallback modes 2 and 3 are the two handlers given to the observer; the same
            // observer is passed to the presenter's addDisposable after being handed to b.
            e5.c_2 observer = new e5.c_2(new FeedBackCallback(feedBackPresenter, 2), new FeedBackCallback(feedBackPresenter, 3));
            mapped.b(observer);
            feedBackPresenter.addDisposable(observer);
        } else {
            feedBackListActivity.showCustomerService();
        }
    }

    @Override
    public void onClose() {
        this.activity.finish();
    }

    @Override
    public void onRefresh() {
        FeedBackListActivity feedBackListActivity = this.activity;
        feedBackListActivity.pageNumber = 1;
        feedBackListActivity.loadFeedBackList();
    }
}
