/*
 * Plays one of the current word's two pronunciations in the word-choice fragment, with mode 0
 * using the En voice and any other mode the Us voice. Each tap marks its own button selected and
 * the other one not, stops the other speaker animation if it is running, starts its own, and
 * streams the cloud URL of the voice through the fragment's player. It sets playingIndex to -1 so
 * that the end-of-play handling in WordSelectListener does not advance the question.
 */
package app.word.listener;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.tellario.vision.ui.word.fragment.WordSelectFragment;

import app.ui.binding.FragmentWordSelectBinding;
import app.util.StringUtil2;

public final class WordSelectVoiceListener implements View.OnClickListener {
    public final int mode;
    public final WordSelectFragment fragment;

    public WordSelectVoiceListener(WordSelectFragment wordSelectFragment, int i) {
        this.mode = i;
        this.fragment = wordSelectFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                WordSelectFragment wordSelectFragment = this.fragment;
                // Does nothing until a word is loaded, a player exists and the fragment is
                // attached, so taps during setup are ignored.
                if (wordSelectFragment.currentWord != null && wordSelectFragment.player != null && wordSelectFragment.attached) {
                    ((FragmentWordSelectBinding) wordSelectFragment.binding).enButton.setSelected(true);
                    ((FragmentWordSelectBinding) this.fragment.binding).usButton.setSelected(false);
                    AnimationDrawable animationDrawable = this.fragment.usAnimation;
                    // Only a running animation is stopped, so a tap while the other clip is idle
                    // leaves that animation alone.
                    if (animationDrawable != null && animationDrawable.isRunning()) {
                        this.fragment.usAnimation.stop();
                    }
                    AnimationDrawable animationDrawable2 = this.fragment.enAnimation;
                    if (animationDrawable2 != null) {
                        animationDrawable2.start();
                    }
                    // -1 keeps WordSelectListener.onPlayEvent from calling onFinish when this clip
                    // ends.
                    this.fragment.playingIndex = -1;
                    // The stored voice path is turned into a cloud URL before playback; resume()
                    // follows startVodPlay so playback begins.
                    this.fragment.player.startVodPlay(StringUtil2.toCloudUrl(this.fragment.currentWord.getWordVoiceEn()));
                    this.fragment.player.resume();
                    return;
                }
                return;
            default:
                WordSelectFragment wordSelectFragment2 = this.fragment;
                // Same three conditions as the En branch, so a missing word, player or attachment
                // makes this tap do nothing.
                if (wordSelectFragment2.currentWord != null && wordSelectFragment2.player != null && wordSelectFragment2.attached) {
                    ((FragmentWordSelectBinding) wordSelectFragment2.binding).enButton.setSelected(false);
                    ((FragmentWordSelectBinding) this.fragment.binding).usButton.setSelected(true);
                    AnimationDrawable animationDrawable3 = this.fragment.enAnimation;
                    if (animationDrawable3 != null && animationDrawable3.isRunning()) {
                        this.fragment.enAnimation.stop();
                    }
                    AnimationDrawable animationDrawable4 = this.fragment.usAnimation;
                    if (animationDrawable4 != null) {
                        animationDrawable4.start();
                    }
                    // Same reason as the En branch: ending this clip must not count as finishing
                    // the question.
                    this.fragment.playingIndex = -1;
                    this.fragment.player.startVodPlay(StringUtil2.toCloudUrl(this.fragment.currentWord.getWordVoiceUs()));
                    this.fragment.player.resume();
                    return;
                }
                return;
        }
    }
}
