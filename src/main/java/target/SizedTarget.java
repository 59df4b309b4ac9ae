/*
 * Target that always asks for the original size: width and height are both Integer.MIN_VALUE and
 * are handed straight to each getSize callback. It stores the request, and its lifecycle and load
 * callbacks do nothing. removeCallback has nothing to undo, because getSize answers at once.
 */
package target;

import support.SizeUtil;

import android.graphics.drawable.Drawable;

import request.LoadRequest;
import request.Request;

public abstract class SizedTarget implements Target {
    public Request request;
    public final int width;
    public final int height;


    public SizedTarget() {
        super();
        // The check runs on constants; if SizeUtil rejects Integer.MIN_VALUE, construction throws
        // with this message.
        if (SizeUtil.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            // -2147483648 is Integer.MIN_VALUE, the value just checked.
            this.width = -2147483648;
            this.height = -2147483648;
            return;
        }
        throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE);
    }

    @Override
    public final void removeCallback(final LoadRequest callback) {
    }

    @Override
    public final Request getRequest() {
        return this.request;
    }

    @Override
    public final void getSize(final LoadRequest callback) {
        callback.onSizeReady(this.width, this.height);
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public void onLoadFailed(final Drawable drawable) {
    }

    @Override
    public final void setRequest(final Request request) {
        this.request = request;
    }

    @Override
    public final void onLoadCleared(final Drawable drawable) {
    }
}
