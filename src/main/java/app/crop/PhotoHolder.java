/*
 * Holds the image view and the selection mask view, found by id in an item view, for PhotoAdapter
 * to set on each bind.
 */
package app.crop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellario.vision.R;

public final class PhotoHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View mask;

    public PhotoHolder(View itemView) {
        super(itemView);
        this.image = (ImageView) itemView.findViewById(R.id.image);
        this.mask = itemView.findViewById(R.id.mask);
    }
}
