/*
 * Builds Glide image requests for ImageViews, passing every URL through stripSignature first, so a
 * URL with a sign query parameter becomes a StrippedUrl model. When no usable context or activity
 * is available, each loader sets a drawable resource directly. Otherwise it casts the object
 * returned for the context to GlideImageRequestManager and chains options that end in
 * K(imageView). The variants differ in which resource ids they pass, whether a caller listener
 * replaces NoOpRequestListener, and an extra chained call. The trailing methods are plain aliases.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.imageloading.GlideImageRequestManager;

/**
 * 图片加载封装：基于 Glide，统一占位/错误图等策略。
 */
public class ImageLoader {
    /**
     * Shared instance; every method here is static, so it carries no state.
     */
    public static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * 去除URL中的 sign 查询参数；URL有变化时返回同时携带原始URL的模型对象，否则返回原URL。
     */
    public static Object stripSignature(String inputUrl) {
        String url = inputUrl;
        if (url != null) {
            // Only the text between the first '?' and the following '#' is treated as the query; a
            // URL without '?' is returned unchanged.
            int q = url.indexOf('?');
            if (q >= 0) {
                int start = q + 1;
                int hash = url.indexOf('#', start);
                int end = hash >= 0 ? hash : url.length();
                String query = url.substring(start, end);
                if (query.length() > 0) {
                    // The -1 limit keeps empty segments, so "a=1&&b=2" survives unchanged apart
                    // from any removed sign pairs.
                    String[] parts = query.split("&", -1);
                    StringBuilder sb = new StringBuilder();
                    boolean removed = false;
                    for (String p : parts) {
                        int eq = p.indexOf('=');
                        String k = eq >= 0 ? p.substring(0, eq) : p;
                        // The key is everything before the first '=', and the match is exact and
                        // case-sensitive. A bare "sign" with no value is also dropped, as is every
                        // repeated sign pair.
                        if ("sign".equals(k)) {
                            removed = true;
                            continue;
                        }
                        if (sb.length() > 0) sb.append('&');
                        sb.append(p);
                    }
                    if (removed) {
                        // For example, "h/p?a=1&sign=x#f" is rebuilt as "h/p?a=1#f". If sign was
                        // the only pair, "h/p?sign=x" becomes "h/p" with no dangling '?'.
                        StringBuilder res = new StringBuilder(url.substring(0, q));
                        if (sb.length() > 0) {
                            res.append('?').append(sb);
                        }
                        if (hash >= 0) {
                            res.append(url.substring(hash));
                        }
                        url = res.toString();
                    }
                }
            }
        }

        // A changed URL returns a StrippedUrl holding both forms. A null or unchanged input
        // returns the original String, so callers get either type.
        if (inputUrl != null && url != null && !inputUrl.equals(url)) {
            return new StrippedUrl(inputUrl, url);
        }
        return inputUrl;
    }

    /**
     * 通用加载：context 为空时直接显示默认图。
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A null context skips Glide entirely and shows the resource directly. Otherwise the
        // returned object is cast to GlideImageRequestManager, which throws ClassCastException if
        // it is another type.
        if (context != null) {
            GlideImageRequestManager gm = (GlideImageRequestManager) com.bumptech.glide.c_2.e(context);
            // The same resource id goes to both k and v here, while loadActivityImage and
            // loadImageWithError pass only k.
            gm.loadModel(stripSignature(url))
                    .k(2131231007)
                    .v(2131231007)
                    .U()
                    .W()
                    .V(s0.n.b)
                    .Z(new NoOpRequestListener())
                    .K(imageView);
        } else {
            imageView.setImageResource(2131231007);
        }
    }

    /**
     * 仅适用于Activity；Activity 已结束或销毁时直接显示默认图。
     */
    public static void loadActivityImage(Activity activity, String url, AppCompatImageView imageView) {
        // A finishing or destroyed activity gets no request at all; the view just receives the
        // resource. The request itself is then built on the application context.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            imageView.setImageResource(2131231007);
            return;
        }

