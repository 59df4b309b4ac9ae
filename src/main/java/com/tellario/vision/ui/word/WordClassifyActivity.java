/*
 * Shows a two-tab page, word book and collect, in a ViewPager2, passing the incoming jumpType to
 * both fragments as "type". The view binding is built by looking up each required child by id and
 * failing with that id's resource name when one is missing. Content padding follows the
 * orientation, and the page closes when a request-code-1 result comes back OK.
 */
package com.tellario.vision.ui.word;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseActivity;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.tellario.vision.R;
import com.tellario.vision.ui.word.fragment.WordClassifyBookFragment;
import com.tellario.vision.ui.word.fragment.WordClassifyCollectFragment;

import app.ui.binding.WordClassifyBinding;

import mvp.BasePresenter;

import pager.TabPagerAdapter;

/**
 * 分类页
 */
public class WordClassifyActivity extends BaseActivity<BasePresenter, WordClassifyBinding> {
    /**
     * 默认跳转类型
     */
    public static final int DEFAULT_JUMP_TYPE = 0;

    @Override
    public final BasePresenter createPresenter() {
        // The page has no presenter.
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493209, null, false);
        // id is updated just before each lookup, so on failure it names the first missing view.
        // For example, if backLayout is found but the line view is not, the message names the
        // resource for 2131298099.
        int id = 2131296531;
        RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296531);
        if (backLayout != null) {
            id = 2131298099;
            View lineView = ViewBindings.findChildViewById(view, 2131298099);
            if (lineView != null) {
                id = 2131298200;
                AppCompatImageView backIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131298200);
                if (backIcon != null) {
                    id = 2131298201;
                    SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view,
                            2131298201);
                    if (tabLayout != null) {
                        id = 2131298202;
                        RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131298202);
                        if (contentLayout != null) {
                            id = 2131298203;
                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131298203);
                            if (viewPager != null) {
                                // The root view is cast to LinearLayout, so the layout's root must
                                // be one.
                                return new WordClassifyBinding((LinearLayout) view, backLayout, lineView, backIcon, tabLayout, contentLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // 横屏时内容区横向留白
        applyContentPadding(getResources().getConfiguration());
        // 跳转类型
        int jumpType = getIntent().getIntExtra("jumpType",DEFAULT_JUMP_TYPE);

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);
        Fragment fragment1 = new WordClassifyBookFragment();
        // Each fragment gets its own Bundle holding the same jumpType.
        Bundle bundle = new Bundle();
        bundle.putInt("type", jumpType);
        fragment1.setArguments(bundle);
        pagerAdapter.addTab(fragment1, getString(R.string.str_word_book_title));
        Fragment fragment2 = new WordClassifyCollectFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", jumpType);
        fragment2.setArguments(bundle2);
        pagerAdapter.addTab(fragment2, getString(R.string.str_word_classify_collect_title));
        binding.viewPager.setAdapter(pagerAdapter);
        // 设置预加载
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size());
        // viewpager 与 tabLayout 绑定
        binding.tabLayout.setViewPager(binding.viewPager);

        binding.backLayout.setOnClickListener(new WordClassifyClickListener(this, 0));
        binding.backIcon.setOnClickListener(new WordClassifyClickListener(this, 1));
    }

    /**按屏幕方向设置内容区左右内边距，横屏时留白。 */
    public final void applyContentPadding(Configuration configuration) {
        int horizontal;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_30); else horizontal = 0;
        binding.contentLayout.setPadding(horizontal, binding.contentLayout.getPaddingTop(), horizontal, binding.contentLayout.getPaddingBottom());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1 that returned RESULT_OK closes this page. Every other
        // result is passed to super and otherwise ignored.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // 关闭当前页面
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyContentPadding(newConfig);
    }
}
