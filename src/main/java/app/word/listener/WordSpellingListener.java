/*
 * Drives the letter-tile spelling exercise. Each tile tap places the tile's letter into the first
 * empty slot or takes it back out, then plays a letter sound for the cursor, then checks whether
 * every slot is filled and judges the answer. A wrong answer plays a result sound and resets all
 * slots and tiles, while a correct one locks input through spellingDone. On the playback side, an
 * event 2006 with selectedIndex 0 starts the word audio and sets selectedIndex to 2. A later 2006
 * with spellingDone set then calls the fragment's clickListener.onComplete.
 */
package app.word.listener;

import android.os.Bundle;
import android.view.View;

import app.util.SettingsStore;
import app.util.StringUtil2;
import com.tellario.vision.databean.WordLetterSplitBean;
import com.tellario.vision.ui.word.fragment.WordSpellingFragment;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;

import app.ui.binding.SearchBinding;
import O0.InputCallback;
import adapter.AdapterItemView;

/**
 * 拼写输入监听器
 */
public final class WordSpellingListener
        implements InputCallback, ITXVodPlayListener {

    private final WordSpellingFragment fragment;

    public WordSpellingListener(WordSpellingFragment fragment) {
        this.fragment = fragment;
    }

    // --- InputCallback ---

    @Override
    public void onItemClick(AdapterItemView adapterItemView, View itemView, int position) {
        // Taps are ignored only while a finished answer stands; a wrong answer clears spellingDone
        // again further down.
        if (fragment.spellingDone) return;
        // 1. 切换字母选中状态
        fragment.shuffledLetters.get(position).setSpellingSelect(!fragment.shuffledLetters.get(position).isSpellingSelect());
        WordLetterSplitBean selectModel = fragment.shuffledLetters.get(position);

        ArrayList<WordLetterSplitBean> splitLetters = fragment.letters;

        if (fragment.audioPlayer.isPlaying()) {
            fragment.audioPlayer.stopPlay(false);
        }

        // 若点到已选中字母：回退，若点到的是未选中字母：选中
        for (int i = 0; i < splitLetters.size(); i++) {
            if (selectModel.isSpellingSelect()) {
                if (i + 1 == splitLetters.size()) {
                    fragment.cursor = i;
                } else {
                    fragment.cursor = i + 1;
                }
                // spellingNum is overwritten at each filled slot passed over and ends at the slot
                // that gets filled: with 4 slots and slots 0 and 1 filled, the loop stops at i=2,
                // giving spellingNum 2 and cursor 3. If every slot is already filled, nothing is
                // placed and spellingNum ends at the last index.
                selectModel.setSpellingNum(i);
                // 该位置未有字符则填充
                if (splitLetters.get(i).getSpellingSelectWord() == null || splitLetters.get(i).getSpellingSelectWord().isEmpty()) {
                    // 在 上面列表设置该选中内容 及他是上面第几个
                    splitLetters.get(i).setSpellingSelectWord(selectModel.getWordsLetter());
                    splitLetters.get(i).setSpellingLetterIndex(selectModel.getLetterIndex());
                    fragment.wordAdapter.notifyItemChanged(i);
                    break;
                }
            } else {
                // Take back: clears the slot this tile was placed in, as recorded in spellingNum.
                // The cursor becomes that slot minus one, never below 0.
                // 若选中的并非当前要删除的
                if (i != selectModel.getSpellingNum())
                    continue;
                fragment.cursor = Math.max(i - 1, 0);
                selectModel.setSpellingNum(-1);
                // 去除该选中内容
                // 清空当前选中
                splitLetters.get(i).setSpellingSelectWord("");
                splitLetters.get(i).setSpellingLetterIndex(new ArrayList<>());
                fragment.wordAdapter.notifyItemChanged(i);
                break;
            }
        }
        // Uses the cursor set above, or the earlier cursor if no slot matched the tapped tile.
        fragment.playLetterSound(fragment.cursor);
        boolean hasSelect = false;
        // 若有选中字母，则显示清除按钮
        for (int i = 0; i < splitLetters.size(); i++) {
            if (splitLetters.get(i).getSpellingSelectWord() != null && !splitLetters.get(i).getSpellingSelectWord().isEmpty()) {
                hasSelect = true;
            }
        }
        ((SearchBinding) fragment.binding).clearIcon.setVisibility(hasSelect ? View.VISIBLE : View.GONE);

        // 2. 判断完成状态并显示结果
        boolean accomplish = true;
        for (int i = 0; i < splitLetters.size(); i++) {
            boolean b = (splitLetters.get(i).getSpellingSelectWord() != null && !splitLetters.get(i).getSpellingSelectWord().isEmpty());
            if (!b) {
                accomplish = false;
            }
        }
        fragment.spellingDone = accomplish;
        if (accomplish) {
            ((SearchBinding) fragment.binding).resultList.removeItemDecoration(fragment.dividerDecoration);
            // 替换与原本单词一样则正确
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < splitLetters.size(); i++) {
                sb2.append(splitLetters.get(i).getWordsLetter());
                sb.append(splitLetters.get(i).getSpellingSelectWord());
            }
            // The expected letters come from getWordsLetter and the placed ones from
            // getSpellingSelectWord, joined slot by slot and compared ignoring case. The divider
            // removed above is put back only on the wrong path.
            if (sb.toString().equalsIgnoreCase(sb2.toString())) {
                fragment.wordAdapter.spellingCorrect = true;
                ((SearchBinding) fragment.binding).clearIcon.setVisibility(View.GONE);

                ((SearchBinding) fragment.binding).backIcon.setAlpha(1f);
                fragment.playResultSound(0);
                fragment.wordAdapter.notifyDataSetChanged();
            } else {
                fragment.wordAdapter.spellingCorrect = false;
                fragment.playResultSound(1);
                // Reset to false so the tiles accept taps again once the slots are cleared.
                fragment.spellingDone = false;
                ((SearchBinding) fragment.binding).resultList.addItemDecoration(fragment.dividerDecoration);
                ((SearchBinding) fragment.binding).clearIcon.setVisibility(View.GONE);
                // 清空所有已填字母
                for (int i = 0; i < splitLetters.size(); i++) {
                    splitLetters.get(i).setSpellingSelectWord("");
                    splitLetters.get(i).setSpellingLetterIndex(new ArrayList<>());
                }
                // 清空所有字母的选中状态
                for (int i = 0; i < splitLetters.size(); i++) {
                    // Indexes shuffledLetters by the size of letters, so the tile list must hold
                    // at least as many items as there are slots.
                    fragment.shuffledLetters.get(i).setSpellingSelect(false);
                }
                fragment.wordAdapter.notifyDataSetChanged();
                fragment.shuffledAdapter.notifyDataSetChanged();
            }
        }
        // The tapped tile is refreshed last, so its toggled selection shows on every path.
        fragment.shuffledAdapter.notifyItemChanged(position);
    }

    // --- ITXVodPlayListener ---

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == 2004) {
            fragment.audioPlayer.getDuration();
        } else if (event == 2006) {
            // 播放结束：按状态轮转播放并设置 selectedIndex
            if (fragment.selectedIndex == 0 && fragment.wordBean != null) {
                fragment.selectedIndex = 2;
                int playType = SettingsStore.getInt("wordPlayType", 0);
                // The US voice is chosen when the stored wordPlayType is 1 and the EN voice
                // otherwise, both passed through toCloudUrl.
                String playUrl = StringUtil2.toCloudUrl(playType == 1 ? fragment.wordBean.getWordVoiceUs() : fragment.wordBean.getWordVoiceEn());
                fragment.audioPlayer.startVodPlay(playUrl);
                fragment.audioPlayer.resume();
            } else if (fragment.selectedIndex == 2 && fragment.spellingDone && fragment.clickListener != null) {
                fragment.clickListener.onComplete();
            }
        }
    }
}
