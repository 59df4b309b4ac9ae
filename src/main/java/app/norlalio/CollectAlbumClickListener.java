/*
 * Handles four buttons of the album list dialog, chosen by type. Type 0 dismisses, 1 confirms a
 * selection, 2 opens the create-album screen, and any other type shows progress and reloads from
 * page 1. Confirm and create report to the dialog's CollectAlbumSelectListener when one is set.
 */
package app.norlalio;

import android.view.View;

import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;

import app.common.ToastUtils;
import app.navigation.ActivityNavigator;
import progress.ProgressHelper;
import app.util.StringUtil2;

import java.util.HashMap;

public final class CollectAlbumClickListener implements View.OnClickListener {

    public final int type;
    public final CollectAlbumListDialog dialog;

    public CollectAlbumClickListener(CollectAlbumListDialog collectAlbumListDialog, int i) {
        this.type = i;
        this.dialog = collectAlbumListDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                CollectAlbumListDialog collectAlbumListDialog = this.dialog;
                int i = collectAlbumListDialog.adapter.selectedAlbumId;
                // Falls back to the first album when none was picked.
                if (i == 0 && !StringUtil2.isListEmpty(collectAlbumListDialog.albumList) && collectAlbumListDialog.albumList.get(0) != null) {
                    i = ((CollectAlbumBean) collectAlbumListDialog.albumList.get(0)).getAlbum_id();
                }
                CollectAlbumSelectListener collectAlbumSelectListener = collectAlbumListDialog.listener;
                // Example: with nothing picked and an empty list, i stays 0, so the toast asks for
                // an album and the dialog stays open. A null listener gives the same toast even
                // with a valid id.
                if (collectAlbumSelectListener == null || i == 0) {
                    ToastUtils.show("请选择专辑");
                } else {
                    collectAlbumSelectListener.onAlbumSelected(i);
                    collectAlbumListDialog.dismiss();
                }
                return;
            case 2:
                HashMap map = new HashMap<>();
                CollectAlbumListDialog collectAlbumListDialog2 = this.dialog;
                map.put("type", collectAlbumListDialog2.type);
                // The dialog's type travels to the new screen in the map, and onCreateAlbum runs
                // right after start without waiting for that screen.
                ActivityNavigator.start(collectAlbumListDialog2.context, map, CollectCreateAlbumActivity.class);
                CollectAlbumSelectListener collectAlbumSelectListener2 = collectAlbumListDialog2.listener;
                if (collectAlbumSelectListener2 != null) {
                    collectAlbumSelectListener2.onCreateAlbum();
                }
                return;
            default:
                CollectAlbumListDialog collectAlbumListDialog3 = this.dialog;
                // Progress is shown first, and this reload always restarts from page 1 whatever
                // page was loaded before.
                ProgressHelper.show(collectAlbumListDialog3.getActivity());
                collectAlbumListDialog3.page = 1;
                collectAlbumListDialog3.loadData();
                return;
        }
    }
}
