/*
 * Keeps HomeFragment's selected day in step with the article list while it scrolls. On each scroll
 * it finds the child that spans the list's top padding edge and turns its adapter position into an
 * index into articleHomeList. It then looks for the clockInList entry with the same date. The day
 * adapter and scrollToDay are touched only when that entry differs from selectedIndex, so repeated
 * scroll events within one day do nothing.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.AdapterItemView;
import app.util.StringUtil2;

import com.tellario.vision.databean.ArticleHomeBean;
import com.tellario.vision.databean.DayClockInBean;
import com.tellario.vision.ui.fragment.HomeFragment;

import java.util.ArrayList;

/** Syncs the day-filter selection with the article day at the top of the list while scrolling. */
public final class HomeScrollListener extends RecyclerView.OnScrollListener {
  public final HomeFragment fragment;

  public HomeScrollListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    HomeFragment f = fragment;
    {
      ArrayList<DayClockInBean> dayList = f.clockInList;
      ArrayList<ArticleHomeBean> articleList = f.articleHomeList;
      int scrollTop = recyclerView.getPaddingTop();
      int n = recyclerView.getChildCount();

      int firstVisiblePosition = -1;
      AdapterItemView hdr = f.articleAdapter;
      int hdrCount = (hdr != null && hdr.hasHeader()) ? 1 : 0;
      for (int i = 0; i < n; i++) {
        View child = recyclerView.getChildAt(i);
        // A child counts as the top one when its top is at or above the padding edge and its
        // bottom is below it. Children are checked in layout order, and the first match is used.
        if (child.getTop() <= scrollTop && child.getBottom() > scrollTop) {
          firstVisiblePosition = recyclerView.getChildAdapterPosition(child);
          firstVisiblePosition = firstVisiblePosition - hdrCount; // adjust for header
          break;
        }
      }

      // Example: with a header, adapter position 3 gives index 2. Position 0, the header, gives -1
      // and is ignored, as is any index at or past the article list size.
      if (firstVisiblePosition >= 0 && firstVisiblePosition < articleList.size()) {
        String articleDate = articleList.get(firstVisiblePosition).getDate();
        // Blank dates are skipped, so such an article day never changes the selection.
        if (!StringUtil2.isBlank(articleDate)) {
          for (int d = 0; d < dayList.size(); d++) {
            if (articleDate.equals(dayList.get(d).getDate())) {
              // Without this check, every scroll event would reset the checked position and call
              // scrollToDay again.
              if (f.selectedIndex != d) {
                f.selectedIndex = d;
                f.dayAdapter.setCheckedPosition(d);
                f.scrollToDay(d);
              }
              break;
            }
          }
        }
      }
    }
  }

}
