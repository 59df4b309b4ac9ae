package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;

/**
 * Binding type of the word-album details page under the name its listener uses; FrameTitleBinding extends it.
 */
public abstract class ActivityWordCollectAlbumDetailsBinding implements ViewBinding {
    @NonNull
    public final MyTitleView titleBar;

    protected ActivityWordCollectAlbumDetailsBinding(@NonNull MyTitleView titleBar) {
        this.titleBar = titleBar;
    }
}
