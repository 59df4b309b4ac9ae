package request;

/**
 * Told the size a target will show its image at (Glide's SizeReadyCallback).
 */
public interface LoadRequest extends com.bumptech.glide.request.target.SizeReadyCallback {
}
