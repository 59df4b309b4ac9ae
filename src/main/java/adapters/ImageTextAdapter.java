/*
 * Binds each share material into its row: the text always, and below it the first image when the
 * material has one, capped in height. The row's two child views are made on its first bind and
 * found again when a recycled row is bound later. landscape only changes the height cap.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.databean.FriendsMaterialBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.StringUtil2;

/**
 * Image-and-text share materials (kind 1, ShapeInviteImageTextFragment): the text, then the first
 * image of the material. The row layout is a plain vertical container, so the row builds its two
 * views the first time it is bound; {@link #landscape} caps the image height lower in landscape.
 */
public final class ImageTextAdapter extends N0.e {
    public final int kind;
    public boolean landscape;

    public ImageTextAdapter(int layoutResId, List data, int kind) {
        super(layoutResId, data);
        this.kind = kind;
    }

    @Override
    public void d(BaseViewHolder holder, Object item) {
        FriendsMaterialBean material = (FriendsMaterialBean) item;
        ViewGroup row = (ViewGroup) holder.itemView;
        TextView text;
        ImageView image;
        // A recycled row already holds the text and image views from its first bind, so they are
        // reused. Any other content, such as whatever the layout inflated, is cleared before the
        // pair is built.
        if (row.getChildCount() >= 2 && row.getChildAt(0) instanceof TextView && row.getChildAt(1) instanceof ImageView) {
            text = (TextView) row.getChildAt(0);
            image = (ImageView) row.getChildAt(1);
        } else {
            row.removeAllViews();
            text = new TextView(row.getContext());
            image = new ImageView(row.getContext());
            // setMaxHeight only takes effect on an ImageView whose adjustViewBounds is true, and
            // it keeps the image's aspect ratio within the cap.
            image.setAdjustViewBounds(true);
            row.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        text.setText(material.getContent() == null ? "" : material.getContent());
        // dp to px: at density 2.0 the cap is 480 px in portrait and 320 px in landscape.
        int maxHeight = (int) (row.getResources().getDisplayMetrics().density * (landscape ? 160 : 240));
        image.setMaxHeight(maxHeight);
        String url = null;
        List<String> urls = material.getImages_url();
        // images_url wins. Otherwise the first comma-separated entry of images is used, e.g.
        // "a.jpg,b.jpg" gives "a.jpg" passed through toCloudUrl.
        if (urls != null && !urls.isEmpty()) {
            url = urls.get(0);
        } else if (!StringUtil2.isBlank(material.getImages())) {
            url = StringUtil2.toCloudUrl(material.getImages().split(",")[0]);
        }
        // With no URL the image is hidden, so a recycled row shows no stale picture or empty
        // space.
        if (url == null || url.isEmpty()) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context != null ? context : row.getContext(), url, image);
        }
    }
}
