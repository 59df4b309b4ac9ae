/*
 * Options subclass of h_2 whose overrides call the parent and cast the result back, so chained
 * calls keep the ImageRequestOptions type. F is the entry GlideImageRequestManager.u uses to turn
 * any h_2 into one of these. A cast throws ClassCastException if a parent method returns another
 * type.
 */
package app.imageloading;

import H0.h_2;

import android.content.res.Resources;

import q0.g_2;
import q0.j_2;
import q0.o_2;

import s0.n;

import image.glide.p_2;

public final class ImageRequestOptions extends h_2 implements Cloneable {
     
    /**
     * Calls B directly rather than super.A, with true as the second argument.
     */
    @Override public H0.b_2 A(o_2 transformation) { return (ImageRequestOptions) B(transformation, true); }

    @Override public H0.b_2 E() { return (ImageRequestOptions) super.E(); }

    /**
     * F delegates to the parent's b with the given options; the b override below does the same, so
     * both give the same result.
     */
    public final ImageRequestOptions F(h_2 options) { return (ImageRequestOptions) super.b(options); }

    @Override public H0.b_2 ab(g_2 downsampleStrategy) { return (ImageRequestOptions) super.ab(downsampleStrategy); }

    @Override public H0.b_2 ac() { return (ImageRequestOptions) super.ac(); }

    @Override public H0.b_2 ad(boolean value) { return (ImageRequestOptions) super.ad(value); }

    @Override public H0.b_2 ae(Resources.Theme theme) { return (ImageRequestOptions) super.ae(theme); }

    @Override public H0.b_2 b(H0.b_2 options) { return (ImageRequestOptions) super.b(options); }

    @Override public H0.b_2 c() { return (ImageRequestOptions) super.c(); }

    /**
     * clone goes through f_3 instead of Object.clone, so it returns whatever the f_3 path gives,
     * cast to this class.
     */
    @Override public Object clone() { return (ImageRequestOptions) super.f_3(); }

    @Override public H0.b_2 f_3() { return (ImageRequestOptions) super.f_3(); }

    @Override public H0.b_2 g(Class resourceClass) { return (ImageRequestOptions) super.g(resourceClass); }

    @Override public H0.b_2 h(n diskCacheStrategy) { return (ImageRequestOptions) super.h(diskCacheStrategy); }

    @Override public H0.b_2 i() { return (ImageRequestOptions) super.i(); }

    @Override public H0.b_2 j(p_2 strategy) { return (ImageRequestOptions) super.j(strategy); }

    @Override public H0.b_2 k(int placeholderResId) { return (ImageRequestOptions) super.k(placeholderResId); }

    /**
     * n sets the inherited q and returns this without any parent call.
     */
    @Override public H0.b_2 n() { q = true; return this; }

    @Override public H0.b_2 o() { return (ImageRequestOptions) super.o(); }

    @Override public H0.b_2 p() { return (ImageRequestOptions) super.p(); }

    @Override public H0.b_2 q() { return (ImageRequestOptions) super.q(); }

    @Override public H0.b_2 u(int width, int height) { return (ImageRequestOptions) super.u(width, height); }

    @Override public H0.b_2 v(int priority) { return (ImageRequestOptions) super.v(priority); }

    @Override public H0.b_2 w() { return (ImageRequestOptions) super.w(); }

    @Override public H0.b_2 z(j_2 key, Object value) { return (ImageRequestOptions) super.z(key, value); }
}
