/*
 * Keeps the selected function tab of WordDetailsDialogFragment in step with its view pager. When a
 * swipe selects a new page, the index is stored and the tab checks are redrawn; scroll callbacks
 * are ignored.
 */
package app.task;

import androidx.viewpager.widget.ViewPager;

import com.tellario.vision.ui.word.dialog.WordDetailsDialogFragment;

public final class WordDetailsPageListener implements ViewPager.OnPageChangeListener {
    public final WordDetailsDialogFragment dialog;

    public WordDetailsPageListener(WordDetailsDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        WordDetailsDialogFragment wordDetailsDialogFragment = this.dialog;
        // Returns early after a tab click, because WordDetailsCallback stores the index before
        // moving the pager, so the page-selected event arrives with an equal position.
        if (position == wordDetailsDialogFragment.selectedFunctionIndex) {
            return;
        }
        wordDetailsDialogFragment.selectedFunctionIndex = position;
        WordDetailsDialogFragment.updateFunctionChecks(wordDetailsDialogFragment);
    }
}
