/*
 * Binds one feedback row. The title shows the content, or nothing when it is blank. The subtitle
 * shows the reply after a label, or a pending label when there is no reply. The icon shows the
 * first attached image, 40dp square in portrait or 56dp in landscape, and is loaded with the
 * assigned context.
 */
package V3;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.FeedBackBean;

import java.util.List;

import adapter.AdapterItemView;
import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * Rows of the feedback list (FeedBackListActivity, kind 0): the feedback text, the reply (or
 * "awaiting reply") and the first attached image when there is one. {@link #landscape} only widens
 * the image in landscape.
 */
public final class FeedBackAdapter extends AdapterItemView {
    public final int kind;
    public Context context;
    public boolean landscape;

    public FeedBackAdapter(int layoutResId, List data, int kind) {
        super(layoutResId, data);
        this.kind = kind;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        FeedBackBean bean = (FeedBackBean) item;
        holder.setText(R.id.item_title, StringUtil2.isBlank(bean.getContent()) ? "" : bean.getContent());
        String reply = bean.getReply_text();
        holder.setText(R.id.item_subtitle, StringUtil2.isBlank(reply) ? "待回复" : "回复：" + reply);
        ImageView image = holder.getView(R.id.item_icon);
        List<String> images = bean.getImage_arr();
        // A null or empty list, or a blank first entry, hides the icon and returns before any
        // sizing or loading.
        if (images == null || images.isEmpty() || StringUtil2.isBlank(images.get(0))) {
            image.setVisibility(View.GONE);
            return;
        }
        image.setVisibility(View.VISIBLE);
        // Converts dp to pixels: at density 2.0 landscape gives 112 and portrait gives 80.
        int size = (int) (image.getResources().getDisplayMetrics().density * (landscape ? 56 : 40));
        // Layout params change only when the width differs, so a rebind in the same orientation
        // requests no extra layout.
        if (image.getLayoutParams() != null && image.getLayoutParams().width != size) {
            image.getLayoutParams().width = size;
            image.getLayoutParams().height = size;
            image.requestLayout();
        }
        // Falls back to the view's own context when none was assigned.
        ImageLoader.loadImage(context != null ? context : image.getContext(), StringUtil2.toCloudUrl(images.get(0)), image);
    }
}
