package app.task;

import android.view.View;
import app.word.adapter.WordSwipeAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tellario.vision.databean.WordBean;

/**
 * A button of a word row in the swipe list.
 */
public final class ListenWordTask implements View.OnClickListener {
    public final WordSwipeAdapter adapter;
    public final WordBean word;
    public final BaseViewHolder holder;
    /** 1: the collect button of a word row. */
    public final int kind;

    public ListenWordTask(WordSwipeAdapter adapter, WordBean word, BaseViewHolder holder, int kind) {
        this.adapter = adapter;
        this.word = word;
        this.holder = holder;
        this.kind = kind;
    }

    /**
     * The collect button: a collected word (status 1, the button reads "取消收藏") is removed from
     * the collection (menu action 5), any other word is added to an album (menu action 4).
     */
    @Override
    public void onClick(View v) {
        if (adapter.actionListener != null) {
            int action = word.getWords_collect_status() == 1 ? 5 : 4;
            adapter.actionListener.onMenuAction(action, holder.getLayoutPosition());
        }
        if (holder.itemView instanceof SwipeMenuLayout) {
            ((SwipeMenuLayout) holder.itemView).quickClose();
        }
    }
}
