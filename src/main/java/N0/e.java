package N0;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collection;
import java.util.List;

import adapter.AdapterItemView;

/**
 * The app's list adapter as these adapters name it: rows are bound in {@link #d} instead of
 * {@code convert}; everything else is {@link AdapterItemView}.
 */
public abstract class e extends AdapterItemView {
    /** The rows' data, as {@link #getData()}. */
    public List<Object> c;

    public e(int layoutResId, List data) {
        super(layoutResId, data);
        c = getData();
    }

    public e(int layoutResId) {
        this(layoutResId, null);
    }

    @Override
    public void setNewInstance(List<Object> list) {
        super.setNewInstance(list);
        c = getData();
    }

    /** Whether a header view was added above the rows. */
    public boolean j() {
        return hasHeaderLayout();
    }

    /** Replaces the rows with {@code list}; the data list object stays the same. */
    public void l(Collection<?> list) {
        setList((Collection) list);
    }

    /** Binds one row. */
    public abstract void d(BaseViewHolder holder, Object item);

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        d(holder, item);
    }
}
