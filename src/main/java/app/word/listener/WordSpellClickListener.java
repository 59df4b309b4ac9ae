/*
 * Handles three buttons on the spelling screen, chosen by mode: 0 checks the answer, 1 prepares
 * the hint prompt, and any other value plays the word's pronunciation. The hint path resets the
 * fragment, notes whether the keyboard was open, hides it and then posts the fragment's
 * showKeyboardTask after 80 ms. The pronunciation path picks the Us or En voice from the saved
 * wordPlayType setting.
 */
package app.word.listener;

import android.view.View;

import com.tellario.vision.ui.word.fragment.WordSpellFragment;

import app.share2.FocusAwareVodPlayer;
import app.ui.binding.SearchBinding;
import app.util.SettingsStore;
import app.util.StringUtil2;

public final class WordSpellClickListener implements View.OnClickListener {
    public final int mode;
    public final WordSpellFragment fragment;

    public WordSpellClickListener(WordSpellFragment wordSpellFragment, int i) {
        this.mode = i;
        this.fragment = wordSpellFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WordSpellFragment.checkAnswer(this.fragment);
                return;
            case 1:
                WordSpellFragment wordSpellFragment = this.fragment;
                // State and any open prompt are cleared first, so a second hint tap starts again
                // from scratch.
                wordSpellFragment.resetState();
                wordSpellFragment.isAnswerChecked = false;
                wordSpellFragment.dismissPrompt();
                if (wordSpellFragment.getHostActivity() != null && wordSpellFragment.binding != null && wordSpellFragment.wordBean != null) {
                    // isAnswerChecked here stores whether the keyboard was open. WordSpellRunnable
                    // modes 1 and 3 act only when it is true, so the keyboard comes back after the
                    // prompt only if it was open before.
                    wordSpellFragment.isAnswerChecked = wordSpellFragment.isKeyboardVisible();
                    wordSpellFragment.hideKeyboard();
                    // touchStartX is the retry counter that WordSpellRunnable mode 2 uses while it
                    // waits for the keyboard to close, so it must start at 0.
                    wordSpellFragment.touchStartX = 0;
                    ((SearchBinding) wordSpellFragment.binding).root.postDelayed(wordSpellFragment.showKeyboardTask, 80);
                    return;
                }
                return;
            default:
                WordSpellFragment wordSpellFragment2 = this.fragment;
                if (wordSpellFragment2.wordBean != null) {
                    // A saved wordPlayType of 1 selects the Us voice; 0, the default, or any other
                    // value selects the En voice.
                    boolean isUs = SettingsStore.getInt("wordPlayType", 0) == 1;
                    String url = StringUtil2.toCloudUrl(isUs ? wordSpellFragment2.wordBean.getWordVoiceUs() : wordSpellFragment2.wordBean.getWordVoiceEn());
                    // A blank URL shows a toast instead of playing; a missing player makes the tap
                    // do nothing at all.
                    if (StringUtil2.isBlank(url)) {
                        wordSpellFragment2.showToast("暂无发音音频");
                        return;
                    }
                    FocusAwareVodPlayer focusAwarePlayer = wordSpellFragment2.audioPlayer;
                    if (focusAwarePlayer != null) {
                        focusAwarePlayer.startVodPlay(url);
                        wordSpellFragment2.audioPlayer.resume();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
