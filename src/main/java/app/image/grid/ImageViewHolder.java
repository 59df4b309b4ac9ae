/*
 * Holds one grid tile and shows it either as an image or as the add tile, reading the adapter's
 * list, flags and margin on each bind. bindSize makes the card, image and both containers a square
 * of the given size. It makes the tile row full width at that height and reports whether any
 * layout params changed. bind chooses what is visible and attaches the click and long-click
 * listeners that lead to the adapter's handlers.
 */
package app.image.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tellario.vision.databean.ImageBean;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageAdapter adapter;
    public final CardView card;
    public final RelativeLayout addContainer;
    public final RelativeLayout photoContainer;
    public final ImageView image;

    public ImageViewHolder(ImageAdapter imageAdapter, View view) {
        super(view);
        adapter = imageAdapter;
        card = view.findViewById(2131296806);
        image = view.findViewById(2131296942);
        addContainer = view.findViewById(2131296943);
        photoContainer = view.findViewById(2131296941);
    }

    public static boolean bindSize(ImageViewHolder imageViewHolder, int size) {
        View view = imageViewHolder.card;
        boolean changed = false;
        // Non-short-circuit | makes all four views resize even after one has changed; || would
        // skip the rest.
        boolean resized = resizeView(view, size, size) | (resizeView(imageViewHolder.image, size, size) | (resizeView(imageViewHolder.addContainer, size, size) | false)) | resizeView(imageViewHolder.photoContainer, size, size);
        int margin = imageViewHolder.adapter.margin;
        boolean marginChanged = false;
        ViewGroup.LayoutParams params = view == null ? null : view.getLayoutParams();
        // Only the card's right margin is set, giving the gap between columns; the gap below comes
        // from SpacingItemDecoration.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            if (marginLayoutParams.rightMargin != margin) {
                marginLayoutParams.rightMargin = margin;
                view.setLayoutParams(marginLayoutParams);
                marginChanged = true;
            }
        }
        if (resized || marginChanged) {
            changed = true;
        }
        View view2 = imageViewHolder.itemView;
        ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
        if (layoutParams != null) {
            // -1 is MATCH_PARENT, so the row fills its span while its height equals the square
            // tile.
            if (layoutParams.width != -1) {
                layoutParams.width = -1;
                view2.setLayoutParams(layoutParams);
                changed = true;
            }
            if (layoutParams.height != size) {
                layoutParams.height = size;
                view2.setLayoutParams(layoutParams);
                // Returns at once because the result is already true.
                return true;
            }
        }
        return changed;
    }

    public static boolean resizeView(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams;
        // Skips views that are absent or have no layout params yet. setLayoutParams is called only
        // when a dimension differs.
        if (view != null && (layoutParams = view.getLayoutParams()) != null && (layoutParams.width != width || layoutParams.height != height)) {
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            return true;
        }
        return false;
    }

    public final void bind() {
        ImageAdapter imageAdapter = adapter;
        boolean hideAdd = imageAdapter.hideAddButton;
        View view = card;
        View view2 = addContainer;
        View view3 = photoContainer;
        ImageView imageView = image;
        // With the add tile hidden, every position is an image, so the add check is skipped and
        // the photo container stays hidden.
        if (hideAdd) {
            // The scale is reset because a long press enlarges the image, and a recycled holder
            // would otherwise keep that scale.
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
            String path = ((ImageBean) imageAdapter.images.get(getAdapterPosition())).getPath();
            Context context = imageAdapter.context;
            ImageAdapter.loadImage(imageAdapter, context, path, imageView);
            imageView.setVisibility(0);
            view3.setVisibility(8);
            view2.setVisibility(8);
            view.setVisibility(0);
        } else if (imageAdapter.isAddButtonPosition(getAdapterPosition())) {
            imageView.setVisibility(8);
            view3.setVisibility(8);
            view2.setVisibility(0);
            // 8 is GONE and 0 is VISIBLE: the add tile's card is hidden while a drag is running.
            view.setVisibility(imageAdapter.dragging ? 8 : 0);
        } else {
            imageView.setScaleX(1.0f);
            imageView.setScaleY(1.0f);
            String path2 = ((ImageBean) imageAdapter.images.get(getAdapterPosition())).getPath();
            Context context2 = imageAdapter.context;
            ImageAdapter.loadImage(imageAdapter, context2, path2, imageView);
            imageView.setVisibility(0);
            view3.setVisibility(0);
            view2.setVisibility(8);
            view.setVisibility(0);
        }
        // Listeners are set again on every bind, including on hidden views. The add container
        // reports select, the photo container reports edit, and a tap on the image reports delete.
        view2.setOnClickListener(new ImageItemClickListener(this, 0));
        view3.setOnClickListener(new ImageItemClickListener(this, 1));
        imageView.setOnLongClickListener(new ImageItemLongClickListener(this));
        imageView.setOnClickListener(new ImageItemClickListener(this, 2));
    }
}
