/*
 * Holder for one folder row; FolderAdapter assigns its thumbnail, name and count views right after
 * inflating the row.
 */
package app.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Media Folder Item ViewHolder
 */
public final class MediaViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public TextView nameView, countView;

    public MediaViewHolder(View itemView) {
        super(itemView);
    }
}
