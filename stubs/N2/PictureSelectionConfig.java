// Stand-in for PictureSelector's selection settings (library not served; MineSettingActivity names
// them N2.PictureSelectionConfig).
package N2;

import callbacks.FragmentPermissionCallback;
import model.FloatPair;
import selector.SelectorConfig;

public class PictureSelectionConfig extends SelectorConfig {

    /** Crop aspect (x : y); the stand-in picker does not crop. */
    public FloatPair cropRatio;
    /** Told before the picker asks for permissions; the system picker needs none. */
    public FragmentPermissionCallback permissionListener;
}
