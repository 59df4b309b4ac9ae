/*
 * Runs one of three button actions on WordCollectAlbumFragment, chosen by the kind given at
 * construction. Select-all flips the fragment's allChecked flag and copies it onto every
 * non-default album. Delete opens a confirmation popup whose confirm callback is a
 * CollectAlbumActionListener. Any other kind opens the create-album screen. The albums list,
 * allChecked flag and binding are shared with CollectAlbumActionListener, which updates them after
 * single taps.
 */
package app.word.listener;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;

import java.util.ArrayList;
import java.util.HashMap;

import callback.CancelAction;
import app.navigation.ActivityNavigator;
import app.ui.binding.RefreshListBinding;
import app.util.StringUtil2;

public final class CollectAlbumClickListener implements android.view.View.OnClickListener {
    // 0: toggle select all, 1: delete selected, otherwise: create album
    public final int kind;
    public final WordCollectAlbumFragment fragment;

    public CollectAlbumClickListener(WordCollectAlbumFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WordCollectAlbumFragment fragment;
        ArrayList albums;
        switch (this.kind) {
            case 0:
                fragment = this.fragment;
                // Flips the flag, then applies it to every row but the default album, which single
                // taps cannot select either.
                fragment.allChecked ^= true;
                // With allChecked false and albums [default, A, B], the flip makes it true, A and
                // B become checked and the counter reads 2; the next click unchecks both and shows
                // 0. The default album keeps its own flag.
                albums = fragment.albums;
                // The counter shows the albums checked here, or zero.
                int checkedCount = 0;
                for (int i = 0; i < albums.size(); i++) {
                    if (((CollectAlbumBean) albums.get(i)).getIs_default() != 1) {
                        ((CollectAlbumBean) albums.get(i)).setChecked(fragment.allChecked);
                        checkedCount += fragment.allChecked ? 1 : 0;
                    }
                }
                ((RefreshListBinding) fragment.binding).noDataText.setText(fragment.getString(2131886707, Integer.valueOf(checkedCount)));
                ((RefreshListBinding) fragment.binding).select.setImageResource(fragment.allChecked ? 2131231208 : 2131231209);
                // The whole list is redrawn because any row may have changed.
                fragment.albumAdapter.notifyDataSetChanged();
                return;
            // Stops at the first checked album and returns once the popup is shown, so one popup
            // appears however many albums are checked.
            case 1:
                fragment = this.fragment;
                albums = fragment.albums;
                // An empty list and a list with nothing checked both fall through to the same
                // toast.
                if (!StringUtil2.isListEmpty(albums)) {
                    for (int i = 0; i < albums.size(); i++) {
                        if (((CollectAlbumBean) albums.get(i)).isChecked()) {
                            Context context = fragment.context;
                            g3.k_2 popupInfo = new g3.k_2();
                            String string = fragment.getString(2131886221);
                            String string2 = fragment.getString(2131886199);
                            String cancelText = fragment.getString(2131886190);
                            String string3 = fragment.getString(2131886191);
                            CollectAlbumActionListener collectAlbumActionListener = new CollectAlbumActionListener(fragment);
                            CancelAction cancelAction = new CancelAction(22);
                            // Title and content strings, a layout resource and null go to the
                            // helper. The two button texts, the CancelAction and the delete
                            // listener are then set on the popup's fields before q() is called.
                            ConfirmPopupView confirmPopupView = androidx.constraintlayout.core.motion.key.b_2.f(context, string,
                                    string2, 2131492973, null);
                            confirmPopupView.A = cancelText;
                            confirmPopupView.B = string3;
                            confirmPopupView.w = cancelAction;
                            confirmPopupView.x = collectAlbumActionListener;
                            confirmPopupView.b = popupInfo;
                            confirmPopupView.q();
                            return;
                        }
                    }
                }
                fragment.showToast(fragment.getString(2131886590));
                return;
            // Any kind other than 0 or 1 lands here; only type 1 is passed, with no album bean,
            // unlike onEditAlbum.
            default:
                fragment = this.fragment;
                HashMap hashMap = new HashMap<>();
                hashMap.put("type", 1);
                ActivityNavigator.open(fragment.context, hashMap, CollectCreateAlbumActivity.class);
                return;
        }
    }
}
