/*
 * Request builder subclass whose overrides forward to the parent RequestBuilder and cast the
 * result back, so chained calls keep returning GlideImageRequestBuilder. Beside the inherited
 * short names it adds named wrappers such as applyPreset and overrideSize. It also adds a second
 * layer of short aliases that call those wrappers, so each alias reaches the same parent method as
 * its wrapper. GlideImageRequestManager.as creates these builders. Each cast throws
 * ClassCastException if a parent method returns an object of another type.
 */
package app.imageloading;

import D0.l_2;

import H0.g_2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.Glide;
import image.glide.RequestBuilder;
import image.glide.RequestManager;

import java.io.File;

import p0.j_2;

import q0.o_2;

import s0.n;

import image.glide.p_2;
import image.glide.t_2;
import image.glide.y_2;

public final class GlideImageRequestBuilder extends RequestBuilder {
    
    /**
     * The arguments go unchanged to RequestBuilder; the manager passes itself and the requested
     * resource class.
     */
    public GlideImageRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }

    /**
     * A and t both go through B and differ only in the flag, which is true here and false in t.
     */
    @Override public H0.b_2 A(o_2 transformation) { return (GlideImageRequestBuilder) B(transformation, true); }

    @Override
    public final H0.b_2 D(o_2[] transformations) { return (GlideImageRequestBuilder) super.D(transformations); }

    @Override
    public final H0.b_2 E() { return (GlideImageRequestBuilder) super.E(); }

    @Override
    public final RequestBuilder F(g_2 requestListener) { return (GlideImageRequestBuilder) super.F(requestListener); }

    @Override
    public final RequestBuilder G_3(H0.b_2 requestOptions) { return (GlideImageRequestBuilder) super.G_3(requestOptions); }

    @Override
    public final RequestBuilder I_3() { return (GlideImageRequestBuilder) super.I_3(); }

    @Override
    public final RequestBuilder L(g_2 requestListener) { return (GlideImageRequestBuilder) super.L(requestListener); }

    /**
     * Uri loads use the parent's load, while File, String and Object models below all go through
     * Q.
     */
    @Override
    public final RequestBuilder load(Uri url) { return (GlideImageRequestBuilder) super.load(url); }

    @Override
    public final RequestBuilder load(File file) { return (GlideImageRequestBuilder) Q(file); }

    @Override
    public final RequestBuilder O(Object obj) { return (GlideImageRequestBuilder) Q(obj); }

    @Override
    public final RequestBuilder load(String str) { return (GlideImageRequestBuilder) Q(str); }

    public final 

GlideImageRequestBuilder applyPreset() { return (GlideImageRequestBuilder) super.d(); }
    public final 

GlideImageRequestBuilder onlyRetrieveFromCache() { return (GlideImageRequestBuilder) super.e(); }
    /**
     * disableAnimation and enableCrossFade both go through z with an option key and a Boolean;
     * apart from their names, only the key and the value differ.
     */
    public final 

GlideImageRequestBuilder disableAnimation() { return (GlideImageRequestBuilder) super.z(t_2.k, Boolean.FALSE); }
    /**
     * applyTransform forwards its n argument to h, the same parent call as the h override below.
     */
    public final 

GlideImageRequestBuilder applyTransform(n diskCacheStrategy) { return (GlideImageRequestBuilder) super.h(diskCacheStrategy); }
    public final 

GlideImageRequestBuilder enableCrossFade() { return (GlideImageRequestBuilder) super.z(l_2.c, Boolean.TRUE); }
    @Override public final 

GlideImageRequestBuilder i() { return (GlideImageRequestBuilder) super.i(); }
    @Override public final 

GlideImageRequestBuilder k(int placeholderId) { return (GlideImageRequestBuilder) super.k(placeholderId); }
    /**
     * applyListener and the L override both reach super.L, so they give the same result.
     */
    public final 

GlideImageRequestBuilder applyListener(g_2 requestListener) { return (GlideImageRequestBuilder) super.L(requestListener); }
    /**
     * overrideSize and u reach the same super.u, with width and height in that order.
     */
    public final 

