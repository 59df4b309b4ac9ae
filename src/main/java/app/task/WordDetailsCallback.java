/*
 * Sends callbacks from other widgets back into a WordDetailsDialogFragment, with the action code
 * picking the branch where a branch is needed. Choosing an album shows progress and asks the
 * dialog's presenter to collect the word into that album. Confirming, and completion, which goes
 * through confirm, moves the dialog's pager to a page chosen from the action code and the word
 * bean's options and syllable/letter split lists. An adapter item click selects a function tab and
 * moves the pager with it. The dialog's wordBean, presenter, binding and selectedFunctionIndex are
 * read and written directly, so they must be set before any of these callbacks fire.
 */
package app.task;

import android.view.View;

import app.norlalio.CollectAlbumSelectListener;
import progress.ProgressHelper;
import app.share2.ConfirmCallback;
import app.ui.binding.WordDetailsBinding;
import app.util.StringUtil2;
import app.word.WordPresenter;
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;

import java.util.HashMap;

public final class WordDetailsCallback implements CollectAlbumSelectListener, ConfirmCallback, O0.c_2, app.share2.VodPlayerListener {
    /**
     * Read only by onConfirm. Code 1 always goes to page 3, code 2 chooses between pages 4 and 3,
     * and any other code weighs both word lists.
     */
    public final int action;
    public final WordDetailsDialogFragment dialog;

    public WordDetailsCallback(WordDetailsDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onAddAlbum() {
    }

    /**
     * Passes the word id, the word text and the chosen album id under the keys the presenter's
     * collect request reads.
     */
    @Override
    public final void onAlbumSelected(int albumId) {
        WordDetailsDialogFragment wordDetailsDialogFragment = this.dialog;
        ProgressHelper.show(wordDetailsDialogFragment.getActivity());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("new_words_id", wordDetailsDialogFragment.wordBean.getId());
        paramMap.put("words", wordDetailsDialogFragment.wordBean.getWords());
        paramMap.put("album_id", albumId);
        ((WordPresenter) wordDetailsDialogFragment.presenter).loadCollect(paramMap);
    }

    /** An exercise page's last sound finished: go on as on confirm. */
    @Override
    public final void onComplete() {
        onConfirm();
    }

    @Override
    public final void onConfirm() {
        switch (this.action) {
            case 1:
                // Ignores the word data, so this works even when wordBean is null.
                WordDetailsDialogFragment.setCurrentPage(this.dialog, 3);
                return;
            case 2:
                WordDetailsDialogFragment wordDetailsDialogFragment = this.dialog;
                // Without a word bean, confirming leaves the page unchanged.
                if (wordDetailsDialogFragment.wordBean != null) {
                    if (!StringUtil2.isListEmpty(wordDetailsDialogFragment.wordBean.getOptionsList())) {
                        WordDetailsDialogFragment.setCurrentPage(wordDetailsDialogFragment, 4);
                        return;
                    } else {
                        WordDetailsDialogFragment.setCurrentPage(wordDetailsDialogFragment, 3);
                        return;
                    }
                }
                return;
            default:
                WordDetailsDialogFragment wordDetailsDialogFragment2 = this.dialog;
                if (wordDetailsDialogFragment2.wordBean != null) {
                    // Example: options [a, b] with non-empty split data goes to page 5. Both lists
                    // empty goes to page 3. Exactly one non-empty list goes to page 4.
                    if (!StringUtil2.isListEmpty(wordDetailsDialogFragment2.wordBean.getOptionsList()) && !StringUtil2.isListEmpty(wordDetailsDialogFragment2.wordBean.getSyllable_letterSplitDataList())) {
                        WordDetailsDialogFragment.setCurrentPage(wordDetailsDialogFragment2, 5);
                        return;
                    } else if (StringUtil2.isListEmpty(wordDetailsDialogFragment2.wordBean.getOptionsList()) && StringUtil2.isListEmpty(wordDetailsDialogFragment2.wordBean.getSyllable_letterSplitDataList())) {
                        WordDetailsDialogFragment.setCurrentPage(wordDetailsDialogFragment2, 3);
                        return;
                    } else {
                        WordDetailsDialogFragment.setCurrentPage(wordDetailsDialogFragment2, 4);
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void k(N0.e adapter, View view, int position) {
        WordDetailsDialogFragment wordDetailsDialogFragment = this.dialog;
        // Tapping the tab that is already selected returns early, leaving the checks and the pager
        // where they are. Otherwise the index is stored before the checks are redrawn and the
        // pager is moved.
        if (position == wordDetailsDialogFragment.selectedFunctionIndex) {
            return;
        }
        wordDetailsDialogFragment.selectedFunctionIndex = position;
        WordDetailsDialogFragment.updateFunctionChecks(wordDetailsDialogFragment);
        ((WordDetailsBinding) wordDetailsDialogFragment.binding).viewPager.setCurrentItem(position);
    }
}
