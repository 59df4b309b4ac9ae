/*
 * Handles taps on the album list of WordCollectAlbumFragment and the confirm action of its delete
 * popup, reading and writing the fragment's albums, editMode, allChecked and binding fields. In
 * edit mode an item tap toggles one album's checked flag and recounts the selection; outside edit
 * mode it opens that album's details screen. onTrigger joins the ids of all checked albums and
 * sends them in one delete request through the fragment's presenter. onEditAlbum opens the
 * create-album screen with the tapped album.
 */
package app.word.listener;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.ui.mine.CollectCreateAlbumActivity;
import com.tellario.vision.ui.word.WordCollectAlbumDetailsActivity;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

import api.facade.ApiService;

import adapter.AdapterItemView;
import app.adapter.listener.ItemChildClickListener;
import app.adapter.listener.ItemClickListener;
import app.article.dialog.DelegatingCallback;
import app.navigation.ActivityNavigator;
import app.popup.TriggerAction;
import app.share.ParamMap;
import app.ui.binding.RefreshListBinding;
import progress.ProgressHelper;
import app.util.StringUtil2;
import app.word.WordCollectAlbumHandler;
import app.word.WordCollectAlbumHolder;

public final class CollectAlbumActionListener implements ItemChildClickListener, ItemClickListener, TriggerAction {
    public final WordCollectAlbumFragment fragment;

    public CollectAlbumActionListener(WordCollectAlbumFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Passes type 1, the same value the create button in CollectAlbumClickListener sends, plus the
     * album bean at position; position must index fragment.albums.
     */
    @Override
    public final void onEditAlbum(int position, View view) {
        HashMap map = new HashMap<>();
        map.put("type", 1);
        WordCollectAlbumFragment fragment = this.fragment;
        map.put("bean", fragment.albums.get(position));
        ActivityNavigator.open(fragment.context, map, CollectCreateAlbumActivity.class);
    }

    /**
     * CollectAlbumClickListener installs this listener on its delete confirmation popup. Loading
     * is shown before any check, so the empty path below has to dismiss it itself.
     */
    @Override
    public final void onTrigger() {
        WordCollectAlbumFragment fragment = this.fragment;
        ArrayList albums = fragment.albums;
        fragment.showLoading();
        StringBuilder sb = new StringBuilder();
        // Appends each checked id followed by a comma; with ids 3 and 7 checked the builder holds
        // "3,7,".
        for (int i = 0; i < albums.size(); i++) {
            if (((CollectAlbumBean) albums.get(i)).isChecked()) {
                sb.append(((CollectAlbumBean) albums.get(i)).getAlbum_id());
                sb.append(",");
            }
        }
        // With nothing checked the builder stays empty, so loading is dismissed and a toast is
        // shown, the same string resource CollectAlbumClickListener shows when nothing is checked.
        if (StringUtil2.isBlank(sb.toString())) {
            ProgressHelper.dismiss();
            fragment.showToast(fragment.getString(2131886590));
            return;
        }
        // Every append ends with a comma, so any non-empty builder takes this branch; "3,7,"
        // becomes "3,7" for the album_id parameter.
        if (sb.toString().endsWith(",")) {
            // drop the trailing separator
            String albumIds = new StringBuilder(sb.substring(0, sb.length() - 1)).toString();
            WordCollectAlbumHolder holder = (WordCollectAlbumHolder) fragment.presenter;
            AbstractMap paramMap = new ParamMap();
            paramMap.put("album_id", albumIds);
            W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.apiClass))
                    .deleteWordsAlbum(paramMap);
            Object view = holder.view;
            W4.h_2 subscribeScheduler = l5.g_2.b;
            g5.h_2 subscribed = C4.b_2.i(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
            X4.f observeScheduler = X4.c_2.b;
            // This check and the buffer size check throw before anything is subscribed, so a null
            // scheduler or a non-positive buffer size ends the tap with an exception.
            if (observeScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
            DelegatingCallback mapper = new DelegatingCallback(view, 4);
            W4.e mapped = new g5.h_2(observed, mapper, 0);
            // WordCollectAlbumHandler kinds 2 and 3, both bound to the same holder, take the
            // result and the error.
            WordCollectAlbumHandler resultHandler = new WordCollectAlbumHandler(holder, 2);
            WordCollectAlbumHandler errorHandler = new WordCollectAlbumHandler(holder, 3);
            e5.c_2 observer = new e5.c_2(resultHandler, errorHandler);
            mapped.b(observer);
            // After subscribing, the observer is handed to the holder through addDisposable.
            holder.addDisposable(observer);
        }
    }

    /**
     * In edit mode a tap only changes selection; otherwise it opens the details screen with the
     * album's name as title and its id.
     */
    @Override
    public final void onItemClick(AdapterItemView adapter, View view, int position) {
        WordCollectAlbumFragment fragment = this.fragment;
        if (fragment.editMode) {
            // the default album cannot be selected
            if (((CollectAlbumBean) fragment.albums.get(position)).getIs_default() != 1) {
                ((CollectAlbumBean) fragment.albums.get(position)).setChecked(!((CollectAlbumBean) fragment.albums.get(position)).isChecked());
                fragment.albumAdapter.notifyItemChanged(position);
                ArrayList albums = fragment.albums;
                // Recounts every row after each toggle. All are checked when no album other than
                // the default one, which a single tap can never check, is left unchecked.
                boolean allSelectableChecked = true;
                // With albums [default, A checked, B unchecked] the loop ends with checkedCount 1
                // and allSelectableChecked false; checking B as well gives 2 and true.
                int checkedCount = 0;
                for (int i = 0; i < albums.size(); i++) {
                    if (((CollectAlbumBean) albums.get(i)).isChecked()) {
                        checkedCount++;
                    } else if (((CollectAlbumBean) albums.get(i)).getIs_default() != 1) {
                        allSelectableChecked = false;
                    }
                }
                // Stored so the select-all button in CollectAlbumClickListener flips from the
                // state this recount found.
                fragment.allChecked = allSelectableChecked;
                ((RefreshListBinding) fragment.binding).noDataText.setText(fragment.getString(2131886707, Integer.valueOf(checkedCount)));
                ((RefreshListBinding) fragment.binding).select.setImageResource(fragment.allChecked ? 2131231208 : 2131231209);
                return;
            }
            // A tap on the default album in edit mode changes nothing.
            return;
        }
        HashMap map = new HashMap<>();
        map.put("title", ((CollectAlbumBean) fragment.albums.get(position)).getName());
        map.put("albumId", ((CollectAlbumBean) fragment.albums.get(position)).getAlbum_id());
        ActivityNavigator.open(fragment.context, map, WordCollectAlbumDetailsActivity.class);
    }
}
