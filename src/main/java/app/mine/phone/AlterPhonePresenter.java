package app.mine.phone;

import mvp.BasePresenter;

/**
 * Presenter of the change-phone screen. The requests (send a code, change the number) are built by
 * its click handler; results go to {@link AlterPhoneConsumer}.
 */
public final class AlterPhonePresenter extends BasePresenter {
}
