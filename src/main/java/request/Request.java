package request;

/**
 * An image load request held by a target (Glide's com.bumptech.glide.request.Request).
 */
public interface Request extends com.bumptech.glide.request.Request {
}
