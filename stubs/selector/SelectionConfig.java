// Stand-in for PictureSelector's selection settings (library not served; the app's files name them
// selector.SelectionConfig): what one picker request asks for and whom it answers.
package selector;

import callbacks.ListCallback;
import model.FloatPair;

public class SelectionConfig {

    /** Media kind: 0 all, 1 images, 2 videos, 3 audio. */
    public int mode = 1;
    public int maxSelectNum = 9;
    public int minSelectNum;
    /** 1 single, 2 multiple (the library's selectionMode). */
    public int selectionMode = 2;
    /** Same setting under the name some files use. */
    public int selectMode;
    public boolean isSingleSelection;
    /** Crop aspect (x : y); null for no crop. The stand-in does not crop: it hands back the source. */
    public FloatPair cropOffset;
    /** Cache clean-up hook of the app (kept for the request, not run by the stand-in). */
    public Object poolConfig;
    /** Image loader for thumbnails; the system picker draws its own, so it is only checked. */
    public Object imageEngine;
    public PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
    public Object extraOption;
    public boolean hasResultCallback;
    /** Hears the picked media (as an ArrayList of LocalMedia) through onPermissionResult. */
    public ListCallback resultCallback;
}
