package callbacks;

import com.luck.picture.lib.basic.PictureCommonFragment;

/**
 * Called by the picture picker before it asks for permissions.
 */
public interface FragmentPermissionCallback {
    /** The picture picker (fragment) needs these permissions: explain them before it asks. */
    void onPermissions(PictureCommonFragment fragment, String[] permissions);
}
