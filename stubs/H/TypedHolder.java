// Stand-in for PictureSelector's PictureSelectionModel (library not served; MineSettingActivity names
// it H.TypedHolder): builds one picker request and starts the picker activity for it.
package H;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import A3.TaggedDispatcher;
import N2.PictureSelectionConfig;
import callbacks.ListCallback;
import selector.SelectorConfigManager;

public class TypedHolder {

    public final PictureSelectionConfig config = new PictureSelectionConfig();
    private final TaggedDispatcher selector;

    public TypedHolder(TaggedDispatcher selector) {
        this.selector = selector;
        config.mode = 1;
    }

    /** Makes the derived settings agree with the ones the caller set. */
    public void applyDefaults() {
        config.isSingleSelection = config.selectionMode == 1;
        if (config.maxSelectNum < 1) config.maxSelectNum = 1;
    }

    /** Opens the picker; the picked media reach callback through onPermissionResult. */
    public void forResult(ListCallback callback) {
        Activity activity = selector.getActivity();
        if (activity == null) throw new NullPointerException("Activity cannot be null");
        config.isSingleSelection = config.selectionMode == 1;
        config.cropOffset = config.cropRatio;
        config.hasResultCallback = true;
        config.resultCallback = callback;
        SelectorConfigManager.getInstance().configs.add(config);
        activity.startActivity(new Intent(activity, PictureSelectorSupporterActivity.class));
    }
}
