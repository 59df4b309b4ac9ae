package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.share2.LinearCenterHelper;

/**
 * Posted after a jump to an estimated offset: once the target item is laid out, centers it exactly
 * (the same work as TaskRunnable type 9).
 */
public final class CenterScrollTask implements Runnable {
    public final RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final int margin;

    public CenterScrollTask(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position, int margin) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.position = position;
        this.margin = margin;
    }

    @Override
    public void run() {
        LinearCenterHelper.centerItem(recyclerView, layoutManager, position);
    }
}
