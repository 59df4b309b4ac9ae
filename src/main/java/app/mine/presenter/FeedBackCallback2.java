/*
 * Delivers the results of feedback-screen requests to FeedBackPushActivity, with the branch fixed
 * by caseId at construction. Cases 0, 2 and 4 take a BaseResponse: 0 fills the style list, 2 shows
 * the server message and closes the screen, and 4 shows customer-service info. Cases 1, 3 and any
 * other value take a Throwable and show its message as a toast. Each case casts the presenter's
 * view to FeedBackPushActivity and dismisses ProgressHelper before it returns.
 */
package app.mine.presenter;

import app.share2.AdapterUpdates;
import contract.FeedBackPushView;
import progress.ProgressHelper;
import app.rx.functions.ResponseConsumer;
import toast.ToastUtils;
import app.util.StringUtil2;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.FeedBackStyleBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.ui.mine.feedback.FeedBackPushActivity;

import java.util.List;

public final class FeedBackCallback2 implements ResponseConsumer {
    /**
     * The branch taken in accept is chosen here. Values 0, 2 and 4 expect a BaseResponse; 1, 3 and
     * any other value expect a Throwable. A mismatched argument fails its cast with
     * ClassCastException.
     */
    public final int caseId;
    public final FeedBackPresenter2 presenter;

    public FeedBackCallback2(FeedBackPresenter2 feedBackPresenter, int caseId) {
        this.caseId = caseId;
        this.presenter = feedBackPresenter;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.caseId) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                // With a null response, a null list is still passed to updateItems.
                List styles = baseResponse != null ? (List) baseResponse.getResult() : null;
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) feedBackPushView;
                AdapterUpdates.updateItems(feedBackPushActivity.imageAdapter, feedBackPushActivity.adapterItems, styles, 1);
                if (!StringUtil2.isListEmpty(styles)) {
                    // The first style's name becomes the preselected suggestion. For example,
                    // styles [A, B] set suggestStyle to A's name, and later entries are ignored.
                    feedBackPushActivity.suggestStyle = ((FeedBackStyleBean) styles.get(0)).getName();
                }
                ProgressHelper.dismiss();
                return;
            }
            case 1: {
                Throwable throwable = (Throwable) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                // A null throwable gives an empty toast message instead of a NullPointerException.
                String message = throwable != null ? throwable.getMessage() : "";
                ((FeedBackPushActivity) feedBackPushView).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 2: {
                BaseResponse baseResponse = (BaseResponse) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                String msg = baseResponse != null ? baseResponse.getMsg() : null;
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) feedBackPushView;
                feedBackPushActivity.getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(msg);
                // setResult(0) is Activity.RESULT_CANCELED, and it is set before finish closes the
                // screen.
                feedBackPushActivity.setResult(0);
                feedBackPushActivity.finish();
                return;
            }
            case 3: {
                Throwable throwable = (Throwable) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((FeedBackPushActivity) feedBackPushView).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
            case 4: {
                BaseResponse baseResponse = (BaseResponse) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                TextBean textBean = baseResponse != null ? (TextBean) baseResponse.getResult() : null;
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) feedBackPushView;
                feedBackPushActivity.getClass();
                ProgressHelper.dismiss();
                // The progress is dismissed first. The info is then stored on the activity field
                // just before showCustomerService is called, even when the response was null.
                feedBackPushActivity.customerServiceInfo = textBean;
                feedBackPushActivity.showCustomerService();
                return;
            }
            default: {
                Throwable throwable = (Throwable) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                ((FeedBackPushActivity) feedBackPushView).getClass();
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
        }
    }
}
