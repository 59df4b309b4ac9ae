/*
 * Result callback for the pay-order request. A non-null response's result goes to
 * AppPayOrderDialog.handlePayResponse, while errors, completion and a null response hide the
 * progress indicator shown when the order was submitted. Kind 0 and any other kind run identical
 * code in every method.
 */
package app.norlalio;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.PayBaseBean;
import com.tellario.vision.ui.dialog.AppPayOrderDialog;

import progress.ProgressHelper;
import toast.ToastUtils;

public final class PayOrderCallback implements W4.f {
    public final int kind;
    public final AppPayOrderDialog dialog;

    public PayOrderCallback(AppPayOrderDialog this$0, int kind) {
        this.kind = kind;
        this.dialog = this$0;
    }

    private final void dismissOnStart(Y4.c_2 disposable) {
    }

    private final void dismissOnFinish(Y4.c_2 disposable) {
    }

    @Override
    public void i(Y4.c_2 disposable) {
    }

    @Override
    public void onComplete() {
        switch (this.kind) {
            default:
                ProgressHelper.hide();
        }
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            default:
                if (th != null) {
                    // A null throwable skips the toast, but the progress indicator is still
                    // hidden.
                    ToastUtils.show(th.getMessage());
                }
                ProgressHelper.hide();
        }
    }

    @Override
    public void r(Object obj) {
        switch (this.kind) {
            case 0: {
                BaseResponse response = (BaseResponse) obj;
                // For a null response the indicator is hidden first, then a fixed retry message is
                // shown.
                if (response == null) {
                    ProgressHelper.hide();
                    ToastUtils.show("订单数据获取异常，请稍后重试");
                } else {
                    PayBaseBean result = (PayBaseBean) response.getResult();
                    // The flag is true for every payMode except 2, matching the "wx" choice made
                    // when the request was built.
                    AppPayOrderDialog.handlePayResponse(this.dialog, result, this.dialog.payMode != 2);
                }
                return;
            }
            default: {
                BaseResponse response = (BaseResponse) obj;
                if (response == null) {
                    ProgressHelper.hide();
                    ToastUtils.show("订单数据获取异常，请稍后重试");
                } else {
                    PayBaseBean result = (PayBaseBean) response.getResult();
                    AppPayOrderDialog.handlePayResponse(this.dialog, result, this.dialog.payMode != 2);
                }
            }
        }
    }
}
