/*
 * Contract for views used as a pull-to-refresh header, and the base of RefreshFooter.
 * Implementations expose their view and spinner style. They receive sizes through onInitialized,
 * drag progress through onMoving, and the start and end of a refresh through onStartAnimator and
 * onFinish, whose int goes back to the caller.
 */
package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import app.refresh2.RefreshLoadHandler;

public interface RefreshHeader extends RefreshLoadHandler {
    View getView();
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(com.google.android.material.button.e layout, int height, int maxDragHeight);

    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onStartAnimator(ContentLayoutProvider layout, int height, int maxDragHeight);

    int onFinish(ContentLayoutProvider layout, boolean success);
}
