/*
 * Lets grid tiles be reordered by drag through an ItemTouchHelper. Swiping and long-press start
 * are both off, so a drag begins only when code calls startDrag. Each move swaps the adapter's
 * image list step by step so the list order matches the screen. The add tile can neither move nor
 * be a target. When a drag ends, the adapter leaves drag mode and the select listener is told.
 */
package app.image.grid;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public final class ImageItemDragCallback extends ItemTouchHelper.Callback {
    public final ImageAdapter adapter;

    public ImageItemDragCallback(ImageAdapter imageAdapter) {
        adapter = imageAdapter;
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        ImageAdapter imageAdapter = adapter;
        imageAdapter.setDragging(false);
        PhotoChoiceHolder handler = imageAdapter.selectHandler;
        if (handler != null) {
            ImageActionListener listener = handler.choiceView.itemClickListener;
            if (listener != null) {
                // The end of every drag is reported as onSelect with position -1, which no tile
                // has.
                listener.onSelect(-1);
            }
        }
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // 15 combines up, down, left and right for grids; 3 allows only up and down in other
            // layouts. The swipe flags are 0.
            return makeMovementFlags(15, 0);
        }
        return makeMovementFlags(3, 0);
    }

    @Override
    public final boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        int adapterPosition = viewHolder.getAdapterPosition();
        int adapterPosition2 = viewHolder2.getAdapterPosition();
        ImageAdapter imageAdapter = adapter;
        // Refusing the move keeps the add tile fixed at the end of the grid.
        if (imageAdapter.isAddButtonPosition(adapterPosition) || imageAdapter.isAddButtonPosition(adapterPosition2)) {
            return false;
        }
        // Adjacent swaps shift every item between the two positions by one, which matches
        // notifyItemMoved; a single swap of the two ends would not. Example: moving 0 to 3 turns A
        // B C D into B C D A.
        if (adapterPosition < adapterPosition2) {
            int i = adapterPosition;
            while (true) {
                if (i >= adapterPosition2) {
                    break;
                }
                ArrayList arrayList = imageAdapter.images;
                int next = i + 1;
                Collections.swap(arrayList, i, next);
                i = next;
            }
        } else {
            for (int i = adapterPosition; i > adapterPosition2; i--) {
                Collections.swap(imageAdapter.images, i, i - 1);
            }
        }
        imageAdapter.notifyItemMoved(adapterPosition, adapterPosition2);
        return true;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (direction != 0) {
            viewHolder.itemView.setBackgroundColor(-3355444);
        }
        super.onSelectedChanged(viewHolder, direction);
    }
}
