package app.picker.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A page of the media preview pager; photoView shows the image. */
public class PreviewItemHolder extends RecyclerView.ViewHolder {
    public final ImageView photoView;

    public PreviewItemHolder(View itemView, ImageView photoView) {
        super(itemView);
        this.photoView = photoView;
    }
}
