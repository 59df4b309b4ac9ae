/*
 * Builds a three-tab reading list screen, where each tab holds a DrameTroTypeFragment in a
 * ViewPager2 linked to a sliding tab strip. createBinding inflates the layout and resolves the
 * four required child views. initView then fills the pager, opens the tab named by the launch
 * intent, and hands page changes and title bar clicks to listener objects that receive the
 * activity. adjustMargins sets matching side margins on the tab strip, pager and divider from the
 * current orientation, once in initView and again on every configuration change that reaches this
 * activity.
 */
package com.tellario.vision.ui.mine.read;

import mvp.BasePresenter;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.drametro.listeners.DrameTroEditDelegate;
import app.drametro.listeners.DrameTroPageListener;

import com.example.core.base.BaseActivity;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.example.core.widget.view.MyTitleView;
import com.tellario.vision.ui.mine.read.fragment.DrameTroTypeFragment;

import pager.TabPagerAdapter;

import binding.RequestParamMap;

/**
 * 阅读列表
 */
public class DrameTroActivity extends BaseActivity<BasePresenter, RequestParamMap> {
    public TabPagerAdapter pagerAdapter;
    public boolean isLoaded = false;
    public int selectedPage;

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493059, null, false);
        // missingId is moved forward just before each lookup, so when a lookup returns null it
        // still holds that view's ID and the exception below names exactly the first view that is
        // missing.
        int missingId = 2131297177;
        SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view, 2131297177);
        if (tabLayout != null) {
            missingId = 2131297178;
            View tabDivider = ViewBindings.findChildViewById(view, 2131297178);
            if (tabDivider != null) {
                missingId = 2131297179;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131297179);
                if (viewPager != null) {
                    missingId = 2131297850;
                    MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
                    if (titleView != null) {
                        return new RequestParamMap((LinearLayout) view, tabLayout, tabDivider, viewPager, titleView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void initView() {
        // 初始化边距
        adjustMargins(getResources().getConfiguration());

        Intent intent = getIntent();
        // With no "page" extra the pager opens on index 0, the first tab added below.
        int page = intent.getIntExtra("page", 0);

        pagerAdapter = new TabPagerAdapter(this);
        // Tabs are added in the order 1, 0, -1, so the "page" extra selects by position: page 2,
        // for example, opens the fragment created with -1.
        pagerAdapter.addFragment(DrameTroTypeFragment.newInstance(1), getString(2131886827));
        pagerAdapter.addFragment(DrameTroTypeFragment.newInstance(0), getString(2131886837));
        pagerAdapter.addFragment(DrameTroTypeFragment.newInstance(-1), getString(2131886814));

        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setViewPager(binding.viewPager);
        // The limit equals the fragment count, three here, so every tab stays created once reached
        // instead of being rebuilt on each swipe.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.fragments.size());
        binding.viewPager.setCurrentItem(page, false);

        binding.viewPager.registerOnPageChangeCallback(new DrameTroPageListener(this));

        // Left and right title buttons each get their own DrameTroEditDelegate instance over the
        // same activity.
        binding.titleView.setLeftViewListener(new DrameTroEditDelegate(this));
        binding.titleView.setRightViewListener(new DrameTroEditDelegate(this));

    }



    /**
     * Portrait always writes 0, which clears margins left over from an earlier landscape pass. All
     * three views get the same value so their edges stay aligned.
     */
    public final void adjustMargins(Configuration configuration) {
        int dimension = 0;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏时左右留出边距
            dimension = getResources().getDimensionPixelSize(2131165637);
        }
        // The parent must supply MarginLayoutParams; setLayoutParams is called after editing so
        // the new margins are applied to the view.
        MarginLayoutParams params1 = (MarginLayoutParams) binding.tabLayout.getLayoutParams();
        params1.leftMargin = dimension;
        params1.rightMargin = dimension;
        binding.tabLayout.setLayoutParams(params1);

        MarginLayoutParams params2 = (MarginLayoutParams) binding.viewPager.getLayoutParams();
        params2.leftMargin = dimension;
        params2.rightMargin = dimension;
        binding.viewPager.setLayoutParams(params2);

        MarginLayoutParams params3 = (MarginLayoutParams) binding.tabDivider.getLayoutParams();
        params3.leftMargin = dimension;
        params3.rightMargin = dimension;
        binding.tabDivider.setLayoutParams(params3);
    }



    /**
     * Android calls this only when the activity handles configuration changes itself; otherwise
     * the activity is recreated and initView sets margins from the new configuration.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 在配置变化时重新调整边距
        adjustMargins(newConfig);
    }


}
