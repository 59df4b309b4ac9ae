package app.login.presenter;

import com.example.core.network.bean.BaseResponse;

import app.contract.PasswordView;

/**
 * Results of the password screens' requests; kind says which. 0: the password was changed;
 * 2: a verification code was sent, so the code button counts down; 1 and 3 (and any other kind):
 * the change or the code request failed.
 */
public final class AlterPasswordCallback implements a5.b_2<Object> {

    public final AlterPasswordPresenter presenter;
    public final int kind;

    public AlterPasswordCallback(AlterPasswordPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        PasswordView view = (PasswordView) presenter.view;
        if (view == null) {
            return;
        }
        switch (kind) {
            case 0: {
                BaseResponse response = (BaseResponse) value;
                view.onSuccess(response != null ? response.getMsg() : null);
                return;
            }
            case 2: {
                BaseResponse response = (BaseResponse) value;
                view.onCodeResult(response != null ? response.getMsg() : null);
                view.onCountdownStart();
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                view.onError(error != null ? error.getMessage() : "");
            }
        }
    }
}
