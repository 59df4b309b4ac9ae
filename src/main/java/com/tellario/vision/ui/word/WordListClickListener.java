/*
 * Handles the word list screen's clicks by kind. Four status buttons set studyLogStatus to 3, 0, 1
 * or 2 and refresh the tabs. One button opens word details for the loaded words. Two buttons open
 * anchored option dialogs for sortOptions and coverOptions. The words reach the details screen
 * through a WordsDataViewModel from a global store owner, and only the start position travels in
 * the navigation map.
 */
package com.tellario.vision.ui.word;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.WordsDataViewModel;
import com.tellario.vision.ui.dialog.AttachViewListDialog;

import java.util.ArrayList;
import java.util.HashMap;

import databinding.ActivityWordListBinding;
import app.navigation.ActivityNavigator;
import app.popup.PopupConfig;
import app.util.StringUtil2;

public final class WordListClickListener implements View.OnClickListener {
    public final int kind;
    public final WordListActivity activity;

    public WordListClickListener(WordListActivity wordListActivity, int i) {
        this.kind = i;
        this.activity = wordListActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // Start position used when no word is selected.
        int i3 = 0;
        WordListActivity wordListActivity = this.activity;
        switch (i) {
            case 0:
                wordListActivity.studyLogStatus = 3;
                WordListActivity.updateStatusTabs(wordListActivity);
                return;
            case 1:
                // An empty list opens nothing, and type 1 doesn't open details either.
                if (StringUtil2.isListEmpty(wordListActivity.words)) {
                    return;
                }
                if (wordListActivity.type == 1) {
                    wordListActivity.words.size();
                    return;
                }
                // The ViewModel comes from the global store owner, so the word list it holds
                // outlives this activity's own ViewModel scope.
                WordsDataViewModel viewModel = (WordsDataViewModel) new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(WordsDataViewModel.class);
                ArrayList arrayList = wordListActivity.words;
                viewModel.setWordsData(arrayList);
                HashMap map = new HashMap();
                int i9 = wordListActivity.selectedPosition;
                // A selectedPosition of -1 means none, so details start at 0; a selectedPosition
                // of 5 starts at word 5.
                if (i9 != -1) {
                    i3 = i9;
                }
                map.put("itemPosition", Integer.valueOf(i3));
                ActivityNavigator.start(wordListActivity.activity, map, WordDetailsActivity.class);
                return;
            case 2:
                {
                    int type = WordListActivity.DEFAULT_STATE;
                    String string = ((ActivityWordListBinding) wordListActivity.binding).countText.getText().toString();
                    // The current sort label is read from countText, and one specific label is
                    // replaced by another before it is passed to the dialog as the current choice.
                    if ("推荐排序".equals(string)) {
                        string = "默认排序";
                    }
                    AttachViewListDialog dialog = new AttachViewListDialog(wordListActivity.activity, wordListActivity.sortOptions, string);
                    // The sort dialog's pick goes to a ClickListener of kind 3, and the second
                    // dialog's pick to kind 2.
                    dialog.selectionListener = new ClickListener(wordListActivity, 3);
                    // Both dialogs are centered on the tapped view, drawn without background blur
                    // or shadow, and closed by back.
                    PopupConfig popupConfig = new PopupConfig();
                    popupConfig.alignCenter = true;
                    Boolean hideBlur = popupConfig.blurBackground = Boolean.FALSE;
                    popupConfig.cancelOnBack = Boolean.TRUE;
                    popupConfig.showShadow = hideBlur;
                    popupConfig.atView = view;
                    dialog.popupInfo = popupConfig;
                    dialog.show();
                    return;
                }
            case 3:
                {
                    int type = WordListActivity.DEFAULT_STATE;
                    String string3 = ((ActivityWordListBinding) wordListActivity.binding).infoText.getText().toString();
                    // The current text of infoText is passed to the second dialog as its current
                    // choice.
                    AttachViewListDialog dialog2 = new AttachViewListDialog(wordListActivity.activity, wordListActivity.coverOptions, string3);
                    dialog2.selectionListener = new ClickListener(wordListActivity, 2);
                    PopupConfig popupConfig = new PopupConfig();
                    popupConfig.alignCenter = true;
                    Boolean hideBlur = popupConfig.blurBackground = Boolean.FALSE;
                    popupConfig.cancelOnBack = Boolean.TRUE;
                    popupConfig.showShadow = hideBlur;
                    popupConfig.atView = view;
                    dialog2.popupInfo = popupConfig;
                    dialog2.show();
                    return;
                }
            case 4:
                wordListActivity.studyLogStatus = 0;
                WordListActivity.updateStatusTabs(wordListActivity);
                return;
            case 5:
                wordListActivity.studyLogStatus = 1;
                WordListActivity.updateStatusTabs(wordListActivity);
                return;
            default:
                wordListActivity.studyLogStatus = 2;
                WordListActivity.updateStatusTabs(wordListActivity);
                return;
        }
    }
}
