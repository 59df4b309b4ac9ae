/*
 * Handles a date-picker dialog's buttons according to mode. Mode 0 only calls c, mode 1 applies
 * the date chosen on the wheel, and any other value clears the date filter. Both data paths reach
 * an ArticleLearningStatisticsActivity through the dialog's onDatePickedListener, which must be an
 * ArticleStatisticsItemListener. They then update that activity's labels and period date, reload
 * through loadLookHistory, and finally call c on the dialog.
 */
package app.norlalio;

import android.view.View;

import app.ui.binding.ArticleLearningStatisticsBinding;

import app.helper.ObjectHelper;
import progress.ProgressHelper;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.tellario.vision.ui.article.ArticleLearningStatisticsActivity;
import com.tellario.vision.ui.article.ArticleStatisticsItemListener;
import com.tellario.vision.ui.dialog.DatePickerWheelDialog;

public final class DatePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final DatePickerWheelDialog dialog;

    public DatePickerClickListener(DatePickerWheelDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
		case 0: {
	        dialog.c();
	        break;
		}
		case 1: {
		    DatePickerWheelDialog pickerDialog = (DatePickerWheelDialog) dialog;
		    int curYear = ((DateWheelLayout) pickerDialog.binding.dateWheel).getSelectedYear();
		    int curMonth = ((DateWheelLayout) pickerDialog.binding.dateWheel).getSelectedMonth();
		    int curDay = ((DateWheelLayout) pickerDialog.binding.dateWheel).getSelectedDay();
		    // Joins year, month and day with hyphens; a month or day below 10 passes through
		    // ObjectHelper.padLeft with "0", and larger values are appended as plain numbers.
		    String date = curYear +
		            "-" +
		            (curMonth < 10 ? ObjectHelper.padLeft(curMonth, "0") : curMonth) +
		            "-" +
		            (curDay < 10 ? ObjectHelper.padLeft(curDay, "0") : curDay);
		    ItemActionListener listener = pickerDialog.onDatePickedListener;
		    // With no listener, only c runs.
		    if (listener != null) {
		       ArticleLearningStatisticsActivity activity = ((ArticleStatisticsItemListener) listener).activity;
		       ProgressHelper.hide(activity);
				int pt = activity.periodType;
				// periodType 1 stores the date in weekDate and 2 stores it in monthDate; any other
				// value stores neither, but the labels and the filter are still updated.
				if (pt == 1) {
					activity.weekDate = date;
				} else if (pt == 2) {
					activity.monthDate = date;
				}
				((ArticleLearningStatisticsBinding) activity.binding).dateLabel.setText(date);
				((ArticleLearningStatisticsBinding) activity.binding).dateValue.setText(date);
				// Filters by the new date before reloading the history.
				activity.filterByDate(date);
				activity.loadLookHistory();
		    }
		    pickerDialog.c();
		    break;
		}
		default: {
		    DatePickerWheelDialog pickerDialog = (DatePickerWheelDialog) dialog;
		    ItemActionListener listener = pickerDialog.onDatePickedListener;
		    if (listener != null) {
		        ArticleLearningStatisticsActivity activity = ((ArticleStatisticsItemListener) listener).activity;
		        ProgressHelper.hide(activity);
				((ArticleLearningStatisticsBinding) activity.binding).dateLabel.setText(activity.getString(2131886209));
				((ArticleLearningStatisticsBinding) activity.binding).dateValue.setText(activity.getString(2131886209));
				// Both labels show a string resource, and the full dataList is displayed again
				// before the period date is emptied.
				activity.updateDisplayList(activity.dataList);
				int pt = activity.periodType;
				if (pt == 1) {
					activity.weekDate = "";
				} else if (pt == 2) {
					activity.monthDate = "";
				}
				activity.loadLookHistory();
		    }
		    pickerDialog.c();
		    break;
		}
		}
    }
}
