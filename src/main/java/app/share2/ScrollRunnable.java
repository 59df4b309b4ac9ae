/*
 * Runnable that wraps a LinearCenterHelper.scrollToCenter call with a fixed RecyclerView, position
 * and duration, so the scroll can be posted to a message queue and run later.
 */
package app.share2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动Runnable
 */
public final class ScrollRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final int duration;
    
    public ScrollRunnable(RecyclerView recyclerView, int position, int duration) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.duration = duration;
    }
    
    @Override
    public void run() {
        LinearCenterHelper.scrollToCenter(recyclerView, position, duration);
    }
}
