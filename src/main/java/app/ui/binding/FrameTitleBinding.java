/*
 * Groups a LinearLayout root, a FrameLayout content area and a MyTitleView title bar, and can also
 * be used wherever an ActivityWordCollectAlbumDetailsBinding is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.core.widget.view.MyTitleView;
import databinding.ActivityWordCollectAlbumDetailsBinding;

/**
 * MyTitleView + FrameLayout内容区
 */
public final class FrameTitleBinding extends ActivityWordCollectAlbumDetailsBinding implements ViewBinding {


    @NonNull
    public final LinearLayout root;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final MyTitleView titleBar;

    public FrameTitleBinding(
            @NonNull LinearLayout root,
            @NonNull FrameLayout content,
            @NonNull MyTitleView titleBar) {
        // The superclass receives only the title bar. The root and the content area exist solely
        // in this class's fields.
        super(titleBar);
        this.root = root;
        this.content = content;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
