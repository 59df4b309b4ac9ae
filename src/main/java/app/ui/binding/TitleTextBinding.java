/*
 * Wraps a LinearLayout root together with a MyTitleView title bar and an AppCompatTextView label.
 * The single constructor stores the three references as given, with the label before the title
 * bar. getRoot returns the root, and no inflation or ID lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.example.core.widget.view.MyTitleView;

/**
 * MyTitleView + TextView
 */
public final class TitleTextBinding implements ViewBinding {


    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final MyTitleView titleBar;

    public TitleTextBinding(@NonNull LinearLayout root, @NonNull AppCompatTextView label, @NonNull MyTitleView titleBar) {
        this.root = root;
        this.label = label;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
