package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A target for a view that only serves to clear it: handed to a request manager's clear, it
 * cancels whatever load the view has (Glide's RequestManager.ClearTarget).
 */
public final class n extends CustomViewTarget<View, Object> implements I0.i_2 {
    public n(View view) {
        super(view);
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
        // Nothing is shown by this target, so nothing is to be taken down.
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Never used to start a load.
    }

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        // Never used to start a load.
    }
}
