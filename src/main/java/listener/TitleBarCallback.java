package listener;

import android.view.View;
import android.widget.TextView;

/**
 * The title bar callbacks of a screen, under the names the screens give them. A screen passes
 * one object as left and/or right listener of its title bar and overrides the callbacks it has;
 * all of them do nothing unless overridden.
 */
public interface TitleBarCallback extends LeftViewListener, RightViewListener, RightTwoViewListener {

    /**
     * The title bar reports its left area (a layout) and its right actions (texts): a tap on a
     * {@link TextView} is the right action, anything else the left one.
     */
    @Override
    default void performAction(View v) {
        if (v instanceof TextView) {
            onRightClick();
            onAction();
            onDismiss();
            onSubmit();
        } else {
            onLeftClick();
            onBack();
            close();
            onClose();
            onFinish();
            closePage();
            closeScreen();
        }
    }

    // The left (back) action under its names.
    default void onLeftClick() {
    }

    default void onBack() {
    }

    default void close() {
    }

    default void onClose() {
    }

    default void onFinish() {
    }

    default void closePage() {
    }

    default void closeScreen() {
    }

    // The right action under its names.
    default void onRightClick() {
    }

    default void onAction() {
    }

    default void onDismiss() {
    }

    default void onSubmit() {
    }
}
