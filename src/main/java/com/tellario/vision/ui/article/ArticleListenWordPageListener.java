/*
 * Keeps the word screen in step with the pager: each page selection plays that word's audio,
 * updates the position counter, collect icon and study icon, and shows or hides the keyboard. It
 * also starts loading the next page of words when the user gets near the end of the loaded list.
 */
package com.tellario.vision.ui.article;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.PlayerPageBinding;
import com.tellario.vision.databean.WordBean;

import java.util.ArrayList;

public final class ArticleListenWordPageListener extends ViewPager2.OnPageChangeCallback {
    public final ArticleListenWordActivity activity;

    public ArticleListenWordPageListener(ArticleListenWordActivity activity) {
        this.activity = activity;

    }

    @Override
    public final void onPageSelected(int i) {
        ArticleListenWordActivity activity = this.activity;
        ArrayList words = activity.words;
        int i2 = i;
        // currentIndex must be updated first, because playWordVoice and the icon updates below all
        // read it.
        activity.currentIndex = i2;
        activity.playWordVoice();
        activity.disableRecycle(i);
        ((PlayerPageBinding) activity.binding).countView.setText((activity.currentIndex + 1) + "/" + activity.total);
        // The pager can select a page whose word is not yet loaded, so the icons are only updated
        // when the index falls inside the list.
        if (activity.currentIndex >= 0 && activity.currentIndex < words.size())
        {
            activity.updateCollectIcon(((WordBean)words.get(activity.currentIndex)).getWords_collect_status());
            activity.updateStudyLogIcon(((WordBean)words.get(activity.currentIndex)).getWords_study_log_status());
        }
        // A word that has already been answered correctly needs no typing, so the keyboard is
        // hidden; otherwise the input is focused.
        if (activity.currentIndex >= 0 && activity.currentIndex < words.size() && ((WordBean)words.get(activity.currentIndex)).isInputCorrect()) {
            activity.hideSoftInput();
        } else {
            activity.focusInput();
        }

        // The next page is requested once the selected page is within 5 of the loaded end. With 20
        // words loaded this happens from page 15 onward, and the loading flag stops a second
        // request while one is in flight.
        if (i >= words.size() - 5 && activity.hasMore && !activity.loading) {
            activity.page++;
            activity.requestWords();
        }


    }
}
