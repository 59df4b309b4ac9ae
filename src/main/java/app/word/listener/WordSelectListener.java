/*
 * Connects the word multiple-choice fragment to its option list, a layout callback and the Tencent
 * VOD player. A tap on an option records the answer once, highlights it and plays a right or wrong
 * sound copied from assets; after a wrong answer a follow-up task is also posted 3000 ms later.
 * onResult switches the options layout between vertical and horizontal. When the player reports
 * event 2006, onPlayEvent clears the pronunciation buttons and animations, and calls the
 * fragment's PlayerListener.onFinish only when playingIndex is 1, the value a right-answer sound
 * sets.
 */
package app.word.listener;

import android.graphics.drawable.DrawableContainer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.tellario.vision.databean.WordOptionsBean;
import com.tellario.vision.ui.word.fragment.WordSelectFragment;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import adapter.AdapterItemView;
import app.adapter.listener.InputCallback;
import app.listen.adapter.TextOptionAdapter;
import app.share2.BooleanCallback;
import app.share2.PlayerListener;
import app.task.TaskRunnable;
import app.ui.binding.FragmentWordSelectBinding;
import app.util.FileUtils;
import app.util.StringUtil2;

public final class WordSelectListener implements InputCallback, BooleanCallback, ITXVodPlayListener {
    public final WordSelectFragment fragment;

    public WordSelectListener(WordSelectFragment wordSelectFragment) {
        this.fragment = wordSelectFragment;
    }

    @Override
    public void onResult(boolean z) {
        WordSelectFragment wordSelectFragment = this.fragment;
        FragmentWordSelectBinding wordSelectBinding = (FragmentWordSelectBinding) wordSelectFragment.binding;
        // Needs the fragment attached, the binding present and the fragment added; in any other
        // state the orientation is left unchanged.
        if (wordSelectFragment.attached && wordSelectBinding != null) {
            LinearLayout optionsLayout = wordSelectBinding.optionsLayout;
            if (wordSelectFragment.isAdded()) {
                // LinearLayout orientation 1 is vertical and 0 is horizontal, so true stacks the
                // options in a column.
                if (z) {
                    optionsLayout.setOrientation(1);
                } else {
                    optionsLayout.setOrientation(0);
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterItemView holder, View view, int position) {
        WordSelectFragment wordSelectFragment = this.fragment;
        // An answer is taken only while neither flag is set. ready becomes true at once, so later
        // taps are ignored until the fragment clears it.
        if (!wordSelectFragment.playing && !wordSelectFragment.ready) {
            wordSelectFragment.ready = true;
            // playing holds whether the chosen option is correct and decides the sound,
            // playingIndex and the delayed task below.
            wordSelectFragment.playing = ((WordOptionsBean) wordSelectFragment.optionList.get(position)).isRightFlg();
            TextOptionAdapter optionAdapter = wordSelectFragment.optionAdapter;
            optionAdapter.selectedPosition = position;
            optionAdapter.notifyDataSetChanged();
            // The feedback sound is skipped when there is no player or the fragment is not
            // attached; the selection still shows and the wrong-answer task is still posted.
            if (!(wordSelectFragment.player == null || !wordSelectFragment.attached)) {
                WordSelectFragment wordSelectFragment2 = this.fragment;
                // 1 marks a right-answer sound, so its end triggers onFinish; -1 marks a wrong
                // one, whose end does not.
                wordSelectFragment2.playingIndex = wordSelectFragment2.playing ? 1 : -1;
                // Copies good.mp3 or wrong.mp3 from the "man" asset folder to the cache and plays
                // the copy; a blank path means nothing is played.
                String aPath = FileUtils.copyAssetToCache(wordSelectFragment2.context, "man", wordSelectFragment2.playing ? "good.mp3" : "wrong.mp3");
                if (!StringUtil2.isBlank(aPath)) {
                    this.fragment.player.startVodPlay(aPath);
                    this.fragment.player.resume();
                }
            }
            if (!this.fragment.playing) {
                // A new Handler with no arguments uses the calling thread's looper; it is kept in
                // seekerHandler so it can be reached later.
                Handler handler = new Handler();
                WordSelectFragment wordSelectFragment3 = this.fragment;
                wordSelectFragment3.seekerHandler = handler;
                // Only wrong answers schedule the mode 5 TaskRunnable after 3000 ms; right answers
                // move on through onFinish when their sound ends.
                handler.postDelayed(new TaskRunnable(wordSelectFragment3, 5), 3000);
            }
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer tXVodPlayer, int i, Bundle bundle) {
        WordSelectFragment wordSelectFragment = this.fragment;
        FragmentWordSelectBinding wordSelectBinding = (FragmentWordSelectBinding) wordSelectFragment.binding;
        // Any event other than 2006 is ignored, as is any event that arrives after the view is
        // gone.
        if (wordSelectFragment.attached && wordSelectBinding != null && wordSelectFragment.isAdded() && i == 2006) {
            wordSelectBinding.enButton.setSelected(false);
            wordSelectBinding.usButton.setSelected(false);
            DrawableContainer drawableContainer = this.fragment.enAnimation;
            if (drawableContainer != null) {
                // Each animation is reset to its first frame and stopped, so the speaker icons
                // return to rest when playback ends.
                drawableContainer.selectDrawable(0);
                this.fragment.enAnimation.stop();
            }
            DrawableContainer drawableContainer2 = this.fragment.usAnimation;
            if (drawableContainer2 != null) {
                drawableContainer2.selectDrawable(0);
                this.fragment.usAnimation.stop();
            }
            // Pronunciation taps in WordSelectVoiceListener set playingIndex to -1, so when one of
            // their clips ends here onFinish is not called.
            if (this.fragment.playingIndex == 1) {
                WordSelectFragment wordSelectFragment2 = this.fragment;
                PlayerListener cardPlayerListener = wordSelectFragment2.listener;
                if (cardPlayerListener != null) {
                    cardPlayerListener.onFinish();
                }
            }
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer tXVodPlayer, Bundle bundle) {
    }
}
