// Stand-in for PictureSelector's PictureSelectionModel under its obfuscated names (library not
// served; FeedBackPushActivity names it H.b_2): builds one picker request and starts the picker.
package H;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import A3.TaggedDispatcher;
import N2.c_2;
import callbacks.ListCallback;
import selector.SelectorConfigManager;

public class b_2 {

    /** The request's settings (an N2.c_2). */
    public final Object c = new c_2();
    private final TaggedDispatcher selector;

    public b_2(TaggedDispatcher selector) {
        this.selector = selector;
        ((c_2) c).mode = 1;
    }

    /** Makes the derived settings agree with the ones the caller set. */
    public void r() {
        c_2 config = (c_2) c;
        config.isSingleSelection = config.i == 1;
    }

    /** Opens the picker; the picked media reach callback through onPermissionResult. */
    public void q(ListCallback callback) {
        Activity activity = selector.getActivity();
        if (activity == null) throw new NullPointerException("Activity cannot be null");
        c_2 config = (c_2) c;
        config.syncToSelection();
        config.hasResultCallback = true;
        config.resultCallback = callback;
        SelectorConfigManager.getInstance().configs.add(config);
        activity.startActivity(new Intent(activity, PictureSelectorSupporterActivity.class));
    }
}
