/*
 * Runs the delayed steps of the spelling screen's hint prompt, with mode choosing the step. Mode 0
 * focuses the input and shows the keyboard. Mode 2 waits until the keyboard has closed and the
 * layout has stopped moving, then opens a WordPromptPopupView above the input. Mode 1 is that
 * popup's dismiss callback and re-posts the fragment's autoCheckTask. Any other mode restores
 * focus and the keyboard once, but only when isAnswerChecked is set. Every mode first checks that
 * the fragment and its binding still exist, because each run comes from postDelayed.
 */
package app.word.listener;

import androidx.viewbinding.ViewBinding;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.word.dialog.WordPromptPopupView;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;

import app.popup.PopupConfig;
import app.ui.binding.SearchBinding;

public final class WordSpellRunnable implements Runnable {
    public final WordSpellFragment fragment;
    public final int mode;

    @Override
    public final void run() {
        int i;
        switch (this.mode) {
            case 0:
                WordSpellFragment wordSpellFragment2 = this.fragment;
                if (wordSpellFragment2.isAdded()) {
                    ViewBinding b2 = wordSpellFragment2.binding;
                    if (b2 != null) {
                        ((SearchBinding) b2).searchInput.requestFocus();
                        WordSpellFragment.showKeyboard(wordSpellFragment2);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                WordSpellRunnable autoCheckTask = this.fragment.autoCheckTask;
                WordSpellFragment wordSpellFragment3 = this.fragment;
                // Runs only when the keyboard was open before the hint and the fragment is added
                // and resumed.
                if (wordSpellFragment3.isAnswerChecked && wordSpellFragment3.isAdded() && this.fragment.isResumed()) {
                    ViewBinding b1 = this.fragment.binding;
                    if (b1 != null) {
                        ((SearchBinding) b1).searchInput.removeCallbacks(autoCheckTask);
                        ((SearchBinding) this.fragment.binding).searchInput.postDelayed(autoCheckTask, 250);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                WordSpellFragment wordSpellFragment4 = this.fragment;
                if (!wordSpellFragment4.isAdded() || !this.fragment.isResumed() || this.fragment.binding == null) {
                    return;
                }
                // While the keyboard is still visible it polls every 50 ms. The post-increment
                // lets touchStartX go from 0 through 19 with a re-post each time, so after 20
                // re-posts, about one second, it gives up and shows no prompt.
                if (wordSpellFragment4.isKeyboardVisible()) {
                    WordSpellFragment wordSpellFragment5 = this.fragment;
                    if (wordSpellFragment5.touchStartX++ < 20) {
                        ((SearchBinding) wordSpellFragment5.binding).root.postDelayed(this, 50);
                        return;
                    }
                    return;
                }
                int[] location = new int[2];
                ((SearchBinding) this.fragment.binding).contentLayout.getLocationOnScreen(location);
                int screenHeight = ((SearchBinding) this.fragment.binding).root.getRootView().getHeight();
                int deltaY = location[1];
                WordSpellFragment wordSpellFragment6 = this.fragment;
                // lastTouchX and lastTouchY hold the previous screen Y of the content and the root
                // height; a match counts as one more stable reading, and a change saves the new
                // values and restarts the count at 0.
                if (deltaY == wordSpellFragment6.lastTouchX && screenHeight == wordSpellFragment6.lastTouchY) {
                    i = wordSpellFragment6.touchStartY + 1;
                } else {
                    wordSpellFragment6.lastTouchX = deltaY;
                    wordSpellFragment6.lastTouchY = screenHeight;
                    i = 0;
                }
                wordSpellFragment6.touchStartY = i;
                // Needs two matches in a row. The first run saves new values (0), the next two
                // find them unchanged (1, then 2), so the prompt opens after at least three
                // readings 50 ms apart once the layout has settled.
                if (i < 2) {
                    ((SearchBinding) wordSpellFragment6.binding).root.postDelayed(this, 50);
                    return;
                }
                // The height used for placing the popup is the content's measured height plus the
                // value h_2.e returns for 30.0f.
                int searchHeight = ((SearchBinding) wordSpellFragment6.binding).contentLayout.getMeasuredHeight() + com.lxj.xpopup.util.h_2.e(this.fragment.requireContext(), 30.0f);
                int[] promptlocation = new int[2];
                ((SearchBinding) this.fragment.binding).contentLayout.getLocationOnScreen(promptlocation);
                WordSpellFragment wordSpellFragment7 = this.fragment;
                WordPromptPopupView wordPromptPopupView = new WordPromptPopupView(wordSpellFragment7.requireActivity(), wordSpellFragment7.wordBean.getWords(), wordSpellFragment7.wordBean.getPhonetic());
                // Dismissing the prompt runs mode 1, which brings back the auto-check.
                wordPromptPopupView.onDismissCallback = new WordSpellRunnable(this.fragment, 1);
                wordSpellFragment7.promptPopup = wordPromptPopupView;
                // throws when the fragment is no longer attached
                wordSpellFragment7.requireActivity();
                PopupConfig config = new PopupConfig();
                config.autoDismiss = false;
                config.hasShadowBg = false;
                config.hasStatusBar = false;
                config.enableKeyboard = true;
                config.popupAnimation = 1;
                config.dismissOnTouchOutside = true;
                // Puts the popup above the content. For a content top at 900 px, a measured height
                // of 200 and an added 90, offsetY is 900 - 290 = 610.
                config.offsetY = promptlocation[1] - searchHeight;
                BasePopupView basePopupView = this.fragment.promptPopup;
                basePopupView.b = config;
                basePopupView.q();
                return;
            default:
                WordSpellFragment wordSpellFragment9 = this.fragment;
                // Shares mode 1's guard and clears isAnswerChecked at once, so the keyboard is
                // brought back only once for each hint.
                if (wordSpellFragment9.isAnswerChecked && wordSpellFragment9.isAdded() && this.fragment.isResumed()) {
                    ViewBinding b3 = this.fragment.binding;
                    if (b3 != null) {
                        WordSpellFragment wordSpellFragment10 = this.fragment;
                        wordSpellFragment10.isAnswerChecked = false;
                        ((SearchBinding) b3).searchInput.setFocusableInTouchMode(true);
                        ((SearchBinding) this.fragment.binding).searchInput.requestFocus();
                        WordSpellFragment.showKeyboard(wordSpellFragment10);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public WordSpellRunnable(WordSpellFragment wordSpellFragment, int i) {
        this.mode = i;
        this.fragment = wordSpellFragment;
    }
}
