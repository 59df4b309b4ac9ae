/*
 * Acts as one Handler.Callback shared by several targets, choosing the behaviour by kind. Kind 0
 * drives a GifFrameLoader: a what 1 message passes the frame to onFrameReady and reports it
 * handled, and a what 2 message passes it to the loader's requestManager.o and reports it
 * unhandled. Kind 2 follows the same pattern for a p0.r_2 target. Any kind outside 0 to 2 handles
 * long presses on a SubsamplingScaleImageView.
 */
package app.gif;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cc.shinichi.library.view.subsampling.SubsamplingScaleImageView;

public final class GifCallbackHandler implements Handler.Callback {
  public final int kind;
  public final Object target;

  public GifCallbackHandler(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean handleMessage(Message msg) {
    switch (kind) {
      case 0:
        {
          GifFrameLoader loader = (GifFrameLoader) target;
          if (msg.what == 1) {
            loader.onFrameReady((GifFrame) msg.obj);
            return true;
          } else if (msg.what == 2) {
            loader.requestManager.o((GifFrame) msg.obj);
          }
          return false;
        }
      case 1:
        {
          if (msg.what != 0) {
            return false;
          } else {
            v6.k_2 holder = (v6.k_2) target;
            if (msg.obj != null) {
              throw new ClassCastException();
            }
            synchronized (holder.b) {
              throw null;
            }
          }
        }
      case 2:
        {
          p0.r_2 loader = (p0.r_2) target;
          if (msg.what == 1) {
            loader.c((p0.o_2) msg.obj);
            return true;
          } else if (msg.what == 2) {
            loader.e_3.o((p0.o_2) msg.obj);
          }
          return false;
        }
      default:
        {
          SubsamplingScaleImageView view = (SubsamplingScaleImageView) target;
          // Every message is reported handled here. Only what 1 with a long-click listener set
          // leads to performLongClick, with the view's G field reset to 0 first.
          if (msg.what == 1) {
            View.OnLongClickListener longClickListener = view.c0;
            if (longClickListener != null) {
              view.G = 0;
              SubsamplingScaleImageView.c(view, longClickListener);
              view.performLongClick();
              SubsamplingScaleImageView.d(view);
            }
          }
          return true;
        }
    }
  }
}
