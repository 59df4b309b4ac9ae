/*
 * Schedules a visibility check of a ShapeLinearLayout by posting a TaskDispatcher to its parent
 * view's queue. When the control has no parent, it answers false at once on the calling thread.
 */
package app.share2;

import android.view.View;

import app.dispatch.TaskDispatcher;

import com.hjq.shape.layout.ShapeLinearLayout;

public class LayoutPostHelper {
    public static void postVisibilityCheck(ShapeLinearLayout control, BooleanCallback callback) {
        View parent = (View) control.getParent();
        if (parent == null) {
            callback.onResult(false);
            return;
        }
        parent.post(new TaskDispatcher(parent, control, 20, callback));
    }
}
