package Z0;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import app.imageloading.GlideImageRequestBuilder;

/**
 * The app's request manager type (Glide's generated GlideRequests, app.imageloading's
 * GlideImageRequestManager) under its renamed name: its loads are GlideImageRequestBuilders.
 */
public abstract class e extends com.bumptech.glide.p_2 {
    protected e(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /** load(Object) as a Drawable. */
    public abstract GlideImageRequestBuilder x(Object model);
}
