/*
 * Pre-draw hook that resolves a view's load size once layout makes it known. It holds a weak
 * reference to an ImageViewSizeResolver or a ViewSizeResolver, chosen by constructor. On each
 * pre-draw, if the resolver is still alive and has pending callbacks, it asks the resolver's
 * getDimension for width and height from view size, layout params and padding. When both are
 * usable, it calls onSizeReady on each callback, then unregisters the resolver's listener and
 * clears its field and callback list.
 */
package target;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.google.android.material.imageview.ShapeableImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import request.LoadRequest;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * 0 selects the ImageViewSizeResolver branch and 1 the ViewSizeResolver branch; only the
     * constructors set it.
     */
    public final int kind;
    /**
     * Weak, so a registered listener does not keep the resolver alive; once the reference is
     * cleared, onPreDraw does nothing.
     */
    public final WeakReference reference;

    public PreDrawListener(ImageViewSizeResolver target) {
        super();
        this.kind = 0;
        this.reference = new WeakReference<ImageViewSizeResolver>(target);
    }

    public PreDrawListener(ViewSizeResolver vr) {
        super();
        this.kind = 1;
        this.reference = new WeakReference<ViewSizeResolver>(vr);
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0: {
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("CustomViewTarget", 2)) {
                    Log.v("CustomViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }

                ImageViewSizeResolver viewTarget = (ImageViewSizeResolver) this.reference.get();
                if (viewTarget != null) {
                    ArrayList sizeDeterminers = viewTarget.callbacks;
                    ShapeableImageView view = viewTarget.view;

                    // With no pending callbacks there is nothing to measure, and the listener
                    // stays registered.
                    if (!sizeDeterminers.isEmpty()) {
                        int paddingHorizontal = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Missing layout params pass 0 as the requested size.
                        int layoutWidth = layoutParams != null ? layoutParams.width : 0;

                        int viewWidth = viewTarget.getDimension(view.getWidth(), layoutWidth, paddingHorizontal);
                        int paddingVertical = view.getPaddingTop() + view.getPaddingBottom();

                        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                        int layoutHeight = layoutParams2 != null ? layoutParams2.height : 0;

                        int viewHeight = viewTarget.getDimension(view.getHeight(), layoutHeight, paddingVertical);

                        // Integer.MIN_VALUE counts as valid alongside positive sizes. A 0 or
                        // another negative value on either axis means waiting for a later
                        // pre-draw.
                        if ((viewWidth > 0 || viewWidth == Integer.MIN_VALUE) && (viewHeight > 0 || viewHeight == Integer.MIN_VALUE)) {
                            // Iterates over a copy, so a callback that changes the list during
                            // onSizeReady cannot break the loop.
                            Iterator<SizeReadyCallback> iterator = (new ArrayList<SizeReadyCallback>(sizeDeterminers)).iterator();
                            while (iterator.hasNext()) {
                                SizeReadyCallback sizeDeterminer = iterator.next();
                                ((LoadRequest) sizeDeterminer).onSizeReady(viewWidth, viewHeight);
                            }

                            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
                            // Calling removeOnPreDrawListener on a dead observer throws, hence the
                            // isAlive check.
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(viewTarget.preDrawListener);
                            }


                            // Leaves the resolver with no listener and no pending callbacks.
                            viewTarget.preDrawListener = null;
                            sizeDeterminers.clear();
                        }
                    }
                }
                // Returning true lets the current draw pass go ahead.
                return true;
            }

            // Kind 1 runs the same steps against a ViewSizeResolver.
            default: {
                if (Log.isLoggable("ViewTarget", 2)) {
                    String message = "OnGlobalLayoutListener called attachStateListener=";
                    message = message + this;
                    Log.v("ViewTarget", message);
                }

                ViewSizeResolver resolver = (ViewSizeResolver) this.reference.get();
                if (resolver != null) {
                    ArrayList callbacks = resolver.callbacks;
                    View view = resolver.view;
                    if (!callbacks.isEmpty()) {
                        int padding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int layoutSize = layoutParams != null ? layoutParams.width : 0;
                        // Example: view width 300, layout width MATCH_PARENT (-1) and padding 20
                        // give -21 from layout params, so getDimension returns 300-20=280.
                        int width = resolver.getDimension(view.getWidth(), layoutSize, padding);
                        padding = view.getPaddingTop() + view.getPaddingBottom();

                        // Reset, so a missing layout params object again passes 0 for height.
                        layoutSize = 0;
                        layoutParams = view.getLayoutParams();
                        if (layoutParams != null) {
                            layoutSize = layoutParams.height;
                        }

                        int height = resolver.getDimension(view.getHeight(), layoutSize, padding);
                        // Same rule as the other branch: both sides positive or Integer.MIN_VALUE.
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            Iterator<SizeReadyCallback> iterator = (new ArrayList<SizeReadyCallback>(callbacks)).iterator();
                            while (iterator.hasNext()) { ((LoadRequest) iterator.next()).onSizeReady(width, height); }

                            ViewTreeObserver observer = view.getViewTreeObserver();
                            if (observer.isAlive()) {
                                observer.removeOnPreDrawListener(resolver.preDrawListener);
                            }

                            resolver.preDrawListener = null;
                            callbacks.clear();
                        }
                    }
                }

                return true;
            }
        }
    }
}
