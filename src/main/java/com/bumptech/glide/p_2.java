package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * Glide's RequestManager under its renamed names: starts the loads of one Activity, Fragment or
 * the application, and pauses, resumes and clears them with its lifecycle. It owns a real Glide
 * RequestManager, which Glide keeps in its lifecycle bookkeeping and which does the work;
 * {@link #of} finds the p_2 of a real manager.
 */
public class p_2 {
    /** The Glide instance. */
    public final Glide b;
    /** The context the manager was made for. */
    public final Context c;
    /** The lifecycle the manager follows. */
    public final LifecycleHandle d;

    private final Bound manager;
    private H0.h_2 requestOptions;

    public p_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        this.b = glide;
        this.c = context;
        this.d = new LifecycleHandle(lifecycle);
        this.manager = new Bound(this, glide, lifecycle, treeNode, context);
        u(new H0.h_2(glide.getGlideContext().getDefaultRequestOptions()));
    }

    /** The p_2 that owns a real Glide request manager made by the app's Glide module. */
    public static p_2 of(RequestManager manager) {
        if (manager instanceof Bound) {
            return ((Bound) manager).owner;
        }
        throw new IllegalStateException(
                "Glide was not set up through com.bumptech.glide.GeneratedAppGlideModuleImpl");
    }

    /** The real Glide request manager. */
    public final RequestManager glideManager() {
        return manager;
    }

    /** The default options of the loads started here. */
    public final H0.h_2 requestOptions() {
        return requestOptions;
    }

    /** setRequestOptions: the defaults every new load of this manager starts with. */
    protected void u(H0.h_2 options) {
        requestOptions = options;
        manager.setOptions(options.requestOptions());
    }

    /** as(Class): a builder for loads decoded to {@code resourceClass}. */
    public m_2 as(Class resourceClass) {
        return new image.glide.RequestBuilder(b, this, resourceClass, c);
    }

    /** asBitmap(). */
    public m_2 l() {
        return (m_2) as(Bitmap.class).g(Bitmap.class);
    }

    /** asBitmap(). */
    public m_2 asBitmap() {
        return l();
    }

    /** asDrawable(): Bitmaps, GIFs, vector and other drawables. */
    public m_2 m() {
        return as(Drawable.class);
    }

    /** asGif(). */
    public m_2 n() {
        return (m_2) as(GifDrawable.class).g(GifDrawable.class);
    }

    /** downloadOnly(): fetches the original data into the disk cache and hands back its file. */
    public m_2 q() {
        return (m_2) as(File.class).h(s0.n.b).w().ad(true);
    }

    /** load(String) as a Drawable. */
    public m_2 load(String string) {
        return m().load(string);
    }

    /** clear(target): cancels the target's load and frees what it holds. */
    public void o(Target<?> target) {
        manager.clear(target);
    }

    /** The real request manager, kept in Glide's lifecycle bookkeeping, that belongs to a p_2. */
    static final class Bound extends RequestManager {
        final p_2 owner;

        Bound(p_2 owner, Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
            super(glide, lifecycle, treeNode, context);
            this.owner = owner;
        }

        void setOptions(RequestOptions options) {
            setRequestOptions(options);
        }
    }

    /** The lifecycle (Activity, Fragment or application) a manager follows. */
    public static final class LifecycleHandle {
        private final Lifecycle lifecycle;

        LifecycleHandle(Lifecycle lifecycle) {
            this.lifecycle = lifecycle;
        }

        /** addListener: {@code listener} (a p_2 or a Glide LifecycleListener) hears start, stop, destroy. */
        public void d(Object listener) {
            if (listener instanceof p_2) {
                lifecycle.addListener(((p_2) listener).manager);
            } else {
                lifecycle.addListener((LifecycleListener) listener);
            }
        }
    }
}
