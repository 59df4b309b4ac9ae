// Stand-in for PictureSelector's PicturePreviewAdapter (library not served): the preview pager's
// pages, one full-size image per picked media, each holder kept by position for getHolder.
package com.luck.picture.lib.adapter;

import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.picker.holder.PreviewItemHolder;

public class PicturePreviewAdapter extends RecyclerView.Adapter<PreviewItemHolder> {

    /** The media shown, one page each. */
    public List<LocalMedia> medias = new ArrayList<>();
    /** The holder last bound at each position. */
    private final Map<Integer, PreviewItemHolder> holders = new HashMap<>();

    /** Replaces the pages. */
    public void setData(List<LocalMedia> list) {
        medias = list != null ? list : new ArrayList<>();
        holders.clear();
        notifyDataSetChanged();
    }

    /** The holder bound at this position, or null when it has not been bound. */
    public PreviewItemHolder getHolder(int position) {
        return holders.get(position);
    }

    @Override
    public int getItemCount() {
        return medias != null ? medias.size() : 0;
    }

    @Override
    public PreviewItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PreviewItemHolder(page, image);
    }

    @Override
    public void onBindViewHolder(PreviewItemHolder holder, int position) {
        holders.put(position, holder);
        LocalMedia media = medias.get(position);
        String path = media != null ? media.getPath() : null;
        if (path == null) {
            holder.photoView.setImageDrawable(null);
        } else if (path.startsWith("content:") || path.startsWith("file:") || path.startsWith("http")) {
            Glide.with(holder.photoView).load(Uri.parse(path)).into(holder.photoView);
        } else {
            Glide.with(holder.photoView).load(path).into(holder.photoView);
        }
    }
}
