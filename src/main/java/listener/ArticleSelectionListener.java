package listener;

/**
 * Listener of the listen settings popup; see {@link app.ui.listen.ArticleSelectionListener}.
 */
public interface ArticleSelectionListener extends app.ui.listen.ArticleSelectionListener {
}
