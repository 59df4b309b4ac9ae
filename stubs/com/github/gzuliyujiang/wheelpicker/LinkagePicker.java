// Stand-in for AndroidPicker's LinkagePicker (library not served): a bottom dialog holding three
// linked wheels (n); the picked items are read from n.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

public class LinkagePicker extends ModalDialog {
    /** The wheels. */
    public final LinkageWheelLayout n;

    public LinkagePicker(Activity activity) {
        super(activity);
        n = new LinkageWheelLayout(activity);
        setBody(n);
    }

    /** OK closes the dialog; the selection stays readable from {@link #n}. */
    @Override
    protected void onOk() {
    }
}
