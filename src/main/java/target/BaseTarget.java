/*
 * Target base that only stores the request; every lifecycle and load callback it implements does
 * nothing, and onDestroy is final. getSize, removeCallback and onResourceReady are left to
 * concrete subclasses.
 */
package target;

import android.graphics.drawable.Drawable;

import request.Request;

public abstract class BaseTarget implements Target {
    public Request request;

    @Override
    public Request getRequest() {
        return this.request;
    }

    @Override
    public void setRequest(Request request) {
        this.request = request;
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {

    }

    @Override
    public void onLoadCleared(Drawable placeholderDrawable) {

    }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
