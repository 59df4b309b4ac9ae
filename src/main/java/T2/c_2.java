/*
 * Callback that takes a PictureCommonFragment and an array of permission strings.
 */
package T2;

import com.luck.picture.lib.basic.PictureCommonFragment;

public interface c_2 {
    void c(PictureCommonFragment fragment, String[] permissions);
}
