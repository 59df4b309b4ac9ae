package app.navigation;

import android.view.View;

import listener.LeftViewListener;

/**
 * Tap on a title bar's back area that closes the screen.
 */
public interface FinishListener extends LeftViewListener {

    void onFinish();

    @Override
    default void performAction(View v) {
        onFinish();
    }
}
