package com.tellario.vision.ui.article.fragment;

import app.task.Refreshable;

/**
 * Told when the word-details dialog opened from a follow-read sentence closes: the follow-read
 * page accepts word lookups and sentence playback again.
 */
public final class FollowReadWordDialogListener implements Refreshable {
    public final ArticleFollowReadFragment fragment;

    public FollowReadWordDialogListener(ArticleFollowReadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh() {
        fragment.playbackBlocked = false;
    }
}
