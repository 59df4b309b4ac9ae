/*
 * Contract between a load request and its destination. It holds the request, answers size queries
 * through LoadRequest callbacks, and receives load start, result, failure and clear events;
 * lifecycle methods come from Glide's LifecycleListener.
 */
package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.LifecycleListener;

import request.LoadRequest;
import request.Request;

import transition.Transition;

// ============== 目标接口 ==============
public interface Target extends LifecycleListener {
    Request getRequest();

    void setRequest(Request request);

    // 大小回调
    void getSize(LoadRequest cb);

    void removeCallback(LoadRequest cb);

    // 资源回调
    void onLoadStarted(Drawable placeholder);

    void onResourceReady(Object resource, Transition transition);

    void onLoadFailed(Drawable error);

    void onLoadCleared(Drawable placeholder);
}
