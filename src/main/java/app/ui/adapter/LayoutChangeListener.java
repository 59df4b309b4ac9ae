/*
 * Reacts to view layout changes for one of several screens or adapters, chosen by the type passed
 * with the target. Each case casts the stored target to the class it expects, so the type and the
 * target must match when the listener is created. Cases 4 and 5 unregister themselves on their
 * first call and clear the fragment's layoutListenerAdded flag, which makes them one-shot. The
 * other cases stay registered and run on every layout pass.
 */
package app.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.word.dialog.WordVideoPopupView;

import app.ui.binding.ArticleFollowReadFragmentBinding;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
   // Selects the kind of target and how it reacts to a layout change.
   public final int type;
   public final Object target;

   public LayoutChangeListener(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      switch (this.type) {
      case 0: {
         StudyStatisticsAdapter adapter = (StudyStatisticsAdapter) this.target;
         // Only a width change rebinds, because StudyStatisticsAdapter makes each item one seventh
         // of the list width; a height-only change or an empty list does nothing.
         if (right - left != oldRight - oldLeft && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
         }
         return;
      }
      case 1: {
         HomeFragment fragment = (HomeFragment) this.target;
         fragment.updateLayoutForOrientation(fragment.getResources().getConfiguration().orientation);
         return;
      }
      case 2: {
         int width = right - left;
         // Zero-width passes are skipped, and the lastWidth check avoids resizing again for a
         // width already handled.
         if (width > 0) {
            WordsFragment fragment = (WordsFragment) this.target;
            if (width != fragment.lastWidth) {
               WordsFragment.layoutContentSize(fragment, width);
            }
         }
         return;
      }
      case 3: {
         Y1.b_2 tooltip = (Y1.b_2) this.target;
         int[] location = new int[2];
         view.getLocationOnScreen(location);
         // Copies the view's on-screen x and the window's visible display frame into the target on
         // each pass.
         tooltip.P = location[0];
         view.getWindowVisibleDisplayFrame(tooltip.I);
         return;
      }
      case 4: {
         // Removing the listener first keeps this a one-shot callback even when the checks below
         // fail.
         view.removeOnLayoutChangeListener(this);
         ArticleFollowReadFragment fragment = (ArticleFollowReadFragment) this.target;
         fragment.layoutListenerAdded = false;
         // The height is applied only while the view is ready, the fragment is added, the binding
         // exists and the orientation value is 1.
         if (fragment.viewReady && fragment.isAdded() && fragment.binding != null && fragment.getResources().getConfiguration().orientation == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ArticleFollowReadFragmentBinding) fragment.binding).videoContainer.getLayoutParams();
            int height = fragment.computeVideoHeight();
            if (layoutParams.height != height) {
               layoutParams.height = height;
               ((ArticleFollowReadFragmentBinding) fragment.binding).videoContainer.setLayoutParams(layoutParams);
            }
         }
         return;
      }
      case 5: {
         view.removeOnLayoutChangeListener(this);
         ArticleListenFragment fragment = (ArticleListenFragment) this.target;
         fragment.layoutListenerAdded = false;
         if (fragment.isAdded() && fragment.getResources().getConfiguration().orientation == 1) {
            fragment.applyAspectRatio(fragment.aspectRatio);
         }
         return;
      }
      default: {
         int width = right - left;
         if (width > 0) {
            WordVideoPopupView popupView = (WordVideoPopupView) this.target;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Keep a 16:9 frame for the current width
            int height = Math.round((float) width * 9.0F / 16.0F);
            // Example: a width of 1000 gives round(562.5) = 563. Params are set only on a change,
            // so the relayout that follows finds the same height and stops.
            if (layoutParams.height != height) {
               layoutParams.height = height;
               view.setLayoutParams(layoutParams);
            }
         }
         return;
      }
      }
   }
}
