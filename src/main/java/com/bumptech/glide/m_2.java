package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;

/**
 * Glide's RequestBuilder under its renamed names: the options of one load plus what to load
 * ({@link #Q}) and where to show it ({@link #K}, {@link #J}). Everything is kept in a real Glide
 * RequestBuilder made by the request manager, which does the loading.
 */
public class m_2 extends H0.b_2 {
    protected final p_2 requestManager;
    protected final Class<?> transcodeClass;

    /**
     * A builder for resources of {@code transcodeClass} (Drawable, Bitmap, ...), created through
     * the real Glide request manager behind {@code requestManager}, so it starts with that
     * manager's default options.
     */
    public m_2(Glide glide, p_2 requestManager, Class<?> transcodeClass, Context context) {
        super(requestManager.glideManager().as(transcodeClass));
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
    }

    /** The real Glide builder. */
    @SuppressWarnings("unchecked")
    public final RequestBuilder<Object> glideBuilder() {
        return (RequestBuilder<Object>) glideOptions;
    }

    private static RequestBuilder<Object> builderOf(Object options) {
        @SuppressWarnings("unchecked")
        RequestBuilder<Object> builder = (RequestBuilder<Object>) options;
        return builder;
    }

    /** addListener: one more listener told of the result. */
    public m_2 F(H0.g_2 listener) {
        return (m_2) edit(o -> builderOf(o).addListener(new ListenerAdapter(listener)));
    }

    /** apply(options), the builder's own version of {@link #b}. */
    public m_2 G_3(H0.b_2 options) {
        return (m_2) edit(o -> o.apply(options.glideOptions()));
    }

    /** clone(): a copy that can be changed and started on its own. */
    public m_2 I_3() {
        return (m_2) copy();
    }

    /** listener: the only listener told of the result (replaces earlier ones). */
    public m_2 L(H0.g_2 listener) {
        return (m_2) edit(o -> builderOf(o).listener(listener != null ? new ListenerAdapter(listener) : null));
    }

    /** load(Uri). */
    public m_2 load(Uri uri) {
        return (m_2) edit(o -> builderOf(o).load(uri));
    }

    /** load(File). */
    public m_2 load(File file) {
        return Q(file);
    }

    /** load(String): a URL or file path. */
    public m_2 load(String string) {
        return Q(string);
    }

    /** load(Object). */
    public m_2 O(Object model) {
        return Q(model);
    }

    /** load(String). */
    public m_2 P(String string) {
        return load(string);
    }

    /** Sets the model: what to load (URL, GlideUrl, file, Uri, resource id, ...). */
    public m_2 Q(Object model) {
        return (m_2) edit(o -> builderOf(o).load(model));
    }

    /**
     * into(target) with the given options: starts the load, delivering to {@code target}. The
     * options are normally this builder itself.
     */
    public I0.i_2 J(I0.i_2 target, H0.b_2 options) {
        RequestBuilder<Object> builder = glideBuilder();
        if (options != null && options != this) {
            builder = builder.clone().apply(options.glideOptions());
        }
        return builder.into(target);
    }

    /** Same as {@link #J}. */
    public I0.i_2 into(I0.i_2 target, H0.b_2 options) {
        return J(target, options);
    }

    /** into(ImageView): starts the load and shows the result in the view; main thread only. */
    @Override
    public ViewTarget<ImageView, Object> K(ImageView view) {
        return glideBuilder().into(view);
    }

    /** Same as {@link #K}. */
    public ViewTarget<ImageView, Object> into(ImageView view) {
        return K(view);
    }

    /** Passes Glide's callbacks on to a listener written against the renamed types. */
    static final class ListenerAdapter implements RequestListener<Object> {
        private final H0.g_2 listener;

        ListenerAdapter(H0.g_2 listener) {
            this.listener = listener;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
            return listener.c(new s0.ac_2(e), model, I0.i_2.of(target));
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource,
                boolean isFirstResource) {
            return listener.b(resource, model, I0.i_2.of(target), dataSource.ordinal());
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof ListenerAdapter && ((ListenerAdapter) o).listener.equals(listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
