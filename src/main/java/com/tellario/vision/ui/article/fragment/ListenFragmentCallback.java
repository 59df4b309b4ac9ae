package com.tellario.vision.ui.article.fragment;

import app.task.WordCloseListener;

/**
 * The close listener that the listening page hands to its word popups (mode 6, the full-screen
 * popup) and word-details dialog (mode 5). The popups reach the page through {@link #owner}.
 */
public final class ListenFragmentCallback extends ArticleListenListener implements WordCloseListener {

    public ListenFragmentCallback(ArticleListenFragment fragment, int mode) {
        super(fragment, mode);
    }
}
