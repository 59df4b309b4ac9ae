package com.tellario.vision.ui.word;

import app.task.WordItemCallback;

/**
 * A listener of the word list popup that belongs to a WordDetailsActivity: when a word is picked,
 * the popup copies its page and mode back to this activity and reloads it there.
 */
public abstract class WordListItemListener implements WordItemCallback {
    public final WordDetailsActivity activity;

    protected WordListItemListener(WordDetailsActivity activity) {
        this.activity = activity;
    }
}
