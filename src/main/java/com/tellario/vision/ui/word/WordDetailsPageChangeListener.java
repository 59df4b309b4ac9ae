/*
 * Turns drags past either end of the word details pager into word navigation, and keeps the
 * selected function tab in step with the page. When a drag starts, the listener records whether
 * the pager is on its first or last page. onPageScrolled clears that if the drag moves off the
 * page. When the pager goes idle straight from a drag that never left the end page, the next or
 * previous word is selected.
 */
package com.tellario.vision.ui.word;

import androidx.viewpager2.widget.ViewPager2;

import databinding.ActivityWordDetailsBinding;
import toast.ToastUtils;
import app.util.ClickThrottle;
import app.util.StringUtil2;

public final class WordDetailsPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final WordDetailsActivity activity;

    public WordDetailsPageChangeListener(WordDetailsActivity wordDetailsActivity) {
        this.activity = wordDetailsActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        WordDetailsActivity wordDetailsActivity = this.activity;
        // State 1 is dragging and 0 is idle. scrollState keeps the previous state until the last
        // line, so the idle branch can check that the drag ended without a settle.
        if (i == 1) {
            // With no fragments, size minus 1 is -1, so atLastPage is false.
            wordDetailsActivity.atLastPage = wordDetailsActivity.pagerAdapter.fragments.size() - 1 >= 0 && ((ActivityWordDetailsBinding) wordDetailsActivity.binding).viewPager.getCurrentItem() == wordDetailsActivity.pagerAdapter.fragments.size() - 1;
            wordDetailsActivity.leftLastPage = false;
            wordDetailsActivity.atFirstPage = ((ActivityWordDetailsBinding) wordDetailsActivity.binding).viewPager.getCurrentItem() == 0;
            wordDetailsActivity.leftFirstPage = false;
        } else if (i == 0) {
            // A drag that ended on the last page moves on to the next word
            if (wordDetailsActivity.scrollState == 1 && wordDetailsActivity.atLastPage && !wordDetailsActivity.leftLastPage) {
                // Throttled navigation shows a toast and returns early, which skips the flag reset
                // below while scrollState is still updated.
                if (ClickThrottle.isTooSoonLong()) {
                    ToastUtils.show(wordDetailsActivity.getString(2131886879));
                    return;
                }
                WordDetailsActivity.goToNextWord(wordDetailsActivity);
            } else if (wordDetailsActivity.scrollState == 1 && wordDetailsActivity.atFirstPage && !wordDetailsActivity.leftFirstPage) {
                // A drag that ended on the first page moves back to the previous word
                if (ClickThrottle.isTooSoonLong()) {
                    ToastUtils.show(wordDetailsActivity.getString(2131886879));
                    return;
                } else if (!StringUtil2.isListEmpty(wordDetailsActivity.words)) {
                    int i2 = wordDetailsActivity.itemPosition;
                    // Going back from the first word pins itemPosition to 0 instead of moving.
                    if (i2 <= 0) {
                        wordDetailsActivity.itemPosition = 0;
                    } else {
                        wordDetailsActivity.selectWordAt(i2 - 1);
                    }
                }
            }
            // All four flags are cleared on each idle, so the next drag starts fresh.
            wordDetailsActivity.atLastPage = false;
            wordDetailsActivity.leftLastPage = false;
            wordDetailsActivity.atFirstPage = false;
            wordDetailsActivity.leftFirstPage = false;
        }
        // Stored last so the idle branch above compares against the previous state.
        wordDetailsActivity.scrollState = i;
    }

    @Override
    public final void onPageScrolled(int i, float offset, int i2) {
        WordDetailsActivity wordDetailsActivity = this.activity;
        int size = wordDetailsActivity.pagerAdapter.fragments.size() - 1;
        // Any position below the last page marks the drag as having left it; for example, with 4
        // pages, size is 3 and position 2 sets leftLastPage.
        if (wordDetailsActivity.atLastPage && i < size) {
            wordDetailsActivity.leftLastPage = true;
        }
        if (wordDetailsActivity.atFirstPage && i > 0) {
            wordDetailsActivity.leftFirstPage = true;
        }
    }

    @Override
    public final void onPageSelected(int i) {
        WordDetailsActivity wordDetailsActivity = this.activity;
        // Selecting the current page again is ignored. Otherwise the tab index, the selected
        // function and the checks follow the pager.
        if (i == wordDetailsActivity.currentTabIndex) {
            return;
        }
        wordDetailsActivity.currentTabIndex = i;
        wordDetailsActivity.updateSelectedFunction(i);
        WordDetailsActivity.refreshFunctionChecks(wordDetailsActivity);
    }
}
