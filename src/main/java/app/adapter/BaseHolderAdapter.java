package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The "load more" footer of a list (BRVAH's {@link BaseLoadMoreView}) with its views named as the
 * app's footers name them: {@link #g} the footer root, {@link #c} "all loaded", {@link #d} "no more
 * data", {@link #e} "load failed, tap to retry" and {@link #f} "loading".
 */
public abstract class BaseHolderAdapter extends BaseLoadMoreView {

    public abstract View g(ViewGroup parent);

    public abstract View c(BaseViewHolder holder);

    public abstract View d(BaseViewHolder holder);

    public abstract View e(BaseViewHolder holder);

    public abstract View f(BaseViewHolder holder);

    @Override
    public View getRootView(ViewGroup parent) {
        return g(parent);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return c(holder);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return d(holder);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return e(holder);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return f(holder);
    }
}
