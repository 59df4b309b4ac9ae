package h4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.CollectAlbumBean;

import java.util.List;

import adapter.AdapterItemView;
import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * Grid of the user's word albums (WordCollectAlbumFragment): cover, name and word count of each
 * {@link CollectAlbumBean}. In edit mode ({@link #status}) a row shows whether it is checked
 * (View.setSelected, drawn by the row's selector); the default album is never checked.
 * {@link #padding} is the column width in px the screen computed for its span count.
 */
public class RewardPointsAdapter extends AdapterItemView {
    /** Edit mode: rows show their checked state. */
    public boolean status;
    /** Width of one grid cell in px; 0 or less keeps the row layout's own width. */
    public int padding;

    public RewardPointsAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        CollectAlbumBean album = (CollectAlbumBean) item;
        if (padding > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null && params.width != padding) {
                params.width = padding;
                holder.itemView.setLayoutParams(params);
            }
        }
        View title = holder.getViewOrNull(R.id.item_title);
        if (title instanceof TextView) {
            ((TextView) title).setText(album.getName() != null ? album.getName() : "");
        }
        View count = holder.getViewOrNull(R.id.item_subtitle);
        if (count instanceof TextView) {
            ((TextView) count).setText(String.valueOf(album.getWords_num()));
        }
        View cover = holder.getViewOrNull(R.id.item_icon);
        if (cover instanceof ImageView && !StringUtil2.isBlank(album.getCover_image())) {
            ImageLoader.loadImage(getContext(), StringUtil2.toCloudUrl(album.getCover_image()), (ImageView) cover);
        } else if (cover instanceof ImageView) {
            // Cancels a cover load still running for the album this row showed before.
            Glide.with(getContext()).clear(cover);
            ((ImageView) cover).setImageDrawable(null);
        }
        boolean checkable = status && album.getIs_default() != 1;
        holder.itemView.setSelected(checkable && album.isChecked());
    }
}
