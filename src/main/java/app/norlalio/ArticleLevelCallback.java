/*
 * Serves the article level dialog both as its item click handler and as the subscriber of the
 * level list request. A click stores the picked level's id and name on the dialog and moves the
 * adapter's highlight. A response appends the received levels, runs lookUpListItemName and
 * redraws. An error only dismisses the progress and redraws, and onSubscribe and onComplete do
 * nothing.
 */
package app.norlalio;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleLevelBean;
import com.tellario.vision.ui.dialog.ArticleLevelListDialog;

import adapter.AdapterItemView;
import app.adapter.listener.InputCallback;
import progress.ProgressHelper;
import app.reactive.FlowSubscriber;
import app.reactive.disposables.HashableItem;
import app.ui.adapter.LevelSelectAdapter;
import app.util.StringUtil2;

import java.util.Collection;
import java.util.List;

public final class ArticleLevelCallback implements InputCallback, FlowSubscriber {

    public final ArticleLevelListDialog dialog;

    public ArticleLevelCallback(ArticleLevelListDialog articleLevelListDialog) {
        this.dialog = articleLevelListDialog;
    }

    @Override
    public final void onSubscribe(HashableItem hashableItem) {
    }

    @Override
    public final void onItemClick(AdapterItemView adapterItemView, View view, int i) {
        ArticleLevelListDialog articleLevelListDialog = this.dialog;
        // Reads levelList at the clicked position, so i must be a valid index into the list the
        // adapter shows.
        articleLevelListDialog.selectedId = ((ArticleLevelBean) articleLevelListDialog.levelList.get(i)).getId();
        articleLevelListDialog.selectedLevelName = ((ArticleLevelBean) articleLevelListDialog.levelList.get(i)).getVideo_cat_name();
        LevelSelectAdapter levelSelectAdapter = articleLevelListDialog.adapter;
        levelSelectAdapter.selectedId = articleLevelListDialog.selectedId;
        int i2 = levelSelectAdapter.selectedPosition;
        // Only the old and new rows are redrawn. Example: moving from 2 to 5 refreshes rows 2 and
        // 5, while clicking 5 again refreshes only 5. A negative old position skips the first
        // call.
        if (i2 >= 0 && i2 != i) {
            levelSelectAdapter.notifyItemChanged(i2);
        }
        if (i >= 0) {
            levelSelectAdapter.notifyItemChanged(i);
        }
        levelSelectAdapter.selectedPosition = i;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(Throwable th) {
        ProgressHelper.dismiss();
        this.dialog.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onNext(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        ArticleLevelListDialog articleLevelListDialog = this.dialog;
        // A null response or an empty result leaves levelList unchanged, but the progress is still
        // dismissed and the list redrawn.
        if (!(baseResponse == null || StringUtil2.isListEmpty((List) baseResponse.getResult()))) {
            articleLevelListDialog.levelList.addAll((Collection) baseResponse.getResult());
            ArticleLevelListDialog.lookUpListItemName(articleLevelListDialog);
        }
        ProgressHelper.dismiss();
        articleLevelListDialog.adapter.notifyDataSetChanged();
    }
}
