package listener;

import app.ui.binding.HomeScrollBinding;
import com.tellario.vision.ui.word.fragment.WordStudyFragment;

/**
 * Deferred work of the word study page.
 */
public final class WordStudyRunnable implements Runnable {
    public final WordStudyFragment fragment;
    /** 1: play the word once when the page first shows, 2: lay out the example pages after they were added. */
    public final int kind;

    public WordStudyRunnable(WordStudyFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        WordStudyFragment f = fragment;
        if (!WordStudyFragment.isFragmentReady(f)) {
            return;
        }
        if (kind == 1) {
            if (!f.autoPlayDone && f.wordBean != null && f.player != null) {
                f.autoPlayDone = true;
                f.playingIndex = 0;
                WordStudyFragment.startVoicePlayback(f);
            }
        } else {
            HomeScrollBinding binding = (HomeScrollBinding) f.binding;
            binding.pager.setCurrentItem(0, false);
            binding.pager.requestLayout();
        }
    }
}
