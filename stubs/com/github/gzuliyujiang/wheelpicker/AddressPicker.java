// Stand-in for AndroidPicker's AddressPicker (library not served): the linkage picker for province,
// city and county; its address data is loaded in the background and then set on the wheels.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

public class AddressPicker extends LinkagePicker {
    public AddressPicker(Activity activity) {
        super(activity);
    }
}
