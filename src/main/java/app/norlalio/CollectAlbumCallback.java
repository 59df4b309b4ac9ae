/*
 * Wires the album list dialog's paging and item taps. Pull to refresh resets page to 1 and loads,
 * execute raises page by one and loads, and a tap marks that album as selected in the adapter. The
 * page counter lives on the dialog.
 */
package app.norlalio;

import android.view.View;

import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;

import adapter.AdapterItemView;
import app.adapter.listener.InputCallback;
import app.feedback.FeedBackImageAdapter;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;

public final class CollectAlbumCallback implements InputCallback, RefreshCallback, SimpleAction {

    public final CollectAlbumListDialog dialog;

    public CollectAlbumCallback(CollectAlbumListDialog collectAlbumListDialog) {
        this.dialog = collectAlbumListDialog;
    }

    // Loads the next page.
    @Override
    public final void execute() {
        CollectAlbumListDialog collectAlbumListDialog = this.dialog;
        collectAlbumListDialog.page++;
        collectAlbumListDialog.loadData();
    }

    @Override
    public final void onItemClick(AdapterItemView adapterItemView, View view, int i) {
        CollectAlbumListDialog collectAlbumListDialog = this.dialog;
        FeedBackImageAdapter feedBackImageAdapter = collectAlbumListDialog.adapter;
        int album_id = ((CollectAlbumBean) collectAlbumListDialog.albumList.get(i)).getAlbum_id();
        // The selection is stored as an album id, not a position. Tapping the album that is
        // already selected skips the full redraw.
        if (album_id != feedBackImageAdapter.selectedAlbumId) {
            feedBackImageAdapter.selectedAlbumId = album_id;
            feedBackImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRefresh() {
        CollectAlbumListDialog collectAlbumListDialog = this.dialog;
        collectAlbumListDialog.page = 1;
        collectAlbumListDialog.loadData();
    }
}