        // 使用ApplicationContext进行加载
        Context appContext = activity.getApplicationContext();
        ((GlideImageRequestManager) com.bumptech.glide.c_2.e(appContext))
            .loadModel(stripSignature(url))
        .k(2131231007)
        .U()
        .W()
        .V(s0.n.b)
        .Z(new NoOpRequestListener())
        .K(imageView);//加载到ImageView
    }

    /**
     * 通用加载：可指定默认图资源。
     */
    public static void loadImageWithError(Context context, String url, ImageView imageView, int errorRes) {
        // errorRes serves both as the only k argument and as the direct fallback when the context
        // is null.
        if (context != null) {
            ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context))
                .loadModel(stripSignature(url))
                .k(errorRes)
                .U()
                .W()
                .V(s0.n.b)
                .Z(new NoOpRequestListener())
                .K(imageView);
        } else {
            imageView.setImageResource(errorRes);
        }
    }

    /**
     * 带请求监听的加载。
     */
    public static void loadImageWithListener(Context context, String url, ImageView imageView, H0.g_2 listener) {
        // Identical to loadImage except that the caller's listener is passed to Z instead of a
        // NoOpRequestListener.
        if (context != null) {
            ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context))
            .loadModel(stripSignature(url))
        .k(2131231007)
        .v(2131231007)
        .U()
        .W()
        .V(s0.n.b)
        .Z(listener)
        .K(imageView);//加载到ImageView
        } else {
            imageView.setImageResource(2131231007);
        }
    }

    /**
     * 带请求监听的加载（AppCompatImageView）。
     */
    public static void loadAppCompatImageWithListener(Context context, String url, AppCompatImageView imageView, H0.g_2 listener) {
        // Uses a different resource id from the other loaders, both in k and in the null-context
        // fallback, and sets no v.
        if (context != null) {
            ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context))
            .loadModel(stripSignature(url))
        .k(2131231008)
        .U()
        .W()
        .V(s0.n.b)
        .Z(listener)
        .K(imageView);//加载到ImageView
        } else {
            imageView.setImageResource(2131231008);
        }
    }

    /**
     * 不需要动画淡入淡出效果的加载。
     **/
    public static void loadImageDontAnimate(Context context, String url, ImageView imageView) {
        // Chains an extra T() before the listener; otherwise it matches loadImage without v.
        if (context != null) {
            ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context))
            .loadModel(stripSignature(url))
        .k(2131231007)
        .U()
        .W()
        .V(s0.n.b)
        .T()
        .Z(new NoOpRequestListener())
        .K(imageView);
        } else {
            imageView.setImageResource(2131231007);
        }
    }

    // 可指定两个图资源并带请求监听的加载。
    public static void loadImageWithSize(Context context, String url, AppCompatImageView imageView, int loadingRes, int errorRes, H0.g_2 listener) {
        // loadingRes goes to k and errorRes to v, and an extra i() is chained before K. Only
        // loadingRes is used when the context is null.
        if (context != null) {
            ((GlideImageRequestManager) com.bumptech.glide.c_2.e(context))
            .loadModel(stripSignature(url))
        .k(loadingRes)
        .v(errorRes)
        .U()
        .W()
        .V(s0.n.b)
        .Z(listener)
        .i()
        .K(imageView);//加载到ImageView
        } else {
            imageView.setImageResource(loadingRes);
        }
    }

    /** The model to load for a URL; same as {@link #stripSignature}. */
    public static Object toLoadModel(String url) {
        return stripSignature(url);
    }

    /** Same as {@link #loadImage}. */
    public static void load(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** Same as {@link #loadImageDontAnimate}, which loads avatars. */
    public static void displayImage(Context context, String url, ImageView imageView) {
        loadImageDontAnimate(context, url, imageView);
    }

    /** Same as {@link #loadActivityImage}. */
    public static void squareImage(Activity activity, String url, AppCompatImageView imageView) {
        loadActivityImage(activity, url, imageView);
    }

    /** Same as {@link #loadImageWithError}. */
    public static void loadImageWithFallback(Context context, String url, ImageView imageView, int errorRes) {
        loadImageWithError(context, url, imageView, errorRes);
    }

    /** Same as {@link #loadImageWithError}. */
    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int errorRes) {
        loadImageWithError(context, url, imageView, errorRes);
    }

    /** Same as {@link #loadImageWithError}; the rounded corners come from the view's shape. */
    public static void loadRoundCornerGlide(Context context, String url, ImageView imageView, int errorRes) {
        loadImageWithError(context, url, imageView, errorRes);
    }

}
