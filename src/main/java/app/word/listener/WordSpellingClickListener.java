/*
 * Handles two buttons of the spelling screen, chosen by the mode given at construction: mode 0
 * rebuilds and shows the word prompt popup, and any other mode takes back the most recently filled
 * letter slot. Both paths write the fragment's fields directly, so letters, shuffledLetters and
 * their adapters must stay in step with WordSpellingListener, which fills them.
 */
package app.word.listener;

import android.view.View;

import com.tellario.vision.databean.WordLetterSplitBean;
import com.tellario.vision.ui.word.dialog.WordPromptPopupView;
import com.tellario.vision.ui.word.fragment.WordSpellingFragment;

import java.util.ArrayList;

import app.ui.binding.SearchBinding;
import g3.k_2;

/**
 * 拼写模式 UI 交互：一键提示 popup、清除按钮等。
 */
public final class WordSpellingClickListener implements View.OnClickListener {
    private final WordSpellingFragment fragment;
    private final int mode;

    public WordSpellingClickListener(WordSpellingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // An earlier popup is dismissed through c() only when l() is true, but the field
                // is cleared either way, so each click builds a fresh popup.
                if (fragment.promptPopup != null && fragment.promptPopup.l()) {
                    fragment.promptPopup.c();
                }
                this.fragment.promptPopup = null;
                int screenY = ((SearchBinding) fragment.binding).resultList.getMeasuredHeight() + com.lxj.xpopup.util.h_2.e(fragment.context, 15.0F);
                int[] txY = new int[2];
                ((SearchBinding) fragment.binding).resultList.getLocationOnScreen(txY);
                fragment.promptPopup = new WordPromptPopupView(fragment.requireActivity(),
                        fragment.wordBean.getWords(),
                        fragment.wordBean.getPhonetic());
                fragment.requireActivity();
                k_2 popupInfo = new k_2();
                popupInfo.h = popupInfo.d = false;
                popupInfo.q = false;
                popupInfo.n = true;
                popupInfo.j = 1;
                popupInfo.p = true;
                // The screen top of resultList minus its measured height plus h_2.e of 15.0F; with
                // top 600, height 300 and e returning 45, l becomes 255.
                popupInfo.l = txY[1] - screenY;
                fragment.promptPopup.b = popupInfo;
                fragment.promptPopup.q();
                break;
            default:
                // 删除最后一个已填字母
                if (fragment.spellingDone) {
                    return;
                }
                // Scanning from the end finds the last filled slot, and only that one slot is
                // cleared per click.
                for (int i = fragment.letters.size() - 1; i >= 0; i--) {
                    if (fragment.letters.get(i).getSpellingSelectWord() == null || fragment.letters.get(i).getSpellingSelectWord().isEmpty()) {
                        continue;
                    }
                    String selectWord = fragment.letters.get(i).getSpellingSelectWord();
                    ArrayList<WordLetterSplitBean> dataList = fragment.shuffledLetters;
                    for (int j = 0; j < dataList.size(); j++) {
                        if (selectWord.equals(dataList.get(j).getWordsLetter())) {
                            // The letter alone is not enough when the word repeats a letter: in
                            // "hello" two tiles carry "l", and only the tile whose spellingNum
                            // equals this slot index filled it.
                            if (i == dataList.get(j).getSpellingNum()) {
                                // 取消该字母的选中
                                dataList.get(j).setSpellingSelect(false);
                                fragment.shuffledAdapter.notifyItemChanged(j);
                                break;
                            }
                        }
                    }
                    // 清空文本框拼写单词
                    fragment.letters.get(i).setSpellingSelectWord("");
                    fragment.letters.get(i).setSpellingLetterIndex(new ArrayList<>());
                    fragment.wordAdapter.notifyItemChanged(i);
                    break;
                }
        }
    }
}
