/*
 * Schedules and delivers the frames of an animated GIF. loadNextFrame derives a target time from
 * the decoder's current entry, advances the decoder and starts a Glide request for the next
 * GifFrame. A main-looper handler using GifCallbackHandler kind 0 sends what 1 messages to
 * onFrameReady and what 2 messages to requestManager.o. onFrameReady swaps in the new frame,
 * updates each drawable's loop count, sends the old frame as what 2 and asks for the next one, so
 * playback keeps itself going while isRunning holds. isLoadPending allows only one request at a
 * time, and pendingFrame keeps a frame that arrived while stopped.
 */
package app.gif;

import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import image.glide.Glide;
import image.glide.RequestBuilder;
import image.glide.RequestManager;

import java.util.ArrayList;

public final class GifFrameLoader {
  /**
   * Each entry is cast to GifDrawable in onFrameReady, so anything added here must be one.
   */
  public final ArrayList callbacks;
  public final Handler handler;
  public final RequestManager requestManager;
  public final t0.c_2 bitmapPool;

  public RequestBuilder requestBuilder;
  public final n0.f decoder;
  public boolean isRunning;
  public boolean isLoadPending;
  public GifFrame current;
  public GifFrame next;
  public boolean isCleared;
  public GifFrame pendingFrame;
  public Bitmap firstFrame;
  public int firstFrameSize;
  public int firstFrameWidth;
  public int firstFrameHeight;

  public GifFrameLoader(Glide glide, n0.f decoder, int width, int height, Bitmap firstFrame) {
    t0.c_2 bitmapPool = glide.c;
    ContextWrapper context = glide.e;
    RequestManager requestManager = Glide.with(context.getBaseContext());
    RequestBuilder builder = Glide.with(context.getBaseContext()).l();
    s0.m_2 diskCacheStrategy = s0.n.c;
    RequestBuilder requestBuilder =
        builder.apply(
            ((H0.h_2) ((H0.h_2) ((H0.h_2) new H0.h_2().h(diskCacheStrategy)).E()).ad(true))
                .u(width, height));
    this.callbacks = new ArrayList();
    this.requestManager = requestManager;
    this.handler = new Handler(Looper.getMainLooper(), new GifCallbackHandler(this, 0));
    this.bitmapPool = bitmapPool;
    this.requestBuilder = requestBuilder;
    this.decoder = decoder;
    // requestBuilder must already be assigned here, because setFrameTransform applies the
    // transformation to the existing builder.
    setFrameTransform(y0.e.c, firstFrame);
  }

  public final void setFrameTransform(q0.o_2 transformation, Bitmap bitmap) {
    L0.i_2.d(transformation, "Argument must not be null");
    L0.i_2.d(bitmap, "Argument must not be null");
    this.firstFrame = bitmap;
    this.requestBuilder = this.requestBuilder.apply(new H0.h_2().B(transformation, true));
    this.firstFrameSize = L0.r_2.d(bitmap);
    this.firstFrameWidth = bitmap.getWidth();
    this.firstFrameHeight = bitmap.getHeight();
  }

  public final void onFrameReady(GifFrame frame) {
    // Cleared first so that loadNextFrame, called at the end of the running path, can start the
    // next request.
    this.isLoadPending = false;
    if (this.isCleared) {
      this.handler.obtainMessage(2, frame).sendToTarget();
      return;
    } else if (!this.isRunning) {
      this.pendingFrame = frame;
      return;
    } else {
      // A frame without a bitmap leaves current unchanged and releases nothing, but it still
      // triggers the next load below.
      if (frame.bitmap != null) {
        if (this.firstFrame != null) {
          this.bitmapPool.c(this.firstFrame);
          this.firstFrame = null;
        }
        GifFrame previous = this.current;
        this.current = frame;
        ArrayList cbs = this.callbacks;
        for (int i = cbs.size() - 1; i >= 0; i--) {
          GifDrawable cb = (GifDrawable) ((FrameCallback) cbs.get(i));
          // Walk up to the outermost drawable callback; none means the drawable is detached.
          Drawable.Callback callback;
          for (callback = cb.getCallback();
              callback instanceof Drawable;
              callback = ((Drawable) callback).getCallback()) {}
          if (callback == null) {
            cb.stop();
            cb.invalidateSelf();
          } else {
            cb.invalidateSelf();
            GifFrameLoader frameLoader = (GifFrameLoader) cb.state.target;
            GifFrame gifFrame = frameLoader.current;
            int index = gifFrame != null ? gifFrame.index : -1;
            int frameCount = frameLoader.decoder.m.d;
            // A drawable counts one loop each time its loader's current frame is the last, for
            // example index 9 of 10 frames. Once loopCount reaches maxLoops, for example 2 of 2,
            // the drawable stops and each registered animation callback gets onAnimationEnd. A
            // maxLoops of -1 never stops.
            if (index == frameCount - 1) {
              cb.loopCount++;
            }
            int maxLoopCount = cb.maxLoops;
            if (maxLoopCount != -1 && cb.loopCount >= maxLoopCount) {
              cb.stop();
              ArrayList animationCallbacks = cb.animationCallbacks;
              if (animationCallbacks != null) {
                int count = animationCallbacks.size();
                for (int j = 0; j < count; j++) {
                  Animatable2Compat.AnimationCallback animationCallback =
                      (Animatable2Compat.AnimationCallback) cb.animationCallbacks.get(j);
                  animationCallback.onAnimationEnd(cb);
                }
              }
            }
          }
        }
        if (previous != null) {
          this.handler.obtainMessage(2, previous).sendToTarget();
        }
      }
      loadNextFrame();
      return;
    }
  }

  public final void loadNextFrame() {
    if (this.isRunning && !this.isLoadPending) {
      GifFrame frame = this.pendingFrame;
      if (frame != null) {
        this.pendingFrame = null;
        onFrameReady(frame);
        return;
      }
      this.isLoadPending = true;
      n0.f decoder = this.decoder;
      n0.d header = decoder.m;
      int frameCount = header.d;
      int frameIndex;
      int delay;
      // The value added to the clock comes from header.f at decoder.l before decoder.c() runs. It
      // is -1 if that index is past the end, and 0 when there are no frames or the index is
      // negative. For example, uptime 5000 and a value of 100 give targetTime 5100. The GifFrame
      // records decoder.l as it stands after decoder.c().
      if (frameCount > 0 && (frameIndex = decoder.l) >= 0) {
        delay =
            frameIndex >= 0 && frameIndex < frameCount
                ? ((n0.c_2) header.f.get(frameIndex)).j
                : -1;
      } else {
        delay = 0;
      }
      long targetTime = SystemClock.uptimeMillis() + delay;
      decoder.c();
      this.next = new GifFrame(this.handler, decoder.l, targetTime);
      RequestBuilder requestBuilder = this.requestBuilder;
      // A random signature keeps every frame request distinct.
      K0.e signature = new K0.e(Math.random());
      RequestBuilder request = requestBuilder.apply((H0.h_2) new H0.h_2().ab(signature)).O(decoder);
      request.J(this.next, request);
    }
  }
}
