// Stand-in for AndroidPicker's DateWheelLayout (library not served): year, month and day wheels
// built from NumberPickers, kept inside a start..end range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

import java.util.Calendar;

import j1.f;

/**
 * All three wheels are always shown, with no text labels. The library's layout also has a date
 * mode that can drop the year or the day wheel, and it can set labels.
 */
public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateFormatter formatter;
    private f start;
    private f end;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((p, o, n) -> refreshMonthsAndDays());
        monthWheel.setOnValueChangedListener((p, o, n) -> refreshDays());
        f today = f.d();
        setRange(new f(today.getYear() - 100, 1, 1), new f(today.getYear() + 100, 12, 31), today);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        refreshYears(getSelectedYear());
    }

    /** Sets the allowed range and selects the default date (clamped into the range). */
    public void setRange(f startValue, f endValue, f defaultValue) {
        f s = startValue != null ? startValue : f.d();
        f e = endValue != null ? endValue : s;
        if (e.toValue() < s.toValue()) {
            f t = s;
            s = e;
            e = t;
        }
        start = s;
        end = e;
        f sel = defaultValue != null ? defaultValue : s;
        if (sel.toValue() < s.toValue()) sel = s;
        if (sel.toValue() > e.toValue()) sel = e;
        refreshYears(sel.getYear());
        monthWheel.setValue(sel.getMonth());
        refreshMonthsAndDays();
        monthWheel.setValue(Math.max(monthWheel.getMinValue(), Math.min(sel.getMonth(), monthWheel.getMaxValue())));
        refreshDays();
        dayWheel.setValue(Math.max(dayWheel.getMinValue(), Math.min(sel.getDay(), dayWheel.getMaxValue())));
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    private void refreshYears(int selected) {
        if (start == null) return;
        setBounds(yearWheel, start.getYear(), end.getYear(), selected, 0);
    }

    private void refreshMonthsAndDays() {
        int year = getSelectedYear();
        int min = year == start.getYear() ? start.getMonth() : 1;
        int max = year == end.getYear() ? end.getMonth() : 12;
        setBounds(monthWheel, min, max, monthWheel.getValue(), 1);
        refreshDays();
    }

    private void refreshDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int min = (year == start.getYear() && month == start.getMonth()) ? start.getDay() : 1;
        int max = (year == end.getYear() && month == end.getMonth())
                ? end.getDay() : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(dayWheel, min, Math.max(min, max), dayWheel.getValue(), 2);
    }

    /** kind: 0 year, 1 month, 2 day (for the labels). */
    private void setBounds(NumberPicker wheel, int min, int max, int selected, int kind) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        if (formatter != null) {
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) {
                labels[v - min] = kind == 0 ? formatter.formatYear(v)
                        : kind == 1 ? formatter.formatMonth(v) : formatter.formatDay(v);
            }
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(Math.max(min, Math.min(selected, max)));
    }
}
