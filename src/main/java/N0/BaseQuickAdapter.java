package N0;

import java.util.List;

import adapter.AdapterItemView;

/** The app's list adapter under the name these adapters use; see {@link AdapterItemView}. */
public abstract class BaseQuickAdapter extends AdapterItemView {
    public BaseQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        super(layoutResId);
    }
}
