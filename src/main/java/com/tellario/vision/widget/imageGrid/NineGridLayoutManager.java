package com.tellario.vision.widget.imageGrid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid of the photo picker (up to nine photos): a vertical grid that does not scroll by itself, so
 * it grows with its rows inside the scrolling form around it.
 */
public class NineGridLayoutManager extends GridLayoutManager {

    public NineGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
