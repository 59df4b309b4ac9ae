/*
 * Hosts a ShopFragment below a title bar and adds no screen logic of its own. createBinding
 * inflates the layout by hand and checks the fragment container and the title view in turn. If one
 * is missing, it throws a NullPointerException that names the first absent id. initView passes the
 * "goodsUrl" extra and type 1 to the fragment as arguments and adds it to that container. Event
 * code 12 closes the screen, and every resume reports View.VISIBLE to NorlaLioManager.
 */
package com.tellario.vision.ui.mine;

import app.norlalio.NorlaLioManager;

import mvp.BasePresenter;

import app.tag.TaggedValue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.widget.view.MyTitleView;
import com.tellario.vision.ui.fragment.ShopFragment;

import app.ui.binding.TitleBarBinding;

/**
 * 商城
 */

public class ShopActivity extends BaseActivity<BasePresenter, TitleBarBinding> {
    @Override
    public final BasePresenter createPresenter() {
        // This screen creates no presenter, and nothing in this class reads one.
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131492910, null, false);
        // missingId always holds the id being checked, so the error names the first view that is
        // absent. For example, if the container exists but the title view does not, the message
        // names the resource for 2131297850.
        int missingId = 2131297645;
        // The container is only checked here, not stored in the binding; initView later adds the
        // fragment to this same id.
        if ((FrameLayout) ViewBindings.findChildViewById(view, 2131297645) != null) {
            missingId = 2131297850;
            MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
            if (titleView != null) {
                return new TitleBarBinding((LinearLayout) view, titleView);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final void initView() {
        Intent mIntent = getIntent();
        // May be null when the extra is absent; it is passed to the fragment unchanged.
        String goods_url = mIntent.getStringExtra("goodsUrl");
        binding.titleBar.setTitle(getString(2131886821));
        binding.titleBar.setLeftViewListener(v -> finish());
        FragmentManager mFragmentManager = getSupportFragmentManager();
        //开启一个事务
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        //创建Fragment，并添加到FragmentTranslation中
        Fragment mFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putString("url", goods_url);
        mFragment.setArguments(bundle);
        // Adds to the container id checked in createBinding; commit schedules the transaction
        // rather than running it at once.
        mFragmentTransaction.add(2131297645, mFragment).commit();
    }

    @Override
    public final void handleEvent(TaggedValue value) {
        switch (value.code) {
            // Code 12 closes the screen; every other event code is ignored.
            case 12:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, not only the first show.
        NorlaLioManager.getInstance().onVisibilityChanged(View.VISIBLE);
    }
}
