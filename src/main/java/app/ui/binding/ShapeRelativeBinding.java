/*
 * Binds three existing views: the constructor stores a root RelativeLayout, an inner
 * RelativeLayout and a ShapeLinearLayout in final fields, and getRoot returns the root so the
 * object can act as a ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

public final class ShapeRelativeBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final ShapeLinearLayout shapeLayout;

    public ShapeRelativeBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout contentLayout,
            @NonNull ShapeLinearLayout shapeLayout) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.shapeLayout = shapeLayout;
    }

    @Override
    @NonNull public View getRoot() {
        return rootLayout;
    }
}
