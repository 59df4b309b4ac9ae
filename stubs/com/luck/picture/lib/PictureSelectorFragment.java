// Stand-in for PictureSelector's PictureSelectorFragment (library not served): the gallery page.
// The stand-in picker uses the system picker, so this page only keeps the album list it is given.
package com.luck.picture.lib;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectorFragment extends PictureCommonFragment {

    /** The albums found on the device. */
    public final List<LocalMediaFolder> folders = new ArrayList<>();

    /** The album list was loaded. */
    @SuppressWarnings("unchecked")
    public void h0(ArrayList folderList) {
        folders.clear();
        if (folderList != null) folders.addAll(folderList);
    }

    /** The permission explanation closed: the page leaves when storage access is still missing. */
    public void a0() {
        if (isAdded() && folders.isEmpty()) P();
    }

    /** The camera button: the stand-in has no camera page, so the picker is left. */
    public void A() {
        P();
    }
}
