/*
 * Keeps ListenTextChapterActivity in step with its ViewPager2: each selected page becomes
 * currentIndex, its view holder is pinned, the player seeks, the counter is refreshed and the
 * keyboard follows the answer state.
 */
package app.listen.chapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tellario.vision.ui.listen.ListenTextChapterActivity;

import java.util.HashSet;

import app.ui.binding.PlayerPageBinding;

public final class ListenPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final ListenTextChapterActivity activity;

    public ListenPageChangeCallback(ListenTextChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        HashSet<Integer> cache = activity.recyclablePositions;
        if (activity.pagerRecyclerView != null) {
            // A page is pinned as non-recyclable at most once; if its holder is not laid out yet,
            // the position is not cached, so a later selection tries again.
            if (!cache.contains(position)) {
                RecyclerView.ViewHolder holder = activity.pagerRecyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    holder.setIsRecyclable(false);
                    cache.add(position);
                }
            }
        }
        // The counter reads position+1/total-start, so index 2 of 10 subtitles starting at
        // "00:05:000" shows "3/10-00:05:000". position must be a valid index into subtitles.
        activity.seekToSubtitle();
        ((PlayerPageBinding) activity.binding).countView.setText(activity.currentIndex + 1 + "/" + activity.subtitles.size() + "-" + activity.subtitles.get(activity.currentIndex).getStart_time());
        if (activity.subtitles.get(activity.currentIndex).isInputCorrect()) {
            activity.hideKeyboard4();
        } else {
            activity.focusInput();
        }
    }
}
