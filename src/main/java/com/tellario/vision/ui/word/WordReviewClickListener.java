/*
 * Routes clicks on WordReviewActivity's controls by a mode fixed when the listener is built. Modes
 * 0, 1 and 7 and the default set studyLogStatus to 2, 3, 0 and 1 and redraw the filter tabs. Mode
 * 2 opens WordDetailsActivity on the loaded words, and modes 3 and 4 toggle every row's edit flag
 * and confirm the flagged rows. Modes 5 and 6 open anchored pickers whose choices go to
 * WordReviewListener. Every mode except 3 and 4 is refused with a toast while isPlayingVoice is
 * set, which WordReviewListener.onRightClick toggles together with the manage title.
 */
package com.tellario.vision.ui.word;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.example.core.base.BaseActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.GlobalViewModelStoreOwner;
import com.tellario.vision.databean.utils.WordsDataViewModel;
import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;
import com.tellario.vision.ui.dialog.AttachViewListDialog;

import java.util.ArrayList;
import java.util.HashMap;

import app.cache.ClearCacheAction;
import app.ui.binding.RefreshTabBinding;
import app.popup.PopupConfig;
import app.navigation.ActivityNavigator;
import toast.ToastUtils;
import app.util.StringUtil2;

public final class WordReviewClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; any value outside 0 to 7 falls to the default branch and sets
     * status 1.
     */
    public final int mode;
    public final WordReviewActivity activity;

    public WordReviewClickListener(WordReviewActivity wordReviewActivity, int mode) {
        this.mode = mode;
        this.activity = wordReviewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WordReviewActivity wordReviewActivity = this.activity;
                // While in manage mode, the toast asks the user to leave it first and the filter
                // stays unchanged.
                if (wordReviewActivity.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                }
                // updateFilterTabs runs after the field is set, so the tabs reflect status 2.
                wordReviewActivity.studyLogStatus = 2;
                WordReviewActivity.updateFilterTabs(wordReviewActivity);
                return;
            case 1:
                WordReviewActivity wordReviewActivity1 = this.activity;
                if (wordReviewActivity1.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                }
                wordReviewActivity1.studyLogStatus = 3;
                WordReviewActivity.updateFilterTabs(wordReviewActivity1);
                return;
            case 2:
                WordReviewActivity wordReviewActivity2 = this.activity;
                if (wordReviewActivity2.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                } else if (!StringUtil2.isListEmpty(wordReviewActivity2.wordBeans)) {
                    // The words are handed over through a ViewModel from the shared
                    // GlobalViewModelStoreOwner; the params map carries only the starting
                    // position.
                    WordsDataViewModel viewModel = new ViewModelProvider(GlobalViewModelStoreOwner.getInstance()).get(WordsDataViewModel.class);
                    viewModel.setWordsData(wordReviewActivity2.wordBeans);
                    HashMap<String, Object> params = new HashMap<>();
                    // 如果当前有正在播放的位置就传递，否则传0
                    params.put("itemPosition", wordReviewActivity2.playingIndex == -1 ? 0 : wordReviewActivity2.playingIndex);
                    ActivityNavigator.navigate(wordReviewActivity2.activity, params, WordDetailsActivity.class);
                }
                return;
            case 3:
                WordReviewActivity wordReviewActivity3 = this.activity;
                // isLoading flips and every row's edit flag is set to the new value, so one tap
                // flags all rows or clears them all. WordReviewListener.onItemCheckToggle keeps
                // the flag in step when single rows change.
                wordReviewActivity3.isLoading = !wordReviewActivity3.isLoading;
                ArrayList list = wordReviewActivity3.wordBeans;
                for (int i = 0; i < list.size(); i++) {
                    ((WordBean) list.get(i)).setEdit(wordReviewActivity3.isLoading);
                }
                wordReviewActivity3.wordAdapter.notifyDataSetChanged();
                ((RefreshTabBinding) wordReviewActivity3.binding).avatarIcon.setImageResource(wordReviewActivity3.isLoading ? 2131231208 : 2131231209);
                return;
            case 4:
                WordReviewActivity wordReviewActivity4 = this.activity;
                ArrayList list2 = wordReviewActivity4.wordBeans;
                StringBuilder sb = new StringBuilder();
                // Joins the ids of edit-flagged rows with commas and no leading comma, so ids 7
                // and 9 give "7,9".
                for (int i = 0; i < list2.size(); i++) {
                    if (((WordBean) list2.get(i)).isEdit()) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(((WordBean) list2.get(i)).getId());
                    }
                }
                String ids = sb.toString();
                // When no row is flagged, a toast is shown and no popup is built.
                if (StringUtil2.isBlank(ids)) {
                    ToastUtils.showToast(wordReviewActivity4.getString(2131886589));
                    return;
                }
                BaseActivity baseActivity = wordReviewActivity4.activity;
                PopupConfig popupConfig = new PopupConfig();
                String string = wordReviewActivity4.getString(2131886221);
                String string2 = wordReviewActivity4.getString(2131886199);
                String string3 = wordReviewActivity4.getString(2131886190);
                String string4 = wordReviewActivity4.getString(2131886191);
                // The joined ids travel in the holder with code 1. The popup gets its strings,
                // layout, the holder, ClearCacheAction(15) and the config before q() is called.
                TaggedDispatchHolder taggedDispatchHolder = new TaggedDispatchHolder(1, wordReviewActivity4, ids);
                ClearCacheAction clearCacheAction = new ClearCacheAction(15);
                ConfirmPopupView confirmPopupView = new ConfirmPopupView(baseActivity, 2131492973);
                confirmPopupView.t(string, string2, null);
                confirmPopupView.A = string3;
                confirmPopupView.B = string4;
                confirmPopupView.w = clearCacheAction;
                confirmPopupView.x = taggedDispatchHolder;
                confirmPopupView.b = popupConfig;
                confirmPopupView.q();
                return;
            case 5:
                WordReviewActivity wordReviewActivity5 = this.activity;
                if (wordReviewActivity5.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                }
                // The current sort label comes from countText, which WordReviewListener.onResult
                // sets to the last chosen text.
                String sortText = ((RefreshTabBinding) wordReviewActivity5.binding).countText.getText().toString();
                // The label "推荐排序" is swapped for "默认排序" before it is passed as the current
                // selection, so the dialog receives that option text instead.
                if ("推荐排序".equals(sortText)) {
                    sortText = "默认排序";
                }
                AttachViewListDialog attachViewListDialog = new AttachViewListDialog(wordReviewActivity5.activity, wordReviewActivity5.sortOptions, sortText);
                // Mode 3 sends the choice to the default (sort) branch of
                // WordReviewListener.onResult.
                attachViewListDialog.selectionListener = new WordReviewListener(wordReviewActivity5, 3);
                // The picker is anchored to the tapped view, has no shadow and no focus request,
                // dismisses itself, and is destroyed on dismiss.
                PopupConfig popupConfig2 = new PopupConfig();
                popupConfig2.destroyOnDismiss = true;
                Boolean bool = Boolean.FALSE;
                popupConfig2.requestFocus = bool;
                popupConfig2.autoDismiss = Boolean.TRUE;
                popupConfig2.shadowBackground = bool;
                popupConfig2.anchorView = view;
                attachViewListDialog.b = popupConfig2;
                attachViewListDialog.q();
                return;
            case 6:
                WordReviewActivity wordReviewActivity6 = this.activity;
                if (wordReviewActivity6.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                }
                // The current cover label comes from infoText, which onResult mode 2 updates.
                String coverText = ((RefreshTabBinding) wordReviewActivity6.binding).infoText.getText().toString();
                AttachViewListDialog attachViewListDialog2 = new AttachViewListDialog(wordReviewActivity6.activity, wordReviewActivity6.coverOptions, coverText);
                // Mode 2 sends the choice to the cover-side branch of WordReviewListener.onResult.
                attachViewListDialog2.selectionListener = new WordReviewListener(wordReviewActivity6, 2);
                PopupConfig popupConfig3 = new PopupConfig();
                popupConfig3.destroyOnDismiss = true;
                Boolean bool2 = Boolean.FALSE;
                popupConfig3.requestFocus = bool2;
                popupConfig3.autoDismiss = Boolean.TRUE;
                popupConfig3.shadowBackground = bool2;
                popupConfig3.anchorView = view;
                attachViewListDialog2.b = popupConfig3;
                attachViewListDialog2.q();
                return;
            case 7:
                WordReviewActivity wordReviewActivity7 = this.activity;
                if (wordReviewActivity7.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                }
                // updateFilterTabs runs after the field is set, so the tabs reflect status 0.
                wordReviewActivity7.studyLogStatus = 0;
                WordReviewActivity.updateFilterTabs(wordReviewActivity7);
                return;
            default:
                WordReviewActivity wordReviewActivity8 = this.activity;
                if (wordReviewActivity8.isPlayingVoice) {
                    ToastUtils.showToast("请先退出管理！");
                    return;
                }
                // updateFilterTabs runs after the field is set, so the tabs reflect status 1.
                wordReviewActivity8.studyLogStatus = 1;
                WordReviewActivity.updateFilterTabs(wordReviewActivity8);
                return;
        }
    }
}
