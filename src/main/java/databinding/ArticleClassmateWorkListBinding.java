/*
 * Holds the views of the classmates' works list: a refresh layout that also serves as root, an
 * image, two texts, a framed work area, a recycler list and an empty-state binding. Part of these
 * views also goes up to the ClassmateWorkBinding base.
 */
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import binding.ClassmateWorkBinding;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import common.IncludeEmptyBinding;

/**
 * Binding of the classmates' works list.
 */
public final class ArticleClassmateWorkListBinding extends ClassmateWorkBinding {
    /**
     * The same object is passed to the base class and returned by getRoot.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvStarNum;

    @NonNull
    public final ShapeFrameLayout userWorkLayout;

    @NonNull
    public final IncludeEmptyBinding emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public ArticleClassmateWorkListBinding(@NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppCompatImageView imageView,
            @NonNull TextView textView,
            @NonNull TextView tvStarNum,
            @NonNull ShapeFrameLayout userWorkLayout,
            @NonNull IncludeEmptyBinding emptyLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout6) {
        // The base receives only the refresh layout, image, text and work frame; tvStarNum,
        // emptyLayout and recyclerView exist only on this subclass, so code typed against the base
        // cannot reach them.
        super(refreshLayout, imageView, textView, userWorkLayout);
        this.refreshLayout = refreshLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.tvStarNum = tvStarNum;
        this.userWorkLayout = userWorkLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The refresh layout wraps the page, so it is the view handed back as root.
        return refreshLayout;
    }
}
