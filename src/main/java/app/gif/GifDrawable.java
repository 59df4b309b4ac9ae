package app.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;

/**
 * An animated GIF shown frame by frame (Glide's GifDrawable): its GifFrameLoader loads the frames
 * and tells it, as a FrameCallback, when the next one is current.
 */
public class GifDrawable extends Drawable implements FrameCallback, Animatable {
    /** Plays until stopped. */
    public static final int LOOP_FOREVER = -1;

    public final GifState state;
    /** Completed loops since start. */
    public int loopCount;
    /** Loops to play before stopping, or LOOP_FOREVER. */
    public int maxLoops = LOOP_FOREVER;
    /** Told when the animation ends (Animatable2Compat.AnimationCallback). */
    public ArrayList<Animatable2Compat.AnimationCallback> animationCallbacks;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean isRunning;

    public GifDrawable(GifFrameLoader frameLoader) {
        this.state = new GifState(frameLoader);
    }

    /** The bitmap to draw now: the current frame, or the first frame until one is loaded. */
    private Bitmap currentFrame() {
        GifFrameLoader loader = state.frameLoader;
        if (loader.current != null && loader.current.bitmap != null) {
            return loader.current.bitmap;
        }
        return loader.firstFrame;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = currentFrame();
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap frame = currentFrame();
        return frame != null ? frame.getWidth() : state.frameLoader.firstFrameWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap frame = currentFrame();
        return frame != null ? frame.getHeight() : state.frameLoader.firstFrameHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void onFrameReady() {
        invalidateSelf();
    }

    /** Starts playing: registers with the frame loader, which loads frames while someone listens. */
    @Override
    public void start() {
        loopCount = 0;
        if (isRunning) {
            return;
        }
        isRunning = true;
        GifFrameLoader loader = state.frameLoader;
        if (!loader.callbacks.contains(this)) {
            loader.callbacks.add(this);
        }
        if (!loader.isRunning) {
            loader.isRunning = true;
            loader.isCleared = false;
            loader.loadNextFrame();
        }
        invalidateSelf();
    }

    /** Stops playing; the loader stops loading when nobody listens any more. */
    @Override
    public void stop() {
        isRunning = false;
        GifFrameLoader loader = state.frameLoader;
        loader.callbacks.remove(this);
        if (loader.callbacks.isEmpty()) {
            loader.isRunning = false;
        }
    }

    @Override
    public boolean isRunning() {
        return isRunning;
    }

    /** What a GifDrawable shares with its copies: the frame loader. */
    public static final class GifState {
        /** The frame loader. */
        public final GifFrameLoader frameLoader;
        /** The same frame loader, under the name part of the code reads. */
        public final GifFrameLoader target;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
            this.target = frameLoader;
        }
    }
}
