/*
 * Holds a LinearLayout root and two ShapeLinearLayout buttons that the caller finds and passes in.
 * getRoot returns that root to meet the ViewBinding contract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * 双ShapeLinearLayout按钮
 */
public final class DualShapeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ShapeLinearLayout leftButton;
    @NonNull
    public final ShapeLinearLayout rightButton;

    /**
     * Only stores the three references. It does no ID lookup or null check of its own, so the
     * caller must pass views it has already located.
     */
    public DualShapeBinding(
            @NonNull LinearLayout root,
            @NonNull ShapeLinearLayout leftButton,
            @NonNull ShapeLinearLayout rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
