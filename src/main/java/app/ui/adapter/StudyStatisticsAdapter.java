/*
 * Binds per-day learning statistics as bars, each item one seventh of the attached RecyclerView's
 * width. A bind clamps the value into the bar, shows the raw value in a label, posts a
 * ProgressLabelUpdater to place that label and then reformats the date. Attaching and detaching
 * add and remove a type-0 LayoutChangeListener, which rebinds every item when the list width
 * changes so the columns follow.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.core.base.BaseActivity;
import com.tellario.vision.databean.ArticleLearningStatisticsBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import N0.BaseQuickAdapter;

public final class StudyStatisticsAdapter extends BaseQuickAdapter {
   public final Context context;
   public final List items;
   /**
    * Set only while attached; while it is null, convert skips the item width step.
    */
   public RecyclerView recyclerView;
   /**
    * Upper bound for every bar and for the label position.
    */
   public int maxProgress = 100;
   public final LayoutChangeListener layoutListener = new LayoutChangeListener(this, 0);

   public StudyStatisticsAdapter(BaseActivity activity, ArrayList data) {
      super(2131492939, data);
      this.context = activity;
      this.items = data;
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      ArticleLearningStatisticsBean bean = (ArticleLearningStatisticsBean) item;
      View itemView = holder.itemView;
      RecyclerView recyclerView = this.recyclerView;
      // Seven columns share the list width
      if (recyclerView != null && recyclerView.getWidth() > 0) {
         ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
         // Example: a 1050-pixel list gives 150-pixel items, and any remainder of the division is
         // dropped.
         int width = this.recyclerView.getWidth() / 7;
         if (layoutParams.width != width) {
            layoutParams.width = width;
            itemView.setLayoutParams(layoutParams);
         }
      }

      ProgressBar progressBar = (ProgressBar) holder.getView(2131296968);
      TextView valueLabel = (TextView) holder.getView(2131296969);
      // A value of 130 fills the bar to 100 and -5 leaves it empty, while the label still shows
      // 130 or -5.
      int progress = Math.min(Math.max(bean.getValue(), 0), this.maxProgress);
      progressBar.setMax(this.maxProgress);
      progressBar.setProgress(progress);
      valueLabel.setText(String.valueOf(bean.getValue()));
      int maxProgress = this.maxProgress;
      progressBar.post(new ProgressLabelUpdater(this, progressBar, progress, maxProgress, valueLabel));
      String date = bean.getDate();
      String dateText = "";
      // Dates are parsed as year-month-day and shown as month/day; a null, empty or unparseable
      // date leaves the label empty.
      if (date != null && !date.isEmpty()) {
         Locale locale = Locale.CHINA;
         DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
         DateFormat outputFormat = new SimpleDateFormat("MM/dd", locale);
         try {
            dateText = outputFormat.format(inputFormat.parse(date));
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }
      holder.setText(2131296971, dateText);
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.recyclerView = recyclerView;
      recyclerView.addOnLayoutChangeListener(this.layoutListener);
   }

   @Override
   public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      recyclerView.removeOnLayoutChangeListener(this.layoutListener);
      // The field is cleared only if it refers to this list, so detaching from another list keeps
      // the current reference.
      if (this.recyclerView == recyclerView) {
         this.recyclerView = null;
      }

      super.onDetachedFromRecyclerView(recyclerView);
   }
}
