/*
 * Starts a drag of the pressed tile when dragging is enabled and an ItemTouchHelper is set, and
 * always consumes the long press. The image is scaled to 1.1 after setDragging, because that
 * call's rebind resets the scale to 1.
 */
package app.image.grid;

import android.view.View;

public final class ImageItemLongClickListener implements View.OnLongClickListener {
    public final ImageViewHolder holder;

    public ImageItemLongClickListener(ImageViewHolder imageViewHolder) {
        holder = imageViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        ImageViewHolder imageViewHolder = holder;
        if (!imageViewHolder.adapter.dragEnabled) {
            return true;
        }
        if (imageViewHolder.adapter.touchHelper != null) {
            imageViewHolder.adapter.setDragging(true);
            imageViewHolder.adapter.touchHelper.startDrag(imageViewHolder);
            imageViewHolder.image.setScaleX(1.1f);
            imageViewHolder.image.setScaleY(1.1f);
        }
        return true;
    }
}
