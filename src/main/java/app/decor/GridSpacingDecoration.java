/*
 * Spaces the cells of a grid RecyclerView. getItemOffsets derives each item's column from its
 * adapter position and splits spacing between left and right insets, so gaps between neighbouring
 * columns equal spacing while the outer edges get none. The first row also gets top spacing, and
 * every item gets bottom spacing.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Must be positive, since it is used both as a divisor and as a modulus.
     */
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 3 and spacing 12, columns 0, 1 and 2 get left/right 0/8, 4/4 and 8/0.
        // Each inner gap therefore sums to 12 and both outer edges stay 0.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - (spacing * (column + 1) / spanCount);

        if (position < spanCount) {
            outRect.top = spacing;
        }

        outRect.bottom = spacing;
    }
}
