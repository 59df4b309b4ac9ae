/*
 * Appends or replaces a page of list data and tells a RecyclerView adapter which positions
 * changed, were inserted or were removed. updateItems mutates the backing list and passes the old
 * and new sizes to dispatchDiff. When an AdapterItemView reports a header, dispatchDiff shifts
 * every position by one.
 */
package app.share2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapter.AdapterItemView;
import app.util.StringUtil2;

public abstract class AdapterUpdates {
    public static void dispatchDiff(RecyclerView.Adapter adapter, int oldCount, int newCount) {
        int offset = 0;
        if (adapter instanceof AdapterItemView) {
            offset = ((AdapterItemView) adapter).hasHeader() ? 1 : 0;
        }
        // Example with a header, old 10 and new 15: positions 1 to 10 are reported changed and 5
        // inserted at 11. Old 10 and new 4 instead changes positions 1 to 4 and removes 6 starting
        // at 5.
        int overlap = Math.min(oldCount, newCount);
        if (overlap > 0) {
            adapter.notifyItemRangeChanged(offset, overlap);
        }
        int delta = newCount - oldCount;
        if (delta > 0) {
            adapter.notifyItemRangeInserted(offset + oldCount, delta);
        } else if (delta < 0) {
            adapter.notifyItemRangeRemoved(offset + newCount, -delta);
        }
    }

    public static void updateItems(RecyclerView.Adapter adapter, List items, List items2, int i) {
        // The size is taken before the clear, so a first page that replaces the list reports its
        // growth or shrink against the old count.
        int size = items.size();
        if (i == 1) {
            items.clear();
        }
        if (!StringUtil2.isListEmpty(items2)) {
            items.addAll(items2);
        }
        dispatchDiff(adapter, size, items.size());
    }

    /** Same as {@link #updateItems}: applies one loaded page (page 1 replaces the list). */
    public static void applyPage(RecyclerView.Adapter adapter, List items, List items2, int page) {
        updateItems(adapter, items, items2, page);
    }

    /** Same as {@link #updateItems}. */
    public static void updatePage(RecyclerView.Adapter adapter, List items, List items2, int page) {
        updateItems(adapter, items, items2, page);
    }
}
