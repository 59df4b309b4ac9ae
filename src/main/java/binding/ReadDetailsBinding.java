/*
 * Holds eight views of the read-along details page, every one passed in by a subclass and stored
 * unchanged; nothing is looked up under a root, and getRoot is left to the subclass.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.example.core.widget.view.MyTitleView;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

/**
 * Binding type of the read-along details page under the name its handler uses.
 */
public abstract class ReadDetailsBinding implements ViewBinding {
    @NonNull
    public final ShapeTextView actionButton;

    @NonNull
    public final LinearLayout audioLayout;

    @NonNull
    public final TextView bookNameText;

    @NonNull
    public final TextView chapterNameText;

    @NonNull
    public final ShapeableImageView coverImage;

    /**
     * Typed as the library SuperPlayerView, not the locking subclass used by the article player
     * page binding.
     */
    @NonNull
    public final SuperPlayerView superPlayerView;

    @NonNull
    public final MyTitleView titleBar;

    @NonNull
    public final FrameLayout videoLayout;

    /**
     * Argument order matches field order; because several arguments share a type, swapping two
     * TextViews or two layouts still compiles but binds the wrong view.
     */
    protected ReadDetailsBinding(@NonNull ShapeTextView actionButton,
            @NonNull LinearLayout audioLayout,
            @NonNull TextView bookNameText,
            @NonNull TextView chapterNameText,
            @NonNull ShapeableImageView coverImage,
            @NonNull SuperPlayerView superPlayerView,
            @NonNull MyTitleView titleBar,
            @NonNull FrameLayout videoLayout) {
        this.actionButton = actionButton;
        this.audioLayout = audioLayout;
        this.bookNameText = bookNameText;
        this.chapterNameText = chapterNameText;
        this.coverImage = coverImage;
        this.superPlayerView = superPlayerView;
        this.titleBar = titleBar;
        this.videoLayout = videoLayout;
    }
}
