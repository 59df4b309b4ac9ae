/*
 * Click handler that WordSwipeAdapter attaches to one row's views; its action code picks the
 * adapter callback, and the position is read at click time so it matches where the row is now.
 */
package app.word.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public final class SwipeMenuClickListener implements android.view.View.OnClickListener {
    public final WordSwipeAdapter owner;
    public final BaseViewHolder holder;
    public final int action;

    public SwipeMenuClickListener(WordSwipeAdapter adapter, BaseViewHolder holder, int action) {
        this.action = action;
        this.owner = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Codes map in reverse to menu types: 0 sends 2, 1 sends 1, 2 sends 0; each menu action
        // closes the swipe menu even without a listener, so the row view must be a
        // SwipeMenuLayout.
        switch (action) {
            case 0:
                if (owner.actionListener != null) {
                    owner.actionListener.onMenuAction(2, holder.getLayoutPosition());
                }
                ((SwipeMenuLayout) holder.itemView).quickClose();
                break;
            case 1:
                if (owner.actionListener != null) {
                    owner.actionListener.onMenuAction(1, holder.getLayoutPosition());
                }
                ((SwipeMenuLayout) holder.itemView).quickClose();
                break;
            case 2:
                if (owner.actionListener != null) {
                    owner.actionListener.onMenuAction(0, holder.getLayoutPosition());
                }
                ((SwipeMenuLayout) holder.itemView).quickClose();
                break;
            // Any other code, such as 3, calls onItemAction and leaves the menu as it is.
            default:
                if (owner.actionListener != null) {
                    owner.actionListener.onItemAction(holder.getLayoutPosition());
                }
                break;
        }
    }
}
