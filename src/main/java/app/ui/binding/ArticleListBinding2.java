/*
 * Holds the article list page's views as final fields that the constructor sets once, with the
 * pull-to-refresh layout as the root that getRoot returns. The featured block groups a cover image
 * and a chapter label. The empty block is held as its included binding, and bannerImage is a
 * second name for the cover image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import widget.EmptyViewBinding;

/**
 * Binding of an article list page (featured chapter on top, the list, an empty block).
 */
public final class ArticleListBinding2 implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeTextView chapterText;

    @NonNull
    public final FrameLayout featuredLayout;

    /**
     * An included layout's binding rather than a view; its root and children are reached through
     * this object.
     */
    @NonNull
    public final EmptyViewBinding emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    /** The same view as coverImage, under the name some callers use. */
    @NonNull
    public final ShapeableImageView bannerImage;

    public ArticleListBinding2(@NonNull SmartRefreshLayout refreshLayout,
            @NonNull ShapeableImageView coverImage,
            @NonNull ShapeTextView chapterText,
            @NonNull FrameLayout featuredLayout,
            @NonNull EmptyViewBinding emptyView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout5) {
        this.refreshLayout = refreshLayout;
        this.coverImage = coverImage;
        this.chapterText = chapterText;
        this.featuredLayout = featuredLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        // Both names hold one image view, so loading an image through bannerImage also changes
        // what coverImage shows.
        this.bannerImage = coverImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return refreshLayout;
    }
}
