/*
 * Shows a list of image path strings as thumbnails in a RecyclerView and highlights the item whose
 * index equals selectedPosition. onCreateViewHolder inflates the item layout into a PhotoHolder.
 * onBindViewHolder loads the path through Glide only when LoaderHolder.imageLoader is set and the
 * hosting activity is still alive, then tints the image and shows or hides the mask by selection.
 * The list given to the constructor is kept as is, not copied.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.ColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tellario.vision.R;

import app.ui.adapter.TaggedDispatcher;
import model.FloatPair;

import java.util.ArrayList;
import java.util.List;

public final class PhotoAdapter extends RecyclerView.Adapter {
    public GalleryItemListener listener;
    public final List items;
    /**
     * Starts at 0 by Java default, so the first item is drawn as selected until this field is
     * changed; nothing in this class writes it.
     */
    public int selectedPosition;

    public PhotoAdapter(ArrayList paths) {
        this.items = paths;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_selected_communal, parent, false);

        return new PhotoHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PhotoHolder holder = (PhotoHolder) viewHolder;
        // Each element must be a String path; any other type throws ClassCastException here.
        String item = (String) this.items.get(position);
        TaggedDispatcher loader = LoaderHolder.imageLoader;
        if (loader != null) {
            Context context = holder.itemView.getContext();
            ImageView view = holder.image;
            ((FloatPair) loader.target).getClass();
            // Skip loading when the hosting activity is finishing or destroyed.
            boolean canLoad = true;
            // An Activity context is checked directly; otherwise only one level of ContextWrapper
            // is unwrapped, and a context with no Activity underneath leaves canLoad true.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                canLoad = activity != null && !activity.isFinishing() && !activity.isDestroyed();
            } else if (context instanceof ContextWrapper) {
                if (((ContextWrapper) context).getBaseContext() instanceof Activity) {
                    Activity activity2 = (Activity) ((ContextWrapper) context).getBaseContext();
                    canLoad = activity2 != null && !activity2.isFinishing() && !activity2.isDestroyed();
                }
            }
            if (canLoad) {
                // Decodes at 180 by 180 pixels rather than at the view's own size.
                Glide.with(context).load(item).override(180, 180).into(view);
            }
        }
        ColorFilter filter = null;
        if (this.selectedPosition == position) {
            holder.mask.setVisibility(View.VISIBLE);

            // SRC_ATOP paints the colour over the image's opaque pixels only; with
            // selectedPosition 2, row 2 gets the primary tint and a visible mask, and every other
            // row gets the gray_dark1 tint and a gone mask.
            filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.primary),
                    BlendModeCompat.SRC_ATOP
            );
        } else {
            filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(holder.itemView.getContext(), R.color.gray_dark1),
                    BlendModeCompat.SRC_ATOP
            );
            holder.mask.setVisibility(View.GONE);
        }
        // Both branches set a filter and a mask visibility, so a recycled holder does not keep the
        // previous row's look.
        holder.image.setColorFilter(filter);
        holder.itemView.setOnClickListener(new ClickHandler(0, this, holder));
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list, possible only if the constructor received null, reports zero items.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }
}
