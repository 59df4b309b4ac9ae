package app.image.target;

/**
 * Glide's Target under the name a request listener here uses. Every Glide target of the app
 * (I0.i_2) is one, so it carries no methods of its own.
 */
public interface ImageTarget {
}
