/*
 * Shows collected words in two tabs, recent favorites (album 0) and albums, in a ViewPager2 bound
 * to a tab strip, with the header bar made visible. Page changes go to
 * WordCollectListPageChangeListener, and the title text and header bar get
 * WordCollectListClickListener modes 0 and 1. Side margins of the divider, the pager and the
 * footer follow the screen orientation at start and on each handled configuration change.
 */
package com.tellario.vision.ui.word;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.tellario.vision.R;
import com.tellario.vision.ui.word.fragment.WordCollectAlbumFragment;
import com.tellario.vision.ui.word.fragment.WordRecentFavoritesFragment;

import app.ui.binding.ViewPagerTabBinding;

import mvp.BasePresenter;

import pager.TabPagerAdapter;

/**
 * 生词本收藏列表页
 */
public class WordCollectListActivity extends BaseActivity<BasePresenter, ViewPagerTabBinding> {
    public TabPagerAdapter pagerAdapter;

    public boolean initialized = false;

    public int currentTabIndex;

    /** True while the title's edit action is on: both tabs show their selection checkboxes. */
    public boolean editMode;

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        return ViewPagerTabBinding.inflate(getLayoutInflater(), null);
    }

    @Override
    public final void initView() {
        // 按屏幕方向应用布局外边距
        applyLayoutMargins(getResources().getConfiguration());
        // 显示顶部栏
        binding.headerBar.setVisibility(View.VISIBLE);
        // 初始化viewpager2
        pagerAdapter = new TabPagerAdapter(this);
        // Tab 0 shows favorites for album id 0 and tab 1 shows the album list. The order of addTab
        // calls sets the tab indexes.
        pagerAdapter.addTab(WordRecentFavoritesFragment.newInstance(0), getString(R.string.str_word_collect_tabs_one));
        pagerAdapter.addTab(new WordCollectAlbumFragment(), getString(R.string.str_word_collect_tabs_two));
        binding.viewPager.setAdapter(pagerAdapter);
        // viewpager 与 tabLayout 绑定
        binding.tabLayout.setViewPager(binding.viewPager);
        // 设置预加载
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size());
        // view pager 页面改变监听
        binding.viewPager.registerOnPageChangeCallback(new WordCollectListPageChangeListener(this));

        binding.titleText.setOnClickListener(new WordCollectListClickListener(this, 0));
        binding.tabLayout.setOnTabSelectListener(new com.google.android.material.button.e(this, 10));
        binding.headerBar.setOnClickListener(new WordCollectListClickListener(this, 1));
    }

    /**设置指定视图的左右外边距。 */
    public static void applyMargins(View view, int leftMargin, int rightMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            if (marginLayoutParams.leftMargin != leftMargin || marginLayoutParams.rightMargin != rightMargin) {
                marginLayoutParams.leftMargin = leftMargin;
                marginLayoutParams.rightMargin = rightMargin;
                view.setLayoutParams(marginLayoutParams);
            }
        }
    }

    /**按屏幕方向设置左右外边距，横屏时留白，页脚按各自规则处理。 */
    public final void applyLayoutMargins(Configuration configuration) {
        boolean landscape;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) landscape = true; else landscape = false;
        int horizontal;
        if (landscape) horizontal = getResources().getDimensionPixelSize(R.dimen.padding_38); else horizontal = 0;
        applyMargins(binding.bottomDivider, horizontal, horizontal);
        applyMargins(binding.viewPager, horizontal, horizontal);
        int left;
        if (landscape) left = getResources().getDimensionPixelSize(R.dimen.padding_27); else left = 0;
        int right;
        if (landscape) right = getResources().getDimensionPixelSize(R.dimen.padding_33); else right = 0;
        applyMargins(binding.footerLayout, left, right);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs only when the activity handles the change itself rather than being recreated, so
        // margins follow the new orientation.
        applyLayoutMargins(newConfig);
    }
}