GlideImageRequestBuilder overrideSize(int width, int height) { return (GlideImageRequestBuilder) super.u(width, height); }
    /**
     * Of the short overrides from here down, only b, clone, f_3, n, r and t differ from a plain
     * call to the parent method of the same name.
     */
    @Override public final H0.b_2 ab(q0.g_2 strategy) { return (GlideImageRequestBuilder) super.ab(strategy); }
    @Override public final H0.b_2 ac() { return (GlideImageRequestBuilder) super.ac(); }
    @Override public final H0.b_2 ad(boolean value) { return (GlideImageRequestBuilder) super.ad(value); }
    @Override public final H0.b_2 ae(Resources.Theme theme) { return (GlideImageRequestBuilder) super.ae(theme); }

    /**
     * b does not call super.b; it routes to G_3, the same parent method the G_3 override uses.
     */
    @Override public final H0.b_2 b(H0.b_2 options) { return (GlideImageRequestBuilder) super.G_3(options); }
    @Override public final 

GlideImageRequestBuilder v(int priority) { return (GlideImageRequestBuilder) super.v(priority); }
    /**
     * clone and f_3 both return super.I_3, as the I_3 override does, cast to this class.
     */
    @Override public final Object clone() { return (GlideImageRequestBuilder) super.I_3(); }
    @Override public final H0.b_2 d() { return (GlideImageRequestBuilder) super.d(); }
    @Override public final H0.b_2 e() { return (GlideImageRequestBuilder) super.e(); }
    @Override public final H0.b_2 f_3() { return (GlideImageRequestBuilder) super.I_3(); }
    @Override public final H0.b_2 g(Class resourceClass) { return (GlideImageRequestBuilder) super.g(resourceClass); }
    @Override public final H0.b_2 h(n diskCacheStrategy) { return (GlideImageRequestBuilder) super.h(diskCacheStrategy); }
    @Override public final H0.b_2 j(p_2 strategy) { return (GlideImageRequestBuilder) super.j(strategy); }
    /**
     * n sets the inherited q and returns this directly, with no parent call and so no cast.
     */
    @Override public final H0.b_2 n() { q = true; return this; }
    @Override public final H0.b_2 o() { return (GlideImageRequestBuilder) super.o(); }
    @Override public final H0.b_2 p() { return (GlideImageRequestBuilder) super.p(); }
    @Override public final H0.b_2 q() { return (GlideImageRequestBuilder) super.q(); }
    @Override public final H0.b_2 r(p0.l_2 option) { return (GlideImageRequestBuilder) af(j_2.class, option, false); }
    @Override public final H0.b_2 t(y_2 transformation) { return (GlideImageRequestBuilder) B(transformation, false); }
    @Override public final H0.b_2 u(int width, int height) { return (GlideImageRequestBuilder) super.u(width, height); }
    @Override public final H0.b_2 w() { return (GlideImageRequestBuilder) super.w(); }
    @Override public final H0.b_2 z(q0.j_2 key, Object value) { return (GlideImageRequestBuilder) super.z(key, value); }

    /** centerCrop(), under the name the callers use. */
    public final GlideImageRequestBuilder R() { return applyPreset(); }

    /** circleCrop(), under the name the callers use. */
    public final GlideImageRequestBuilder T() { return onlyRetrieveFromCache(); }

    /** disallowHardwareConfig(), under the name the callers use. */
    public final GlideImageRequestBuilder U() { return disableAnimation(); }

    /** diskCacheStrategy(strategy), under the name the callers use. */
    public final GlideImageRequestBuilder V(n diskCacheStrategy) { return applyTransform(diskCacheStrategy); }

    /** dontAnimate(), under the name the callers use. */
    public final GlideImageRequestBuilder W() { return enableCrossFade(); }

    /** listener(listener), under the name the callers use. */
    public final GlideImageRequestBuilder Z(g_2 requestListener) { return applyListener(requestListener); }

    /** override(width, height), under the name the callers use. */
    public final GlideImageRequestBuilder a0(int width, int height) { return overrideSize(width, height); }

    /** diskCacheStrategy with Glide's own strategy type. */
    public final GlideImageRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Takes Glide's own DiskCacheStrategy type, unlike applyTransform and h, which take n.
        return (GlideImageRequestBuilder) edit(o -> o.diskCacheStrategy(strategy));
    }
}
