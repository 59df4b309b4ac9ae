/*
 * Turns the spelling input's cursor and its divider line to the success colour once an animation
 * ends, and ignores the start and repeat events.
 */
package app.word.listener;

import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.tellario.vision.R;
import com.tellario.vision.ui.word.fragment.WordSpellFragment;

import app.share2.CursorTinter;
import app.ui.binding.SearchBinding;

public final class WordSpellAnimationListener implements Animation.AnimationListener {
    public final WordSpellFragment fragment;

    public WordSpellAnimationListener(WordSpellFragment wordSpellFragment) {
        this.fragment = wordSpellFragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        WordSpellFragment wordSpellFragment = this.fragment;
        // The animation can end after the fragment has been removed or its view destroyed, so the
        // colours are set only while it is added and the binding exists.
        if (wordSpellFragment.isAdded() && this.fragment.binding != null) {
            CursorTinter.tintCursor(((SearchBinding) this.fragment.binding).searchInput, ContextCompat.getColor(this.fragment.context, R.color.success));
            ((SearchBinding) this.fragment.binding).divider.setBackgroundColor(ContextCompat.getColor(this.fragment.context, R.color.success));
        }
    }
}
