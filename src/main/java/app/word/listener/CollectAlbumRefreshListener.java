/*
 * Drives paging of WordCollectAlbumFragment. A refresh resets page to 1 and execute adds one to
 * it, and both change page before calling fragment.loadPage.
 */
package app.word.listener;

import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;

import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;

public final class CollectAlbumRefreshListener implements RefreshCallback, SimpleAction {
    public final WordCollectAlbumFragment fragment;

    public CollectAlbumRefreshListener(WordCollectAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void execute() {
        WordCollectAlbumFragment fragment = this.fragment;
        fragment.page++;
        fragment.loadPage();
    }

    @Override
    public final void onRefresh() {
        WordCollectAlbumFragment fragment = this.fragment;
        fragment.page = 1;
        fragment.loadPage();
    }
}
