/*
 * Handles a tap on one row of the listen settings popup. It records the row index on the dialog,
 * then flips or sets the matching setting field and stores it through SettingsStore. Finally it
 * redraws all five check icons from the dialog's fields, so the icons always match the stored
 * values. Any index outside 0 to 4 closes the dialog instead.
 */
package app.ui.listen;

import android.view.View;

import com.tellario.vision.R;
import com.tellario.vision.ui.listen.dialog.ListenTextSetDialog;

import app.util.SettingsStore;

/**
 * A row of the listen settings popup, by index (the legend of ListenTextSetDialog.selectedIndex):
 * 0 auto next, 1 video version, 2 show Chinese (each toggles and is stored at once), 3 line mode,
 * 4 paragraph mode (listenModelStyle 1 / 0), 5 reward and 6 subscribe (close the popup, whose
 * listener then gets the index).
 */
public final class ListenOptionClickListener implements View.OnClickListener {
    public final ListenTextSetDialog dialog;
    public final int index;

    public ListenOptionClickListener(ListenTextSetDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ListenTextSetDialog d = dialog;
        // Set before the switch, so the dialog holds the index even when the default branch
        // dismisses it.
        d.selectedIndex = index;
        switch (index) {
            case 0:
                // Toggle: 1 becomes 0 and any other value becomes 1; the same rule applies to rows
                // 1 and 2.
                d.autoNext = d.autoNext == 1 ? 0 : 1;
                SettingsStore.putValue("listenAutoNext", d.autoNext);
                break;
            case 1:
                d.showVideo = d.showVideo == 1 ? 0 : 1;
                SettingsStore.putValue("listenShowVideo", d.showVideo);
                break;
            case 2:
                d.showChinese = d.showChinese == 1 ? 0 : 1;
                SettingsStore.putValue("listenShowChinese", d.showChinese);
                break;
            case 3:
            case 4:
                // Rows 3 and 4 share one field: tapping 3 stores 1 and tapping 4 stores 0. Exactly
                // one of the two mode icons below then shows checked.
                d.modelStyle = index == 3 ? 1 : 0;
                SettingsStore.putValue("listenModelStyle", d.modelStyle);
                break;
            default:
                d.dismiss();
                // Returns at once, so no icons are redrawn for the dismissed popup.
                return;
        }
        // When binding is null, the value has still been stored; only the icons are left as they
        // were.
        if (d.binding != null) {
            d.binding.autoNextCheck.setImageResource(d.autoNext == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
            d.binding.showVideoCheck.setImageResource(d.showVideo == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
            d.binding.showChineseCheck.setImageResource(d.showChinese == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
            d.binding.lineModeCheck.setImageResource(d.modelStyle == 1 ? R.drawable.ic_check : R.drawable.ic_uncheck);
            d.binding.paragraphModeCheck.setImageResource(d.modelStyle == 0 ? R.drawable.ic_check : R.drawable.ic_uncheck);
        }
    }
}
