// Stand-in for PictureSelector's PictureSelectorSystemFragment (library not served): the page that
// hands picking to the system picker; the stand-in activity does that itself.
package com.luck.picture.lib;

import com.luck.picture.lib.basic.PictureCommonFragment;

public class PictureSelectorSystemFragment extends PictureCommonFragment {

    /** The permission explanation closed without access: the picker is left. */
    public void Z() {
        P();
    }
}
