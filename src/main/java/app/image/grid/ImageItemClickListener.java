/*
 * Routes a tap on a grid tile to the grid view's ImageActionListener through the handler the
 * adapter holds for that action. Action 0 reports a select, 1 an edit and any other value a
 * delete. Nothing is reported if that handler or the listener it reaches is unset.
 */
package app.image.grid;

import android.view.View;

public final class ImageItemClickListener implements View.OnClickListener {

    public final int action;
    public final ImageViewHolder holder;

    public ImageItemClickListener(ImageViewHolder imageViewHolder, int action) {
        this.action = action;
        holder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch(action) {
            case 0:
                ImageViewHolder imageViewHolder = holder;
                // Each action reads its own handler, so setting only one handler enables only that
                // action.
                PhotoChoiceHolder handler = imageViewHolder.adapter.selectHandler;
                if (handler != null) {
                    // Read at click time, so the position reflects moves made since binding. It
                    // can be RecyclerView.NO_POSITION (-1) when the holder has no current adapter
                    // position.
                    int adapterPosition = imageViewHolder.getAdapterPosition();
                    ImageActionListener listener = handler.choiceView.itemClickListener;
                    if (listener != null) {
                        listener.onSelect(adapterPosition);
                    }
                    return;
                }
                return;
            case 1:
                ImageViewHolder imageViewHolder2 = holder;
                PhotoChoiceHolder handler2 = imageViewHolder2.adapter.editHandler;
                if (handler2 != null) {
                    int adapterPosition2 = imageViewHolder2.getAdapterPosition();
                    ImageActionListener listener2 = handler2.choiceView.itemClickListener;
                    if (listener2 != null) {
                        listener2.onEdit(adapterPosition2);
                    }
                    return;
                }
                return;
            default:
                ImageViewHolder imageViewHolder3 = holder;
                PhotoChoiceHolder handler3 = imageViewHolder3.adapter.deleteHandler;
                if (handler3 != null) {
                    int adapterPosition3 = imageViewHolder3.getAdapterPosition();
                    ImageActionListener listener3 = handler3.choiceView.itemClickListener;
                    if (listener3 != null) {
                        listener3.onDelete(adapterPosition3);
                    }
                    return;
                }
                return;
        }
    }
}
