/*
 * Keeps WordVocabularyFragment.pageIndex equal to the page ViewPager2 reports as selected,
 * including selections made in code.
 */
package app.word.listener;

import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.word.fragment.WordVocabularyFragment;

public final class VocabularyPageListener extends ViewPager2.OnPageChangeCallback {
    public final WordVocabularyFragment fragment;

    public VocabularyPageListener(WordVocabularyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        fragment.pageIndex = position;
    }
}
