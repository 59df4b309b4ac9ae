/*
 * Runs deferred work on HomeFragment, picked by kind. Kind 0 calls scrollToDay for selectedIndex,
 * but only while that index lies inside clockInList. Any other kind recomputes the book cover
 * column count. It then refreshes the item widths of the book cover adapter and of every
 * ArticleCoverAdapter held in articleAdapter.viewAdapters, and notifies all of them along with
 * articleAdapter.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.ArticleCoverAdapter;

import com.tellario.vision.ui.fragment.HomeFragment;

/** Runs on the HomeFragment: kind 0 scrolls to the selected day, other kinds re-layout the adapters. */
public final class HomeRefreshTask implements Runnable {
  public final int kind;
  public final HomeFragment fragment;

  public HomeRefreshTask(HomeFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // The bounds check skips the scroll when selectedIndex is negative or not below the
        // current clockInList size.
        if (fragment.selectedIndex >= 0 && fragment.selectedIndex < fragment.clockInList.size()) {
          fragment.scrollToDay(fragment.selectedIndex);
        }
        break;
      default:
        {
          HomeFragment f = fragment;
          if (f.bookCoverAdapter != null) {
            f.bookCoverAdapter.columnCount = f.computeColumnCount();
            // The cached width is zeroed before updateItemWidth is called. The loop below does the
            // same with lastScreenWidth for each article cover adapter.
            f.bookCoverAdapter.cachedScreenWidth = 0;
            f.bookCoverAdapter.updateItemWidth();
            f.bookCoverAdapter.notifyDataSetChanged();
          }
          if (f.articleAdapter != null) {
            for (RecyclerView rv : f.articleAdapter.viewAdapters.keySet()) {
              // configureGrid runs only for a non-null key, but the cover adapter lookup and
              // refresh still run for a null key.
              if (rv != null) f.articleAdapter.configureGrid(rv);
              ArticleCoverAdapter ca = f.articleAdapter.viewAdapters.get(rv);
              if (ca != null) {
                ca.lastScreenWidth = 0;
                ca.updateItemWidth();
                ca.notifyDataSetChanged();
              }
            }
            // articleAdapter is notified once, after all its inner adapters have been refreshed.
            f.articleAdapter.notifyDataSetChanged();
          }
        }
        break;
    }
  }
}
