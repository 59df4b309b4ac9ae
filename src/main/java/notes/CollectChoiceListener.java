/*
 * Deletes one note from the notes list when the popup's confirm fires. onTrigger shows a progress
 * indicator and sends batchCancelCollectNote with the single id under note_ids. The request runs
 * on the io scheduler and its result comes back on the main thread. The returned Disposable is
 * handed to the fragment's presenter. Both onDeleted and onFailed dismiss the progress first. Only
 * on success is the row removed from fragment.notes and the adapter told, followed by a list-state
 * refresh.
 */
package notes;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.ArticleNoteBean;
import com.tellario.vision.ui.article.fragment.ArticleNotesListFragment;

import java.util.ArrayList;

import api.ServiceClient;
import app.popup.TriggerAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import mine.ParamMap;
import progress.ProgressHelper;

/**
 * Confirm button of the "delete note" popup of the notes list: removes the note
 * ({@code batchCancelCollectNote} with {@code note_ids}), then drops its row from the list.
 * The note id and row position were taken when the popup opened.
 */
public final class CollectChoiceListener implements TriggerAction {
    public final int noteId;
    public final int position;
    public final ArticleNotesListFragment fragment;

    public CollectChoiceListener(int noteId, int position, ArticleNotesListFragment fragment) {
        this.noteId = noteId;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public void onTrigger() {
        // A detached fragment or a missing presenter sends nothing and shows no progress, so
        // nothing needs dismissing.
        if (fragment.presenter == null || fragment.getActivity() == null) {
            return;
        }
        ProgressHelper.show(fragment.getActivity());
        ParamMap params = new ParamMap();
        params.put("note_ids", noteId);
        Disposable disposable = ((ServiceClient) androidx.constraintlayout.core.motion.key.b_2.h(null))
                .batchCancelCollectNote(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onDeleted((BaseResponse<Void>) response), error -> onFailed((Throwable) error));
        fragment.presenter.addDisposable(disposable);
    }

    @SuppressWarnings("unchecked")
    private void onDeleted(BaseResponse<Void> response) {
        ProgressHelper.dismiss();
        // A null response takes the fixed failure text, since there is no message to show.
        if (response == null || !response.isRequestSucceed()) {
            fragment.showToast(response != null ? response.getMsg() : "删除失败");
            return;
        }
        // The row is found again by id: the list may have been reloaded while the request ran.
        ArrayList<ArticleNoteBean> notes = fragment.notes;
        // The stored position is tried first. If position 3 still holds id 42, index is 3 and the
        // loop below never runs. If the list shrank to 2 rows, position 3 fails the size check and
        // the scan searches by id instead.
        int index = position < notes.size() && notes.get(position).getId() == noteId ? position : -1;
        for (int i = 0; index < 0 && i < notes.size(); i++) {
            if (notes.get(i).getId() == noteId) {
                index = i;
            }
        }
        // When the id is no longer in the list, index stays -1 and no row is removed.
        // updateListState still runs.
        if (index >= 0) {
            notes.remove(index);
            fragment.adapter.notifyItemRemoved(index);
        }
        fragment.updateListState();
        if (response.getMsg() != null && !response.getMsg().isEmpty()) {
            fragment.showToast(response.getMsg());
        }
    }

    private void onFailed(Throwable error) {
        ProgressHelper.dismiss();
        // The fixed failure text is used when the error or its message is null.
        fragment.showToast(error != null && error.getMessage() != null ? error.getMessage() : "删除失败");
    }
}
