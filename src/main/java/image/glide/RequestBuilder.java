package image.glide;

import android.content.Context;

/**
 * Glide's RequestBuilder under the name part of the app uses (the implementation is
 * com.bumptech.glide.m_2), with the calls those parts chain kept at this type.
 */
public class RequestBuilder extends com.bumptech.glide.m_2 {
    public RequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.p_2 requestManager,
            Class<?> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** apply(options). */
    public RequestBuilder apply(H0.b_2 options) {
        return (RequestBuilder) G_3(options);
    }

    /** load(Object). */
    @Override
    public RequestBuilder O(Object model) {
        return (RequestBuilder) super.O(model);
    }
}
