/*
 * Supplies views to the base holder adapter. g inflates the item layout into the given parent
 * without attaching it, and the other four methods each find one child view by a fixed id.
 */
package app.share2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.BaseHolderAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ShareInvitePresenter extends BaseHolderAdapter {

    @Override
    public final View g(ViewGroup group) {
        return LayoutInflater.from(group.getContext()).inflate(2131493027, group, false);
    }

    @Override
    public final View c(BaseViewHolder holder) {
        return holder.findView(2131297095);
    }

    @Override
    public final View e(BaseViewHolder holder) {
        return holder.findView(2131297097);
    }

    @Override
    public final View f(BaseViewHolder holder) {
        return holder.findView(2131297098);
    }

    @Override
    public final View d(BaseViewHolder holder) {
        return holder.findView(2131297096);
    }
}
