/*
 * Builds a two-page tabbed screen for one item, a course page ("课程") and a statistics page ("统计").
 * createBinding inflates the layout and resolves the five child views the binding needs, failing
 * if any is absent. initView then widens the side padding on large screens and reads the item id,
 * play style and album id from the launching intent. It gives each page its own argument bundle,
 * attaches both pages to the pager, links the tab strip to it, and wires the back area.
 */
package com.tellario.vision.ui.article;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseActivity;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.google.android.material.button.e;
import com.tellario.vision.ui.article.fragment.ArticleCourseFragment;
import com.tellario.vision.ui.article.fragment.ArticleStatisticsFragment;

import app.ui.adapter.ClickDispatcher;
import app.ui.binding.ArticleCourseStatisticsBinding;
import mvp.BasePresenter;
import pager.TabPagerAdapter;

public class ArticleCourseStatisticsActivity extends BaseActivity<BasePresenter, ArticleCourseStatisticsBinding> {
    public static final int DEFAULT_TAB = 0;

    @Override
    public final BasePresenter createPresenter() {
        // This screen creates no presenter; the methods below work only with the binding, the
        // intent and the pager adapter.
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        // The layout is inflated without a parent so its root can be handed to the binding
        // directly. id always holds the view being looked up, so the error below can name the
        // lookup that failed.
        View view = getLayoutInflater().inflate(2131492925, null, false);
        int id = 2131296390;
        // Lookups are nested, so the binding is built only when all five children exist; the first
        // null skips the rest and falls through to the throw.
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131296390);
        if (contentLayout != null) {
            id = 2131296531;
            RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131296531);
            if (backLayout != null) {
                id = 2131296667;
                SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view,
                        2131296667);
                if (tabLayout != null) {
                    id = 2131296668;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131296668);
                    if (viewPager != null) {
                        id = 2131298099;
                        View placeholderView = ViewBindings.findChildViewById(view, 2131298099);
                        if (placeholderView != null) {
                            return new ArticleCourseStatisticsBinding((LinearLayout) view, contentLayout, backLayout,
                                    tabLayout, viewPager, placeholderView);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the pager is missing, id still
        // holds the value set just before its lookup, and that resource name goes into the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        // Screens whose smallest width is 600dp or more get equal left and right padding from a
        // dimension resource; narrower screens keep the layout's own padding.
        if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            int padding = (int) activity.getResources().getDimension(2131165633);
            binding.contentLayout.setPadding(padding, 0, padding, 0);
        }
        // Any missing extra defaults to 0.
        int id = getIntent().getIntExtra("itemId", 0);
        int playStyle = getIntent().getIntExtra("playStyle", 0);
        int collectAlbumId = getIntent().getIntExtra("collectAlbumId", 0);

        TabPagerAdapter adapter = new TabPagerAdapter(this);
        Bundle bundle = new Bundle();

        ArticleCourseFragment articleCourseFragment = new ArticleCourseFragment();
        bundle.putInt("id", id);
        bundle.putInt("playStyle", playStyle);
        bundle.putInt("collectAlbumId", collectAlbumId);
        articleCourseFragment.setArguments(bundle);
        // Pages are added in order, so the course page is index 0, which is DEFAULT_TAB, and
        // statistics is index 1.
        adapter.addFragment(articleCourseFragment, "课程");

        ArticleStatisticsFragment articleStatisticsFragment = new ArticleStatisticsFragment();
        // A new Bundle is used so the statistics page receives only the id and not the course
        // page's bundle holding playStyle and collectAlbumId.
        bundle = new Bundle();
        bundle.putInt("id", id);
        articleStatisticsFragment.setArguments(bundle);
        articleStatisticsFragment.tabButton = new e(this, 4);
        adapter.addFragment(articleStatisticsFragment, "统计");

        // The adapter is attached before the tab strip is linked, so the strip is bound to a pager
        // that already holds both pages.
        binding.viewPager.setAdapter(adapter);

        // 标签栏与ViewPager2联动
        binding.tabLayout.setViewPager(binding.viewPager);

        // The back area's clicks go through a ClickDispatcher built with this activity and code
        // 18.
        binding.backLayout.setOnClickListener(new ClickDispatcher(this, 18));
    }

}
