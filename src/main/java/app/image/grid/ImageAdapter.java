/*
 * Backs a RecyclerView grid of image tiles. While fewer than the maximum number of images are
 * held, one add tile is added at the end. The adapter owns the image list, the grid geometry, the
 * drag flags and three PhotoChoiceHolder handlers, and view holders read all of these each time
 * they bind. Drag callbacks reorder the same list in place. setDragging rebinds visible tiles so
 * the add tile hides while a drag runs. The RecyclerView reference is captured on attach, and
 * setDragging can refresh nothing before that.
 */
package app.image.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;

import imagecache.CacheStrategy;
import imageload.ImageLoadOptions;

public final class ImageAdapter extends RecyclerView.Adapter implements Serializable {
    public Context context;
    public PhotoChoiceHolder deleteHandler;
    public boolean dragEnabled;
    public boolean dragging;
    public PhotoChoiceHolder editHandler;
    /**
     * When true, the add tile is never counted or shown.
     */
    public boolean hideAddButton;
    /**
     * Stored as given, so drag reordering changes the caller's list too. Holders cast each element
     * to ImageBean.
     */
    public ArrayList images;
    public int margin;
    public int maxCount;
    /**
     * Set only in onAttachedToRecyclerView and null until then.
     */
    public RecyclerView recyclerView;
    public PhotoChoiceHolder selectHandler;
    public int spanCount;
    public ItemTouchHelper touchHelper;
    public int width;

    /**
     * A grid of {@code images} in {@code spanCount} columns over {@code width} pixels, with at most
     * {@code maxCount} images; a fixed layout only shows images and has no add tile.
     */
    public ImageAdapter(Context context, int width, ArrayList images, int spanCount, int maxCount,
            boolean fixedLayout, int margin) {
        this.context = context;
        this.width = width;
        this.images = images;
        this.spanCount = spanCount;
        this.maxCount = maxCount;
        this.hideAddButton = fixedLayout;
        this.margin = margin;
    }

    /** The images shown (the list given to the constructor). */
    public final ArrayList getData() {
        return this.images;
    }

    public final void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public final void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    public final void setSelectListener(PhotoChoiceHolder selectHandler) {
        this.selectHandler = selectHandler;
    }

    public final void setEditListener(PhotoChoiceHolder editHandler) {
        this.editHandler = editHandler;
    }

    public final void setDeleteListener(PhotoChoiceHolder deleteHandler) {
        this.deleteHandler = deleteHandler;
    }

    /** New grid geometry; every tile is sized again. */
    public final void setColumnWidth(int width, int spanCount, int margin) {
        this.width = width;
        this.spanCount = spanCount;
        this.margin = margin;
        notifyDataSetChanged();
    }

    public static void loadImage(ImageAdapter imageAdapter, Context context, String path, ImageView imageView) {
        // The same drawable resource serves as the placeholder while loading and as the error
        // image.
        ImageLoadOptions options = (ImageLoadOptions) ((ImageLoadOptions) ((ImageLoadOptions) new ImageLoadOptions().placeholder(2131231007)).error(2131231007)).cacheStrategy(CacheStrategy.DEFAULT);
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public final int getColumnWidth() {
        // Each guard keeps the result at least 1. Width 1080, 3 columns and margin 12 give 360 -
        // 12 = 348. A spanCount of 0 is treated as 1.
        return Math.max(1, Math.max(1, this.width / Math.max(1, this.spanCount)) - this.margin);
    }

    public final boolean isAddButtonPosition(int position) {
        ArrayList arrayList = this.images;
        // True only for the last position, when the list is below maxCount and the count includes
        // an extra tile. The last test makes it false when hideAddButton is set. Example: 3
        // images, max 9, count 4, so position 3 is the add tile.
        return position == getItemCount() - 1 && arrayList.size() < this.maxCount && arrayList.size() < getItemCount();
    }

    public final void setDragging(boolean dragging) {
        this.dragging = dragging;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Visits every position but rebinds only holders currently laid out. Positions off
            // screen give null and bind again when they scroll in.
            for (int i = 0; i < getItemCount(); i++) {
                RecyclerView.ViewHolder findViewHolderForLayoutPosition = recyclerView.findViewHolderForLayoutPosition(i);
                if (findViewHolderForLayoutPosition instanceof ImageViewHolder) {
                    ((ImageViewHolder) findViewHolderForLayoutPosition).bind();
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Example with max 9: 8 images give 9 items, the last being the add tile; 9 images give 9
        // items and no add tile.
        ArrayList arrayList = this.images;
        if (this.hideAddButton) {
            return arrayList.size();
        }
        if (arrayList.size() < this.maxCount) {
            return arrayList.size() + 1;
        }
        return arrayList.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        if (imageViewHolder == null) {
            return;
        }
        // The size is reapplied on each bind, so holders recycled after setColumnWidth pick up the
        // new geometry.
        ImageViewHolder.bindSize(imageViewHolder, getColumnWidth());
        imageViewHolder.bind();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves both image and add tiles; bind chooses which parts are visible.
        View inflate = LayoutInflater.from(this.context).inflate(2131493024, viewGroup, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(this, inflate);
        ImageViewHolder.bindSize(imageViewHolder, getColumnWidth());
        return imageViewHolder;
    }
}
