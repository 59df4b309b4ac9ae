package datepicker;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the date-picker popup. DatePickerWheelDialog fills the fields one by one after
 * looking the views up itself, so they are plain assignable fields.
 */
public final class DatePickerWheelBinding implements ViewBinding {
    /** The popup's root layout. */
    @Nullable
    public View root;
    @Nullable
    public View cancelView;
    @Nullable
    public View confirmView;
    @Nullable
    public View clearView;
    /** The date wheels. */
    @Nullable
    public View wheelLayout;
    /** The date wheels again, under the name the date-picker click listener reads. */
    @Nullable
    public View dateWheel;

    @Override
    public View getRoot() {
        return root;
    }
}
