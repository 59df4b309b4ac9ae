/*
 * Decides the feedback screen's next step once an image upload finishes. caseId 0 receives the
 * BaseResponse with the uploaded URL list; any other value receives the Throwable of a failed
 * call. In uploadMode 1, both outcomes lead on to uploadImages or submitFeedback on the activity.
 * Other modes submit only when URLs came back, and otherwise stop with a toast.
 */
package app.mine.presenter;

import android.text.TextUtils;

import contract.FeedBackPushView;
import progress.ProgressHelper;
import app.rx.functions.ResponseConsumer;
import toast.ToastUtils;
import app.util.StringUtil2;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UpDataBean;
import com.tellario.vision.ui.mine.feedback.FeedBackPushActivity;

public final class ImageUploadCallback implements ResponseConsumer {
    public final int caseId;
    public final FeedBackPresenter2 presenter;
    /**
     * Value 1 selects the chained path in both branches; any other value uses the standalone path.
     */
    public final int uploadMode;

    public ImageUploadCallback(FeedBackPresenter2 feedBackPresenter, int uploadMode, int caseId) {
        this.caseId = caseId;
        this.presenter = feedBackPresenter;
        this.uploadMode = uploadMode;
    }

    @Override
    public final void accept(Object obj) {
        int mode = this.uploadMode;
        switch (this.caseId) {
            case 0: {
                BaseResponse baseResponse = (BaseResponse) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                UpDataBean upDataBean = baseResponse != null ? (UpDataBean) baseResponse.getResult() : null;
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) feedBackPushView;
                feedBackPushActivity.getClass();
                // mode 1 keeps going after a failed upload: selected images are uploaded next, otherwise the feedback is submitted
                if (mode == 1) {
                    if (upDataBean != null && !StringUtil2.isListEmpty(upDataBean.getUrl_arr())) {
                        // URLs are joined with commas; for example, [u1, u2] becomes "u1,u2". A
                        // missing or empty list leaves tvCastingLog unchanged.
                        feedBackPushActivity.tvCastingLog = TextUtils.join(",", upDataBean.getUrl_arr());
                    }
                    // When images are still selected, the next step is uploadImages. Only with no
                    // selection is the feedback submitted directly.
                    if (!StringUtil2.isListEmpty(feedBackPushActivity.selectedImages)) {
                        feedBackPushActivity.uploadImages();
                        return;
                    } else {
                        feedBackPushActivity.submitFeedback();
                        return;
                    }
                }
                // Outside mode 1, a response without URLs ends the flow. The progress is dismissed
                // and a fixed toast is shown, and nothing is submitted.
                if (upDataBean == null || StringUtil2.isListEmpty(upDataBean.getUrl_arr())) {
                    ProgressHelper.dismiss();
                    ToastUtils.show("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u4e0a\u4f20");
                    return;
                } else {
                    // The comma-joined URLs are stored as imagePaths just before submitFeedback is
                    // called; a single URL [u1] gives "u1".
                    feedBackPushActivity.imagePaths = TextUtils.join(",", upDataBean.getUrl_arr());
                    feedBackPushActivity.submitFeedback();
                    return;
                }
            }
            default: {
                Throwable throwable = (Throwable) obj;
                FeedBackPushView feedBackPushView = (FeedBackPushView) this.presenter.view;
                String message = throwable != null ? throwable.getMessage() : "";
                FeedBackPushActivity feedBackPushActivity = (FeedBackPushActivity) feedBackPushView;
                // In mode 1 the error is not shown. The flow continues exactly as it does after a
                // success, choosing between uploadImages and submitFeedback by the current
                // selection.
                if (mode == 1) {
                    if (!StringUtil2.isListEmpty(feedBackPushActivity.selectedImages)) {
                        feedBackPushActivity.uploadImages();
                        return;
                    } else {
                        feedBackPushActivity.submitFeedback();
                        return;
                    }
                }
                feedBackPushActivity.getClass();
                // Only in modes other than 1 does a failure dismiss the progress and show the
                // message. A null throwable shows an empty string.
                ProgressHelper.dismiss();
                ToastUtils.show(message);
                return;
            }
        }
    }
}
