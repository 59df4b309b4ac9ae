package adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

import holder.AdapterHolder;

/**
 * The app's list adapter: one row layout, rows bound in {@link #convert}, over BRVAH's
 * {@link BaseQuickAdapter}.
 *
 * <p>Screens assign their click listeners straight to the public fields below, under the names
 * they use. A row tap goes to the item-click fields ({@link #i}, {@link #itemClickListener},
 * {@link #onItemClickListener}, ...), a long press to {@link #j}/{@link #onItemLongClickListener},
 * and a tap on a child view registered with {@link #addChildClickViewIds} (or {@link #b}) to the
 * child-click fields ({@link #k}, {@link #itemChildClickListener}, ...). A listener is called
 * through {@link OnItemClick}, which the listener interfaces of the screens extend.
 */
public abstract class AdapterItemView extends BaseQuickAdapter<Object, BaseViewHolder> implements AdapterHolder {

    // Row taps.
    public Object i;
    public Object itemClickListener;
    public Object onItemClickListener;
    public Object itemListener;
    public Object clickListener;
    public Object listener;
    public Object onEditListener;
    public Object callbacks;
    public Object playHistoriesListener;
    public Object itemAction;
    public Object onItemInnerClickListener;
    public Object onItemExpandListener;
    public Object onSubtitleClickListener;

    // Long presses on a row.
    public Object j;
    public Object onItemLongClickListener;

    // Taps on child views of a row.
    public Object k;
    public Object itemChildClickListener;
    public Object onItemChildClickListener;
    public Object childClickListener;
    public Object deleteListener;
    public Object itemPlayClickListener;
    public Object onExpandChildClickListener;
    public Object onItemActionClickListener;
    public Object swipeClickListener;
    public Object onSubtitleActionListener;

    /** The rows' data: the list {@link #getData()} returns (kept in step when it is replaced). */
    public List<Object> data;

    /** The screen's context, for adapters that bind with it (set by the screen). */
    public Context context;

    /** The list view the adapter is attached to (null while detached); {@link #recyclerView} is the same. */
    public RecyclerView rootView;
    public RecyclerView recyclerView;

    public AdapterItemView(int layoutResId, List data) {
        super(layoutResId, data);
        this.data = getData();
    }

    public AdapterItemView(int layoutResId) {
        this(layoutResId, null);
    }

    @Override
    public abstract void convert(BaseViewHolder holder, Object item);

    /** Sets the row-tap listener (see {@link #onItemClickListener}). */
    public void setOnItemClickListener(OnItemClick listener) {
        onItemClickListener = listener;
    }

    /** Sets the child-tap listener (see {@link #onItemChildClickListener}). */
    public void setOnItemChildClickListener(OnItemClick listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.rootView = recyclerView;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.rootView = null;
        this.recyclerView = null;
    }

    /** Whether a header view was added above the rows. */
    public boolean hasHeader() {
        return hasHeaderLayout();
    }

    /** Registers child view ids whose taps go to the child-click listeners. */
    public void b(int... viewIds) {
        addChildClickViewIds(viewIds);
    }

    /** Replaces the rows with the items of list (the data list object stays the same). */
    public void setData(Collection<?> list) {
        setList((Collection) list);
    }

    @Override
    public void setNewInstance(List<Object> list) {
        super.setNewInstance(list);
        data = getData();
    }

    /**
     * Binds a row again for a partial update: {@code payloads} holds what changed (the values
     * passed to notifyItemChanged). Without an override the row is bound in full.
     */
    public void convertPayloads(BaseViewHolder holder, Object item, List payloads) {
        convert(holder, item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item, List<?> payloads) {
        convertPayloads(holder, item, payloads);
    }

    @Override
    protected void bindViewClickListener(final BaseViewHolder holder, int viewType) {
        super.bindViewClickListener(holder, viewType);
        // Rows only become clickable for the kinds of taps a listener was assigned for (the screens
        // assign them before the list is laid out).
        if (getOnItemClickListener() != null || any(itemListeners())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = rowPosition(holder);
                    if (position >= 0) {
                        setOnItemClick(v, position);
                    }
                }
            });
        }
        if (getOnItemLongClickListener() != null || any(longListeners())) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = rowPosition(holder);
                    return position >= 0 && setOnItemLongClick(v, position);
                }
            });
        }
        if (getOnItemChildClickListener() != null || any(childListeners())) {
            for (Integer id : getChildClickViewIds()) {
                View child = holder.itemView.findViewById(id);
                if (child == null) {
                    continue;
                }
                if (!child.isClickable()) {
                    child.setClickable(true);
                }
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = rowPosition(holder);
                        if (position >= 0) {
                            setOnItemChildClick(v, position);
                        }
                    }
                });
            }
        }
    }

    private Object[] itemListeners() {
        return new Object[]{i, itemClickListener, onItemClickListener, itemListener, clickListener,
                listener, onEditListener, callbacks, playHistoriesListener, itemAction,
                onItemInnerClickListener, onItemExpandListener, onSubtitleClickListener};
    }

    private Object[] longListeners() {
        return new Object[]{j, onItemLongClickListener};
    }

    private Object[] childListeners() {
        return new Object[]{k, itemChildClickListener, onItemChildClickListener, childClickListener,
                deleteListener, itemPlayClickListener, onExpandChildClickListener,
                onItemActionClickListener, swipeClickListener, onSubtitleActionListener};
    }

    private static boolean any(Object[] listeners) {
        for (Object l : listeners) {
            if (l instanceof OnItemClick) {
                return true;
            }
        }
        return false;
    }

    /** The data position of the holder's row, or -1 while it has none. */
    private int rowPosition(BaseViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return position - getHeaderLayoutCount();
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        for (Object l : itemListeners()) {
            if (l instanceof OnItemClick) {
                ((OnItemClick) l).onItemClick(this, v, position);
            }
        }
    }

    @Override
    protected boolean setOnItemLongClick(View v, int position) {
        boolean handled = super.setOnItemLongClick(v, position);
        for (Object l : longListeners()) {
            if (l instanceof OnItemClick) {
                handled |= ((OnItemClick) l).onItemLongClick(this, v, position);
            }
        }
        return handled;
    }

    @Override
    protected void setOnItemChildClick(View v, int position) {
        super.setOnItemChildClick(v, position);
        for (Object l : childListeners()) {
            if (l instanceof OnItemClick) {
                ((OnItemClick) l).onItemChildClick(this, v, position);
            }
        }
    }
}
