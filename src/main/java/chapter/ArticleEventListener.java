package chapter;

/**
 * Listener of the answer popup; see {@link listener.ArticleEventListener}.
 */
public interface ArticleEventListener extends listener.ArticleEventListener {
}
