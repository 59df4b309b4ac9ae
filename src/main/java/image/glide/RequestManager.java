package image.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's RequestManager under the name part of the app uses (the implementation is
 * com.bumptech.glide.p_2); its builders are {@link RequestBuilder}s.
 */
public abstract class RequestManager extends Z0.e {
    public RequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /** asBitmap(). */
    @Override
    public RequestBuilder l() {
        return (RequestBuilder) super.l();
    }
}
