package viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * The views of the chapter list popup (title, header, close icon, list, refresh layout).
 */
public final class PermissionRequest2 implements ViewBinding {
    public final ShapeLinearLayout rootView;
    public final View titleView;
    public final View contentLayout;
    public final View closeView;
    public final View recyclerView;
    public final View refreshLayout;
    /** The layout variant the views were found in. */
    public final int kind;

    public PermissionRequest2(ShapeLinearLayout rootView, View titleView, View contentLayout, View closeView,
                              View recyclerView, View refreshLayout, int kind) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.kind = kind;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
