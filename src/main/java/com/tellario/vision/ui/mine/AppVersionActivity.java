/*
 * Shows the app's version as the letter V followed by the version string, on a screen with a title
 * bar whose left view gets a TaggedDispatcher listener. The view binding is built by hand, and no
 * presenter is created.
 */
package com.tellario.vision.ui.mine;

import app.ui.adapter.TaggedDispatcher;

import mvp.BasePresenter;

import app.util.FileUtils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.widget.view.MyTitleView;

import app.ui.binding.TitleTextBinding;

public class AppVersionActivity extends BaseActivity<BasePresenter, TitleTextBinding> {

    @android.annotation.SuppressLint("SetTextI18n")
    @Override
    public final void initView() {
        String versionName = FileUtils.getAppVersion(activity);
        // Example: a version string of 2.3.1 is displayed as V2.3.1.
        binding.label.setText("V".concat(versionName));
        binding.titleBar.setLeftViewListener(new TaggedDispatcher(this, 23));
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131492916, null, false);
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception below names that view rather than a generic failure.
        int missingId = 2131296368;
        AppCompatTextView versionText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296368);
        if (versionText != null) {
            missingId = 2131297850;
            MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
            if (titleView != null) {
                return new TitleTextBinding((LinearLayout) view, versionText, titleView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
