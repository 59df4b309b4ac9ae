/*
 * On each subtitle page change, this records the position as currentIndex, marks that holder not
 * recyclable, seeks playback to the subtitle, and updates the counter and collect icon. The
 * keyboard is then hidden if the subtitle's input is already correct; otherwise input is focused.
 */
package com.tellario.vision.ui.article;

import androidx.viewpager2.widget.ViewPager2;

public final class ArticleListenTextPageListener extends ViewPager2.OnPageChangeCallback {

    public final ArticleListenTextChapterActivity activity;

    public ArticleListenTextPageListener(ArticleListenTextChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        ArticleListenTextChapterActivity host = activity;
        host.currentIndex = position;
        host.setHolderNotRecyclable(position);
        host.seekToCurrentSubtitle();
        if (host.currentIndex >= 0 && host.currentIndex < host.subtitles.size()) {
            // The counter is index+1, total and start time. For example, position 2 of 10 starting
            // at 00:05:200 shows "3/10-00:05:200". An out-of-range index drops the time and leaves
            // the icon unchanged.
            host.binding.countView.setText(host.currentIndex + 1 + "/" + host.subtitles.size() + "-" + host.subtitles.get(host.currentIndex).getStart_time());
            host.updateCollectIcon(host.subtitles.get(host.currentIndex).getIs_collect());
        } else {
            host.binding.countView.setText(host.currentIndex + 1 + "/" + host.subtitles.size());
        }
        boolean bool2 = true;
        if (host.currentIndex < 0 || host.currentIndex >= host.subtitles.size() || !host.subtitles.get(host.currentIndex).isInputCorrect()) {
            bool2 = false;
        }
        if (bool2) {
            host.hideKeyboard2();
        } else {
            host.focusInput();
        }
    }
}
