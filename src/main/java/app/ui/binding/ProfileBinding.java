/*
 * Collects the avatar, name, badge, text rows, tag and RecyclerView of a LinearLayout-rooted
 * layout, and can also serve as an ArticleCoursePageBinding. The constructor forwards eleven views
 * to the superclass in that type's own order. It then keeps all twelve, root included, in final
 * fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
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
 * 头像(ShapeableImageView) + RecyclerView
 */
public final class ProfileBinding extends ArticleCoursePageBinding implements ViewBinding {


    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ShapeLinearLayout badge;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final LinearLayout info;
    @NonNull
    public final TextView meta;
    @NonNull
    public final ShapeTextView tag;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView lastText;
    @NonNull
    public final RecyclerView list;

    /**
     * Parameter order and superclass order differ. For example, frame is the third parameter but
     * the first argument passed up, and name moves from fifth to tenth. The four TextView
     * parameters (subtitle, meta, countText, lastText) share a type, so reordering them compiles
     * silently but mismatches the views.
     */
    public ProfileBinding(
            @NonNull LinearLayout root,
            @NonNull ShapeableImageView avatar,
            @NonNull FrameLayout frame,
            @NonNull ShapeLinearLayout badge,
            @NonNull AppCompatTextView name,
            @NonNull TextView subtitle,
            @NonNull LinearLayout info,
            @NonNull TextView meta,
            @NonNull ShapeTextView tag,
            @NonNull TextView countText,
            @NonNull TextView lastText,
            @NonNull RecyclerView list) {
        // ArticleCourseFragment passes (.., tvShare, tvComeName, llActions, tvChapterName, tvWordsNum, tvMaterials, tvPdf, rvCourse).
        super(frame, avatar, info, badge, list, meta, subtitle, countText, lastText, name, tag);
        // root is the only view not passed to the superclass.
        this.root = root;
        this.avatar = avatar;
        this.frame = frame;
        this.badge = badge;
        this.name = name;
        this.subtitle = subtitle;
        this.info = info;
        this.meta = meta;
        this.tag = tag;
        this.countText = countText;
        this.lastText = lastText;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
