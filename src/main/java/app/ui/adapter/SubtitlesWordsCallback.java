package app.ui.adapter;

import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

/**
 * Reports a highlighted word with its position, and the word set once it is ready.
 */
public interface SubtitlesWordsCallback {
    void onWordHighlighted(ArticleSubtitlesWordsBean word, int position);
    void onWordsReady(ArticleSubtitlesWordsBean words);
}
