// Stand-in for AndroidPicker's ModalDialog (library not served): a bottom dialog with a title bar
// (cancel, title, ok) above the content that a subclass supplies.
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ModalDialog extends Dialog {

    /** Cancel button. */
    public final TextView h;
    /** Title. */
    public final TextView i;
    /** OK button. */
    public final TextView j;
    protected final LinearLayout root;

    protected ModalDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        h = new TextView(activity);
        h.setText(android.R.string.cancel);
        i = new TextView(activity);
        i.setGravity(Gravity.CENTER);
        j = new TextView(activity);
        j.setText(android.R.string.ok);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        h.setPadding(pad, pad, pad, pad);
        j.setPadding(pad, pad, pad, pad);
        bar.addView(h);
        bar.addView(i, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(j);
        root.addView(bar);
        // Cancel only dismisses the dialog and calls no subclass hook, unlike the library's
        // ModalDialog, which also declares an abstract onCancel() for subclasses.
        h.setOnClickListener(v -> dismiss());
        j.setOnClickListener(v -> {
            onOk();
            dismiss();
        });
        setContentView(root);
    }

    /** Adds the content below the title bar. */
    protected void setBody(View body) {
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /** The OK button was pressed. */
    protected abstract void onOk();

    @Override
    public void show() {
        super.show();
        Window w = getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
