/*
 * Tracks whether a RecyclerView is being moved by the user's finger. The constructor registers a
 * TouchInterceptListener that sets touchDown and feeds the velocityTracker field. This listener's
 * own scroll callbacks combine that flag with the scroll state to produce dragging.
 */
package app.share2;

import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public final class DragStateListener extends RecyclerView.OnScrollListener {
    public final int touchSlop;
    public boolean dragging = false;
    public boolean touchDown = false;
    public VelocityTracker velocityTracker;

    public DragStateListener(RecyclerView recyclerView) {
        ViewConfiguration configuration = ViewConfiguration.get(recyclerView.getContext());
        this.touchSlop = configuration.getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(new TouchInterceptListener(this));
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // States 0, 1 and 2 are idle, dragging and settling. A settle counts as dragging only
        // while a finger is still down.
        switch(newState) {
            case 0:
                this.dragging = false;
                break;
            case 1:
                this.dragging = true;
                break;
            case 2:
                this.dragging = this.touchDown;
                break;
            default:
                break;
        }

    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Movement below the touch slop on both axes clears dragging, so tiny scroll steps are not
        // treated as a drag.
        if (Math.abs(dx) < this.touchSlop && Math.abs(dy) < this.touchSlop) this.dragging = false;
    }
}
