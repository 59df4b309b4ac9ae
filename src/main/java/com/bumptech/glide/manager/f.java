package com.bumptech.glide.manager;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.image.FirstDrawState;

/**
 * Waits for the first frame an activity's window draws (Glide's FirstFrameWaiter): on that frame
 * it marks the first draw done, so hardware bitmaps may be used, and stops listening.
 */
public final class f implements ViewTreeObserver.OnDrawListener {
    /** The view whose draws are watched. */
    public final View b;
    /** The shared waiting state. */
    public final Waiter c;

    public f(View view, Waiter waiter) {
        this.b = view;
        this.c = waiter;
    }

    @Override
    public void onDraw() {
        b.post(() -> {
            FirstDrawState.getInstance().drawn.set(true);
            c.c = true;
            b.getViewTreeObserver().removeOnDrawListener(this);
            c.b.clear();
        });
    }

    /** What the waiters share: the activities still waiting and whether a frame was drawn. */
    public static final class Waiter {
        /** The activities (or their views) still waiting for a first frame. */
        public final Set<Object> b = Collections.newSetFromMap(new WeakHashMap<>());
        /** Whether a first frame was drawn. */
        public boolean c;
    }
}
