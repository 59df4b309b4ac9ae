package app.contract;

/**
 * The find-password and change-password pages (PasswordPresenter).
 */
public interface PasswordView {

    /** The verification code was sent; the server's message. */
    void onCodeResult(String message);

    /** A request failed. */
    void onError(String message);

    /** The password was changed; the server's message. */
    void onSuccess(String message);

    /** The code countdown starts. */
    void onCountdownStart();
}
