package app.ui.adapter;

import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

/**
 * Reports a highlighted word with its position, and the word set once it is ready.
 */
public interface SubtitlesWordsCallback {
    void onWordHighlighted(ArticleSubtitlesWordsBean word, int position);
    void onWordsReady(ArticleSubtitlesWordsBean words);

    /** A tap on a word of a subtitle row; by default the same as highlighting it. */
    default void onWordClick(ArticleSubtitlesWordsBean word, int position) {
        onWordHighlighted(word, position);
    }
}
