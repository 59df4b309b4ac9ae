/*
 * Runs the syllable-splitting exercise: tapping a shuffled tile toggles it, placing its text into
 * the first empty syllable slot or clearing a slot holding the same text. Once every slot is
 * filled, the joined answer is compared with the expected syllables. isSplitMode acts as the
 * finished flag that blocks further taps, and selectedIndex records the outcome, 0 for correct and
 * 1 for wrong. The playback listener reads selectedIndex to follow a correct result's sound with
 * the word audio, and then to call pendingPlayer.onComplete.
 */
package app.word.listener;

import android.os.Bundle;
import android.view.View;

import app.util.SettingsStore;
import app.util.StringUtil2;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.ui.word.fragment.WordSplitFragment;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

import app.ui.binding.SearchBinding;
import O0.InputCallback;
import adapter.AdapterItemView;

public final class WordSplitListener
implements InputCallback, ITXVodPlayListener {

private final WordSplitFragment fragment;

public WordSplitListener(WordSplitFragment fragment) {
    this.fragment = fragment;
}

// --- InputCallback ---

@Override
public void onItemClick(AdapterItemView adapterItemView, View itemView, int position) {
    if (fragment.isSplitMode) return;
    ((WordSplitBean) fragment.shuffledItems.get(position)).setSplitSelect(!((WordSplitBean) fragment.shuffledItems.get(position)).isSplitSelect());
    WordSplitBean selectModel = (WordSplitBean) fragment.shuffledItems.get(position);
    ArrayList<WordSplitBean> splitLetters = fragment.syllableItems;
    for (int i = 0; i < splitLetters.size(); i++) {
        if (selectModel.isSplitSelect()) {
            if (splitLetters.get(i).getSplitSelectWord() == null || splitLetters.get(i).getSplitSelectWord().isEmpty()) {
                splitLetters.get(i).setSplitSelectWord(selectModel.getWordsLetter());
                fragment.syllableAdapter.notifyItemChanged(i);
                break;
            }
        } else {
            // Take-back matches by text only, so with repeated syllables the first slot holding
            // that text is cleared, which need not be the slot this tile filled.
            if (!selectModel.getWordsLetter().equals(splitLetters.get(i).getSplitSelectWord())) continue;
            splitLetters.get(i).setSplitSelectWord("");
            fragment.syllableAdapter.notifyItemChanged(i);
            break;
        }
    }
    boolean accomplish = true;
    for (int i = 0; i < splitLetters.size(); i++) {
        boolean b = (splitLetters.get(i).getSplitSelectWord() != null && !splitLetters.get(i).getSplitSelectWord().isEmpty());
        if (!b) {
            accomplish = false;
        }
    }
    fragment.isSplitMode = accomplish;
    if (accomplish) {
        ((SearchBinding) fragment.binding).resultList.removeItemDecoration(fragment.itemDivider);
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        for (int i = 0; i < splitLetters.size(); i++) {
            sb2.append(splitLetters.get(i).getWordsLetter());
            sb.append(splitLetters.get(i).getSplitSelectWord());
        }
        // Slots expecting "hap" and "py" and filled with "Hap" and "py" still match, because the
        // comparison ignores case.
        if (sb.toString().equalsIgnoreCase(sb2.toString())) {
            ((SearchBinding) fragment.binding).backIcon.setAlpha(1f);
            fragment.selectedIndex = 0;
            fragment.playResultSound(1);
        } else {
            fragment.selectedIndex = 1;
            fragment.playResultSound(2);
            // Clearing isSplitMode reopens input. The loops below index shuffledItems by the slot
            // count, so that list must be at least as long as syllableItems.
            fragment.isSplitMode = false;
            ((SearchBinding) fragment.binding).resultList.addItemDecoration(fragment.itemDivider);
            for (int i = 0; i < splitLetters.size(); i++) {
                splitLetters.get(i).setSplitSelectWord("");
            }
            for (int i = 0; i < splitLetters.size(); i++) {
                ((WordSplitBean) fragment.shuffledItems.get(i)).setSplitSelect(false);
            }
            fragment.syllableAdapter.notifyDataSetChanged();
            fragment.letterAdapter.notifyDataSetChanged();
        }
    }
    fragment.letterAdapter.notifyItemChanged(position);
}

// --- ITXVodPlayListener ---

@Override
public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
    if (event == 2006) {
        if (fragment.selectedIndex == 0) {
            // selectedIndex moves to 2 even when wordBean is null, in which case no word audio is
            // started here.
            fragment.selectedIndex = 2;
            if (fragment.wordBean != null) {
                int playType = SettingsStore.getInt("wordPlayType", 0);
                fragment.vodPlayer.startVodPlay(StringUtil2.toCloudUrl(playType == 1 ? fragment.wordBean.getWordVoiceUs() : fragment.wordBean.getWordVoiceEn()));
                fragment.vodPlayer.resume();
            }
        } else if (fragment.selectedIndex == 2 && fragment.pendingPlayer != null) {
            fragment.pendingPlayer.onComplete();
        }
    }
}

@Override
public void onNetStatus(TXVodPlayer player, Bundle status) {
}
}
