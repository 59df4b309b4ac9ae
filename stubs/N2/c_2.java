// Stand-in for PictureSelector's selection settings under their obfuscated field names (library not
// served; FeedBackPushActivity names them N2.c_2).
package N2;

import selector.SelectorConfig;

public class c_2 extends SelectorConfig {

    /** Media kind as the caller sets it (0 in the app's only use). */
    public int o;
    /** Selection mode: 1 single, 2 multiple. */
    public int i = 2;
    /** Maximum number of files. */
    public int j = 9;
    /** The app's cache clean-up object. */
    public Object W;
    /** The app's clean-up action, kept only while {@link #O} is set. */
    public Object Y;
    public boolean O;

    /** Copies the short-named settings onto the ones the picker reads. */
    public void syncToSelection() {
        selectionMode = i;
        maxSelectNum = j;
        isSingleSelection = i == 1;
        poolConfig = W;
    }
}
