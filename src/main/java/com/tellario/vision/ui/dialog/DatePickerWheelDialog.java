/*
 * Shows a bottom popup with a date wheel whose range and starting selection come from three date
 * strings held in public fields. When m() builds the content, it looks up the cancel, confirm and
 * clear views and the wheel. If any of them is missing it throws with that view's resource name.
 * Otherwise it turns each valid string into a wheel value and wires the three buttons to one
 * listener class, told apart by an index. The picked-date callback is only stored here.
 */
package com.tellario.vision.ui.dialog;

import datepicker.DatePickerWheelBinding;

import app.norlalio.DatePickerClickListener;
import app.norlalio.ItemActionListener;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.lxj.xpopup.core.BottomPopupView;

import app.util.TimeUtils;

import j1.f;

import java.util.Calendar;
import java.util.Date;

public class DatePickerWheelDialog extends BottomPopupView {
    /**
     * Read once, inside m(), so it must be set before the content is built. A string that fails
     * TimeUtils.isValidDate falls back to f.d().
     */
    public String selectedDate;
    /**
     * Lower bound of the wheel range, read in m() with the same fallback as selectedDate.
     */
    public String minDate;
    /**
     * Upper bound of the wheel range, read in m() with the same fallback as selectedDate.
     */
    public String maxDate;
    public ItemActionListener onDatePickedListener;
    /**
     * Stays null until m() has found every required view. It holds the same wheel under both
     * wheelLayout and dateWheel.
     */
    public DatePickerWheelBinding binding;

    public DatePickerWheelDialog(@NonNull Context context) {
        super(context);
    }

    public DatePickerWheelDialog(Context context, int ignored) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131492983;
    }

    @Override
    public final void m() {
        // The fields are copied into locals first, so all three strings are read together before
        // the view lookups.
        String dateStr = selectedDate;
        String maxStr = maxDate;
        String minStr = minDate;
        View popupImplView = getPopupImplView();
        // missingId always holds the id of the view being looked up next. When a lookup returns
        // null, the throw at the end reports exactly that view.
        int missingId = 2131296692;
        AppCompatTextView cancelView = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131296692);
        if (cancelView != null) {
            missingId = 2131296693;
            AppCompatTextView confirmView = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131296693);
            if (confirmView != null) {
                missingId = 2131296694;
                AppCompatTextView clearView = (AppCompatTextView) ViewBindings.findChildViewById(popupImplView, 2131296694);
                if (clearView != null) {
                    missingId = 2131296695;
                    DateWheelLayout wheelLayout = (DateWheelLayout) ViewBindings.findChildViewById(popupImplView, 2131296695);
                    if (wheelLayout != null) {
                        DatePickerWheelBinding viewBinding = new DatePickerWheelBinding();
                        // The popup root is cast to ShapeLinearLayout, so the layout's top-level
                        // view must be of that type or this throws ClassCastException.
                        viewBinding.root = (ShapeLinearLayout) popupImplView;
                        viewBinding.cancelView = cancelView;
                        viewBinding.confirmView = confirmView;
                        viewBinding.clearView = clearView;
                        viewBinding.wheelLayout = wheelLayout;
                        viewBinding.dateWheel = wheelLayout;
                        binding = viewBinding;
                        f min1, max1, sel;
                        Date minDt;
                        // Each string is parsed to a Date, moved into a Calendar and converted
                        // with f.b. For example, an unparsable minDate with a valid maxDate takes
                        // f.d() for the lower bound but the parsed date for the upper.
                        if (TimeUtils.isValidDate(minStr)) {
                            minDt = TimeUtils.parseDate(minStr);
                            Calendar c = Calendar.getInstance();
                            c.setTime(minDt);
                            min1 = f.b(c);
                        } else {
                            min1 = f.d();
                        }
                        Date maxDt;
                        if (TimeUtils.isValidDate(maxStr)) {
                            maxDt = TimeUtils.parseDate(maxStr);
                            Calendar c = Calendar.getInstance();
                            c.setTime(maxDt);
                            max1 = f.b(c);
                        } else {
                            max1 = f.d();
                        }
                        Date selDt;
                        if (TimeUtils.isValidDate(dateStr)) {
                            selDt = TimeUtils.parseDate(dateStr);
                            Calendar c = Calendar.getInstance();
                            c.setTime(selDt);
                            sel = f.b(c);
                        } else {
                            sel = f.d();
                        }
                        ((DateWheelLayout) binding.wheelLayout).setDateFormatter(new k1.f());
                        ((DateWheelLayout) binding.wheelLayout).setRange(min1, max1, sel);
                        ((AppCompatTextView) binding.confirmView).setOnClickListener(new DatePickerClickListener(this, 0));
                        ((AppCompatTextView) binding.clearView).setOnClickListener(new DatePickerClickListener(this, 1));
                        ((AppCompatTextView) binding.cancelView).setOnClickListener(new DatePickerClickListener(this, 2));
                        // Reached only when all four lookups succeeded. Falling out of the nested
                        // ifs means one of them returned null.
                        return;
                    }
                }
            }
        }
        // Converts the numeric id into its resource name, so the exception names the missing view.
        String resName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnDatePickedSelectListener(ItemActionListener listener) {
        onDatePickedListener = listener;
    }

}
