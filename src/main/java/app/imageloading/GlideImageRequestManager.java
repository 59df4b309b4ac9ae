/*
 * Request manager subclass that builds GlideImageRequestBuilder instances in as and makes sure
 * options stored through u are ImageRequestOptions. The other overrides and wrappers narrow the
 * parent's builders and throw ClassCastException if one is of another type.
 */
package app.imageloading;

import H0.h_2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import image.glide.RequestBuilder;
import image.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideImageRequestManager extends RequestManager {
    public GlideImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override public final void u(h_2 options) {
        // Other options are run through F on a fresh ImageRequestOptions, and F casts its result,
        // so super.u only ever receives an ImageRequestOptions.
        if (!(options instanceof ImageRequestOptions)) {
            super.u(new ImageRequestOptions().F(options));
        } else {
            super.u(options);
        }
    }

    @Override public RequestBuilder as(Class resourceClass) {
        // The inherited fields b and c go in as the builder's Glide and Context arguments, and
        // this manager fills the RequestManager slot.
        return new GlideImageRequestBuilder(b, this, resourceClass, c);
    }

    @Override public RequestBuilder l() { return (GlideImageRequestBuilder) super.l(); }

    /**
     * m skips the parent's version and asks as for a Drawable builder, so loadModel, and x through
     * it, always start from a Drawable builder.
     */
    @Override public RequestBuilder m() {
        return (GlideImageRequestBuilder) as(Drawable.class);
    }

    @Override public RequestBuilder n() {
        return (GlideImageRequestBuilder) super.n();
    }

    @Override public RequestBuilder q() {
        return (GlideImageRequestBuilder) super.q();
    }

    @Override public RequestBuilder load(String string) {
        return (GlideImageRequestBuilder) super.load(string);
    }

    public final 

GlideImageRequestBuilder asDrawableRequest() { return (GlideImageRequestBuilder) super.l(); }
    public final 

GlideImageRequestBuilder loadModel(Object model) {
        return (GlideImageRequestBuilder) m().Q(model);
    }
    public final 

GlideImageRequestBuilder loadString(String string) { return (GlideImageRequestBuilder) super.load(string); }

    /** asBitmap(), under the name the callers use (asDrawableRequest gives the same builder). */
    public final GlideImageRequestBuilder w() { return asDrawableRequest(); }

    /** load(Object) as a Drawable, under the name the callers use. */
    @Override
    public final GlideImageRequestBuilder x(Object model) { return loadModel(model); }

    /** load(String) as a Drawable, under the name the callers use. */
    public final GlideImageRequestBuilder y(String string) { return loadString(string); }
}
