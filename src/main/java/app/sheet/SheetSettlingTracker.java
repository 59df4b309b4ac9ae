package app.sheet;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.task.TaskRunnable;

/**
 * Keeps a bottom sheet settling toward targetState: while dragHelper (the helper that moves the
 * sheet) is still settling, TaskRunnable type 10 runs again on the next animation frame; once it
 * stops, a sheet still in STATE_SETTLING is given targetState.
 */
public final class SheetSettlingTracker {
    public final BottomSheetBehavior<?> behavior;
    public final View sheet;
    public final ViewDragHelper dragHelper;
    public int targetState;
    public boolean isPosted;
    private final Runnable continueSettling = new TaskRunnable(this, 10);

    public SheetSettlingTracker(BottomSheetBehavior<?> behavior, View sheet, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.sheet = sheet;
        this.dragHelper = dragHelper;
    }

    /** Settles toward state, posting one continuation at a time. */
    public void settleTo(int state) {
        targetState = state;
        if (!isPosted) {
            ViewCompat.postOnAnimation(sheet, continueSettling);
            isPosted = true;
        }
    }
}
