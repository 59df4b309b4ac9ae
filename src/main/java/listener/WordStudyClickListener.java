package listener;

import android.os.Bundle;
import android.view.View;
import app.ui.binding.HomeScrollBinding;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StringUtil2;
import com.tellario.vision.databean.WordLetterSplitBean;
import com.tellario.vision.ui.word.dialog.WordStudyCaseAssessPopup;
import com.tellario.vision.ui.word.dialog.WordVideoPopupView;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;

/**
 * The buttons of the word study page.
 */
public final class WordStudyClickListener implements View.OnClickListener {
    public final WordStudyFragment fragment;
    /**
     * 0: play the word with its syllables, 1: play the phonics one by one, 2: play the word in
     * the chosen accent, 3/4: show the bracket (1) or slash (0) tab, 5: play the British word,
     * 6: play the American word, 7: show the phonetic video of the first symbol, 8: read the shown
     * example sentence aloud for a score.
     */
    public final int kind;

    public WordStudyClickListener(WordStudyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        WordStudyFragment f = fragment;
        if (!WordStudyFragment.isFragmentReady(f) || f.wordBean == null || f.player == null) {
            return;
        }
        switch (kind) {
            case 0:
                f.playingIndex = 0;
                WordStudyFragment.startVoicePlayback(f);
                return;
            case 1:
                playPhonics(f);
                return;
            case 2:
                WordStudyFragment.playIpa(f, SettingsStore.getInt("wordPlayType", 0));
                return;
            case 3:
                f.tabIndex = 1;
                f.updateTabState();
                return;
            case 4:
                f.tabIndex = 0;
                f.updateTabState();
                return;
            case 5:
                WordStudyFragment.playIpa(f, 0);
                return;
            case 6:
                WordStudyFragment.playIpa(f, 1);
                return;
            case 8: {
                int shown = ((HomeScrollBinding) f.binding).pager.getCurrentItem();
                if (shown < 0 || shown >= f.sentenceList.size()) {
                    return;
                }
                WordStudyCaseAssessPopup popup = new WordStudyCaseAssessPopup();
                Bundle args = new Bundle();
                args.putParcelable("data", f.sentenceList.get(shown));
                popup.setArguments(args);
                popup.show(f.getChildFragmentManager(), "WordStudyCaseAssessPopup");
                return;
            }
            default:
                if (!f.ipaList.isEmpty() && !StringUtil2.isBlank(f.ipaList.get(0).getVideo())) {
                    new WordVideoPopupView(f.requireActivity(), StringUtil2.toCloudUrl(f.ipaList.get(0).getVideo())).show();
                }
        }
    }

    /**
     * Plays the phonics entries' recordings (bundled, woman or man voice by the accent setting) in
     * turn; the player's end event starts the next one.
     */
    private static void playPhonics(WordStudyFragment f) {
        f.audioUrlList.clear();
        String voice = SettingsStore.getInt("wordPlayType", 0) == 1 ? "woman" : "man";
        for (WordLetterSplitBean letter : f.playList) {
            if (letter != null && StringUtil2.isValidCount(letter.getLetterSymbolFile())) {
                f.audioUrlList.add(FileUtils.copyAssetToCache(f.requireContext(), voice, letter.getLetterSymbolFile() + ".mp3"));
            }
        }
        if (f.audioUrlList.isEmpty()) {
            return;
        }
        if (f.player.isPlaying()) {
            f.player.stopPlay(false);
        }
        f.playingIndex = 2;
        f.audioIndex = 0;
        f.playNextVoice();
    }
}
