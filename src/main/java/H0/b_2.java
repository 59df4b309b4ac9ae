package H0;

import android.content.res.Resources;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;

import java.util.function.Consumer;

/**
 * Glide's BaseRequestOptions under its renamed member names. Every call is forwarded to a real
 * Glide options object ({@link #glideOptions}: a RequestOptions for {@link h_2}, the real
 * RequestBuilder for com.bumptech.glide.m_2), so Glide itself reads the settings when it loads.
 *
 * <p>As in Glide, a call changes this object and returns it; after {@link #c()} (autoClone) it
 * works on a copy instead, and after {@link #n()} (lock) a change throws.
 */
public abstract class b_2 implements Cloneable {
    /** The real Glide options every setting goes to. */
    protected BaseRequestOptions<?> glideOptions;
    /** Locked: set by {@link #n()}; a locked object refuses further changes. */
    protected boolean q;
    /** Set by {@link #c()}: each change is made on a fresh copy. */
    protected boolean autoCloneEnabled;

    protected b_2(BaseRequestOptions<?> glideOptions) {
        this.glideOptions = glideOptions;
    }

    /** The real Glide options behind this object. */
    public final BaseRequestOptions<?> glideOptions() {
        return glideOptions;
    }

    /** Applies one change to this object, or to a copy while autoClone is on. */
    protected final b_2 edit(Consumer<BaseRequestOptions<?>> change) {
        b_2 target = autoCloneEnabled ? copy() : this;
        if (target.q) {
            throw new IllegalStateException("You cannot modify locked T, consider clone()");
        }
        change.accept(target.glideOptions);
        return target;
    }

    /** A copy with its own Glide options, unlocked and without autoClone. */
    protected final b_2 copy() {
        try {
            b_2 copy = (b_2) super.clone();
            copy.glideOptions = glideOptions.clone();
            copy.q = false;
            copy.autoCloneEnabled = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    /** transform(Transformation): a required bitmap transformation. */
    public b_2 A(q0.o_2 transformation) {
        return B(transformation, true);
    }

    /** transform(transformation, isRequired); an optional one is skipped where it can't apply. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public b_2 B(q0.o_2 transformation, boolean isRequired) {
        return edit(o -> {
            if (isRequired) {
                o.transform((Transformation) transformation);
            } else {
                o.optionalTransform((Transformation) transformation);
            }
        });
    }

    /** transform(Transformation...): several bitmap transformations applied in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public b_2 D(q0.o_2... transformations) {
        return edit(o -> o.transform((Transformation[]) transformations));
    }

    /** useAnimationPool(true). */
    public b_2 E() {
        return edit(o -> o.useAnimationPool(true));
    }

    /** signature(Key). */
    public b_2 ab(q0.g_2 key) {
        return edit(o -> o.signature(key));
    }

    /** sizeMultiplier(0.5f): decodes at half the target size. */
    public b_2 ac() {
        return edit(o -> o.sizeMultiplier(0.5f));
    }

    /** skipMemoryCache(skip). */
    public b_2 ad(boolean skip) {
        return edit(o -> o.skipMemoryCache(skip));
    }

    /** theme(Theme) for resource placeholders. */
    public b_2 ae(Resources.Theme theme) {
        return edit(o -> o.theme(theme));
    }

    /** transform(resourceClass, transformation, isRequired). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected b_2 af(Class resourceClass, Transformation transformation, boolean isRequired) {
        return edit(o -> {
            if (isRequired) {
                o.transform(resourceClass, transformation);
            } else {
                o.optionalTransform(resourceClass, transformation);
            }
        });
    }

    /** apply(options): copies every setting made on the other options into this one. */
    public b_2 b(b_2 options) {
        return edit(o -> o.apply(options.glideOptions));
    }

    /** autoClone(): from now on every change returns a changed copy; also locks this object. */
    public b_2 c() {
        if (q && !autoCloneEnabled) {
            throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
        }
        autoCloneEnabled = true;
        return n();
    }

    /** centerCrop(). */
    public b_2 d() {
        return edit(BaseRequestOptions::centerCrop);
    }

    /** circleCrop(). */
    public b_2 e() {
        return edit(BaseRequestOptions::circleCrop);
    }

    /** clone(): an unlocked copy. */
    public b_2 f_3() {
        return copy();
    }

    @Override
    public Object clone() {
        return f_3();
    }

    /** decode(Class): the resource class to decode to. */
    public b_2 g(Class<?> resourceClass) {
        return edit(o -> o.decode(resourceClass));
    }

    /** diskCacheStrategy(strategy). */
    public b_2 h(s0.n strategy) {
        return edit(o -> o.diskCacheStrategy(strategy.glideStrategy()));
    }

    /** dontTransform(): no transformation at all, not even the one the view's scale type implies. */
    public b_2 i() {
        return edit(BaseRequestOptions::dontTransform);
    }

    /** downsample(strategy). */
    public b_2 j(image.glide.p_2 strategy) {
        return edit(o -> o.downsample(strategy.glideStrategy()));
    }

    /** error(resourceId): shown when the load fails. */
    public b_2 k(int resourceId) {
        return edit(o -> o.error(resourceId));
    }

    /** lock(): no further changes. */
    public b_2 n() {
        q = true;
        return this;
    }

    /** optionalCenterCrop(). */
    public b_2 o() {
        return edit(BaseRequestOptions::optionalCenterCrop);
    }

    /** optionalCenterInside(). */
    public b_2 p() {
        return edit(BaseRequestOptions::optionalCenterInside);
    }

    /** optionalFitCenter(). */
    public b_2 q() {
        return edit(BaseRequestOptions::optionalFitCenter);
    }

    /** optionalTransform(GifDrawable class, transformation). */
    public b_2 r(p0.l_2 transformation) {
        return af(p0.j_2.class, transformation, false);
    }

    /** optionalTransform(Transformation): a bitmap transformation applied only where it can be. */
    public b_2 t(image.glide.y_2 transformation) {
        return B(transformation, false);
    }

    /** override(width, height): the size to decode to. */
    public b_2 u(int width, int height) {
        return edit(o -> o.override(width, height));
    }

    /** placeholder(resourceId): shown while the load runs. */
    public b_2 v(int resourceId) {
        return edit(o -> o.placeholder(resourceId));
    }

    /** priority(Priority.LOW). */
    public b_2 w() {
        return edit(o -> o.priority(Priority.LOW));
    }

    /** set(option, value). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public b_2 z(q0.j_2 option, Object value) {
        Object glideValue = q0.j_2.toGlideValue(value);
        return edit(o -> o.set((Option) option.glideOption(), glideValue));
    }

    /**
     * into(ImageView). Only a request builder has a model to load; plain options can't be shown.
     */
    public Object K(ImageView view) {
        throw new UnsupportedOperationException("Options alone cannot load into a view; use a request builder");
    }
}
