/*
 * Exposes the cover, the action row, the share row and the course list as final fields. It also
 * exposes the chapter, source, materials, PDF, share and word-count texts. The protected
 * constructor sets each field once from its argument. The class has no getRoot, so the concrete
 * subclass supplies the root and passes these views up, and code written against this type reads
 * them without knowing that subclass.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Names the article course page reads on ProfileBinding; ProfileBinding extends it.
 */
public abstract class ArticleCoursePageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout flCover;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final ShapeLinearLayout llShare;

    @NonNull
    public final RecyclerView rvCourse;

    @NonNull
    public final TextView tvChapterName;

    @NonNull
    public final TextView tvComeName;

    @NonNull
    public final TextView tvMaterials;

    @NonNull
    public final TextView tvPdf;

    @NonNull
    public final TextView tvShare;

    /**
     * Typed as ShapeTextView, unlike the other texts, so callers reach its shape-specific API
     * without a cast.
     */
    @NonNull
    public final ShapeTextView tvWordsNum;

    /**
     * Five parameters are plain TextViews, so the compiler cannot catch a subclass passing, for
     * example, tvPdf and tvShare swapped; keep the argument order in step with the field meanings.
     */
    protected ArticleCoursePageBinding(@NonNull FrameLayout flCover,
            @NonNull ShapeableImageView ivCover,
            @NonNull LinearLayout llActions,
            @NonNull ShapeLinearLayout llShare,
            @NonNull RecyclerView rvCourse,
            @NonNull TextView tvChapterName,
            @NonNull TextView tvComeName,
            @NonNull TextView tvMaterials,
            @NonNull TextView tvPdf,
            @NonNull TextView tvShare,
            @NonNull ShapeTextView tvWordsNum) {
        this.flCover = flCover;
        this.ivCover = ivCover;
        this.llActions = llActions;
        this.llShare = llShare;
        this.rvCourse = rvCourse;
        this.tvChapterName = tvChapterName;
        this.tvComeName = tvComeName;
        this.tvMaterials = tvMaterials;
        this.tvPdf = tvPdf;
        this.tvShare = tvShare;
        this.tvWordsNum = tvWordsNum;
    }
}
