/*
 * Pairs a LinearLayout root with a MyTitleView title bar. The constructor only stores both, and
 * getRoot returns the root, so callers locate the title bar themselves before constructing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.core.widget.view.MyTitleView;

/**
 * MyTitleView
 */
public final class TitleBarBinding implements ViewBinding {


    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MyTitleView titleBar;

    public TitleBarBinding(
            @NonNull LinearLayout root,
            @NonNull MyTitleView titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
