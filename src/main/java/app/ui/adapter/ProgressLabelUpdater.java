/*
 * Positions a progress bar's value label once the bar has a measured height.
 * StudyStatisticsAdapter posts it to the bar, so run reads getHeight later instead of during
 * binding.
 */
package app.ui.adapter;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressLabelUpdater implements Runnable {
   public final StudyStatisticsAdapter adapter;
   public final ProgressBar progressBar;
   public final int progress;
   public final int maxProgress;
   public final TextView label;

   public ProgressLabelUpdater(StudyStatisticsAdapter adapter, ProgressBar progressBar, int progress, int maxProgress, TextView label) {
      this.adapter = adapter;
      this.progressBar = progressBar;
      this.progress = progress;
      this.maxProgress = maxProgress;
      this.label = label;
   }

   // Places the label just above the filled part of the bar.
   @Override
   public final void run() {
      float barHeight = (float) this.progressBar.getHeight();
      // Example: a 200-pixel bar at 30 of 100 fills round(0.3 × 200) = 60 pixels, and the
      // dimension resource is added to that to form the bottom margin.
      int filledHeight = Math.round((float) this.progress / (float) this.maxProgress * barHeight);
      TextView label = this.label;
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) label.getLayoutParams();
      layoutParams.gravity = 81;
      layoutParams.bottomMargin = filledHeight + this.adapter.context.getResources().getDimensionPixelSize(2131165444);
      label.setLayoutParams(layoutParams);
   }
}
