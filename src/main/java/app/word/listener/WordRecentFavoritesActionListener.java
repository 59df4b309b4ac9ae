/*
 * Handles the two toolbar taps of the recent-favorites word list in edit mode, with the constant
 * mode choosing which one. Mode 0 flips every word between selected and not selected and updates
 * the count text and the select-all icon. Any other mode checks whether at least one word is
 * selected; if so it opens a confirm popup whose callback is a WordRecentFavoritesListener, and if
 * not it shows a toast. Selection lives in each WordBean's edit flag, which
 * WordRecentFavoritesListener also reads and changes.
 */
package app.word.listener;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import java.util.ArrayList;

import app.cache.ClearCacheAction;
import app.popup.PopupConfig;
import app.ui.binding.FragmentWordRecentFavoritesBinding;
import app.util.StringUtil2;

public final class WordRecentFavoritesActionListener implements View.OnClickListener {
    /**
     * 0 means select or clear all; any other value means ask before removing the selected words.
     */
    public final int mode;
    public final WordRecentFavoritesFragment fragment;

    public WordRecentFavoritesActionListener(WordRecentFavoritesFragment wordRecentFavoritesFragment, int i) {
        this.mode = i;
        this.fragment = wordRecentFavoritesFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WordRecentFavoritesFragment wordRecentFavoritesFragment = this.fragment;
                // loadingMore is flipped and then used as the select-all flag: true marks every
                // word selected, false clears every selection.
                wordRecentFavoritesFragment.loadingMore = !wordRecentFavoritesFragment.loadingMore;
                ArrayList wordList = wordRecentFavoritesFragment.wordList;
                // Every bean gets the same flag. For a list of 7 words after the flag turns true,
                // all 7 become selected and the count text shows 7; after it turns false the text
                // shows 0.
                for (int i = 0; i < wordList.size(); i++) {
                    ((WordBean) wordList.get(i)).setEdit(this.fragment.loadingMore);
                }
                ((FragmentWordRecentFavoritesBinding) this.fragment.binding).selectCountText.setText(this.fragment.getString(R.string.edit_select_word_count, Integer.valueOf(this.fragment.loadingMore ? wordList.size() : 0)));
                ((FragmentWordRecentFavoritesBinding) this.fragment.binding).selectAllIcon.setImageResource(this.fragment.loadingMore ? R.drawable.svg_ico_select2 : R.drawable.svg_ico_select);
                // A full refresh is used because every row's selection state may have changed.
                this.fragment.wordAdapter.notifyDataSetChanged();
                return;
            default:
                ArrayList wordList2 = this.fragment.wordList;
                // Stops at the first selected word. An empty or null list, or one with no
                // selection, falls through to the toast below.
                if (!StringUtil2.isListEmpty(wordList2)) {
                    int i2 = 0;
                    while (true) {
                        if (i2 >= wordList2.size()) {
                            break;
                        } else if (((WordBean) wordList2.get(i2)).isEdit()) {
                            Context context = this.fragment.context;
                            PopupConfig config = new PopupConfig();
                            String title = this.fragment.getString(R.string.tip);
                            String body = this.fragment.getString(R.string.arrange_clear);
                            String confirm = this.fragment.getString(R.string.sure);
                            String cancel = this.fragment.getString(R.string.cancel);
                            // Mode 4 is passed, but the listener's onTrigger does not read mode;
                            // it builds the id list from the selected beans and sends the removal
                            // request.
                            WordRecentFavoritesListener callback = new WordRecentFavoritesListener(this.fragment, 4);
                            ClearCacheAction cancelAction = new ClearCacheAction(22);
                            // The popup gets the title and body strings and the confirm layout;
                            // the cancel and confirm labels, a ClearCacheAction(22), the listener
                            // and the config are then assigned to it before q() is called.
                            ConfirmPopupView popupView = androidx.constraintlayout.core.motion.key.b_2.f(context, title, body, R.layout.xpopup_center_impl_cofirm, null);
                            popupView.A = cancel;
                            popupView.B = confirm;
                            popupView.w = cancelAction;
                            popupView.x = callback;
                            popupView.b = config;
                            popupView.q();
                            return;
                        } else {
                            i2++;
                        }
                    }
                }
                // Reached when nothing is selected, so the user is told to choose words first.
                WordRecentFavoritesFragment wordRecentFavoritesFragment3 = this.fragment;
                wordRecentFavoritesFragment3.showToast(wordRecentFavoritesFragment3.getString(R.string.choose_word_favorites));
                return;
        }
    }
}
