package app.ui.login.presenter;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.ui.login.LoginActivity;

import app.contract.LoginView;
import app.presenter.LoginPresenter;
import progress.ProgressHelper;
import toast.ToastUtils;

/**
 * Results of the login screen's requests; kind says which. 0 (password), 7 (SMS code) and 9
 * (e-mail code) are login successes carrying the user. 1 (SMS) and 5 (e-mail) mean a code was
 * sent: the send button starts its countdown. Every other kind is a failure: 2 and 6 of sending a
 * code, 3, 8 and 10 of a login, 4 of loading the agreement texts.
 */
public final class LoginResultHandler implements a5.b_2<Object> {

    public final LoginPresenter presenter;
    public final int kind;

    public LoginResultHandler(LoginPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        LoginActivity activity = (LoginActivity) (LoginView) presenter.view;
        switch (kind) {
            case 0:
            case 7:
            case 9: {
                BaseResponse response = (BaseResponse) value;
                UserBean user = response != null ? (UserBean) response.getResult() : null;
                if (activity != null) {
                    activity.handleLoginResult(user);
                } else {
                    ProgressHelper.hide();
                }
                return;
            }
            case 1:
            case 5: {
                BaseResponse response = (BaseResponse) value;
                ProgressHelper.hide();
                if (activity != null && activity.countDownTimer != null) {
                    activity.countDownTimer.start();
                }
                ToastUtils.show(response != null ? response.getMsg() : null);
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
