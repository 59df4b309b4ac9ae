package app.mine.phone;

import android.app.Activity;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.ui.mine.setting.AlterPhoneActivity;

import phoneview.AlterPhoneView;
import progress.ProgressHelper;
import toast.ToastUtils;

/**
 * Results of the change-phone screen's requests; kind says which. 0: the number was changed, so
 * the screen closes with RESULT_OK (the settings screen then reloads the user). 2: a code was
 * sent, so the code button counts down. 1 and 3 (and any other kind): the change or the code
 * request failed.
 */
public final class AlterPhoneConsumer implements a5.b_2<Object> {

    public final AlterPhonePresenter presenter;
    public final int kind;

    public AlterPhoneConsumer(AlterPhonePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        AlterPhoneActivity activity = (AlterPhoneActivity) (AlterPhoneView) presenter.view;
        switch (kind) {
            case 0: {
                BaseResponse response = (BaseResponse) value;
                ProgressHelper.hide();
                ToastUtils.show(response != null ? response.getMsg() : null);
                if (activity != null) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) value;
                ToastUtils.show(response != null ? response.getMsg() : null);
                if (activity != null && activity.countDownTimer != null) {
                    activity.countDownTimer.start();
                }
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                ProgressHelper.hide();
                ToastUtils.show(error != null ? error.getMessage() : "");
            }
        }
    }
}
