/*
 * Adds spacing around RecyclerView items by splitting one gap across the columns of a grid. The
 * only constructor fixes the span count at Integer.MAX_VALUE and turns edge spacing on, so each
 * nonnegative adapter position is its own column in a single first row.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean includeEdge;


    public GridSpacingItemDecoration(int spacing) {
        super();
        final int spanCountMax = Integer.MAX_VALUE;
        this.spanCount = spanCountMax;
        this.spacing = spacing;
        this.includeEdge = true;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int column = parent.getChildAdapterPosition(view) % this.spanCount;
        if (this.includeEdge) {
            final int spacing = this.spacing;
            // Example: spacing 16 and position 3 give column 3, and 3*16/spanCount truncates to 0,
            // so left is 16 and right is 0.
            outRect.left = spacing - column * spacing / this.spanCount;
            outRect.right = (column + 1) * spacing / this.spanCount;
        }
        else {
            final int spacing = this.spacing;
            outRect.left = column * spacing / this.spanCount;
            outRect.right = spacing - (column + 1) * spacing / this.spanCount;
        }
        // Top spacing goes only on the first row, and with this span count every nonnegative
        // position is in that row.
        if (parent.getChildAdapterPosition(view) < this.spanCount) {
            outRect.top = this.spacing;
        }
        outRect.bottom = this.spacing;
    }
}
