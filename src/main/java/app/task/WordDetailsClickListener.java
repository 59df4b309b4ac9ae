/*
 * One click handler shared by several buttons of WordDetailsDialogFragment. The action code given
 * at construction decides what a click does. Codes 0, 4 and the default set the word's study
 * status to 2, 0 and 1 respectively. Code 1 toggles the stored play type and refreshes the tabs
 * and the icon. Code 2 closes the dialog. Code 3 opens the album picker for a word with collect
 * status 0, and otherwise sends the word id to the presenter's loadWords request.
 */
package app.task;

import android.os.Bundle;
import android.view.View;

import com.tellario.vision.ui.dialog.CollectAlbumListDialog;
import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;

import progress.ProgressHelper;
import app.share.ParamMap;
import app.ui.binding.WordDetailsBinding;
import app.util.SettingsStore;
import app.word.WordPresenter;

public final class WordDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final WordDetailsDialogFragment dialog;

    public WordDetailsClickListener(WordDetailsDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Skips the update when there is no word bean or the status is already 2, so an
                // unchanged status triggers no request.
                if (this.dialog.wordBean != null && this.dialog.wordBean.getWords_study_log_status() != 2) {
                    WordDetailsDialogFragment.updateStudyStatus(this.dialog, 2);
                    return;
                }
                return;
            case 1:
                // Flips the persisted setting: a stored 0, or no stored value (read as 0), becomes
                // 1, and any other value becomes 0. The tabs are reloaded before the value is read
                // back, and that value picks the icon.
                SettingsStore.putValue("wordPlayType", SettingsStore.getInt("wordPlayType", 0) == 0 ? 1 : 0);
                WordDetailsDialogFragment wordDetailsDialogFragment = this.dialog;
                wordDetailsDialogFragment.loadFunctionTabs();
                int playType = SettingsStore.getInt("wordPlayType", 0);
                ((WordDetailsBinding) wordDetailsDialogFragment.binding).playIcon.setImageResource(playType == 1 ? 2131231452 : 2131231453);
                return;
            case 2:
                WordDetailsDialogFragment wordDetailsDialogFragment2 = this.dialog;
                // Dismisses only while the fragment is added to its host; otherwise the click does
                // nothing.
                if (wordDetailsDialogFragment2.isAdded()) {
                    wordDetailsDialogFragment2.dismiss();
                    return;
                }
                return;
            case 3:
                WordDetailsDialogFragment wordDetailsDialogFragment3 = this.dialog;
                if (wordDetailsDialogFragment3.wordBean != null) {
                    // Status 0 opens the album picker with type 1. The picker reports back through
                    // WordDetailsCallback action 0, whose onAlbumSelected sends the collect
                    // request.
                    if (wordDetailsDialogFragment3.wordBean.getWords_collect_status() == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        CollectAlbumListDialog collectAlbumListDialog = new CollectAlbumListDialog();
                        collectAlbumListDialog.collectAlbumSelectListener = new WordDetailsCallback(wordDetailsDialogFragment3, 0);
                        collectAlbumListDialog.setArguments(bundle);
                        collectAlbumListDialog.show(wordDetailsDialogFragment3.getChildFragmentManager(), "CollectChoiceWordDialog");
                        return;
                    }
                    // Any status other than 0 skips the picker. It shows progress and sends the
                    // word id under "new_words_ids".
                    ProgressHelper.show(wordDetailsDialogFragment3.getActivity());
                    WordPresenter wordPresenter = (WordPresenter) wordDetailsDialogFragment3.presenter;
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("new_words_ids", wordDetailsDialogFragment3.wordBean.getId());
                    wordPresenter.loadWords(paramMap);
                    return;
                }
                return;
            case 4:
                if (this.dialog.wordBean != null && this.dialog.wordBean.getWords_study_log_status() != 0) {
                    WordDetailsDialogFragment.updateStudyStatus(this.dialog, 0);
                    return;
                }
                return;
            default:
                // Covers codes 5 and above and negative codes, all of which set status 1.
                if (this.dialog.wordBean != null && this.dialog.wordBean.getWords_study_log_status() != 1) {
                    WordDetailsDialogFragment.updateStudyStatus(this.dialog, 1);
                    return;
                }
                return;
        }
    }
}
