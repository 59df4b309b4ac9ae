/*
 * Hosts three ShapeInviteImageTextFragment pages (types 1, 2 and 3) in a view pager with a
 * second-row tab strip. The pages and adapter are built in onLazyLoad, not initView, and the
 * floating layout and first tab row stay hidden.
 */
package com.tellario.vision.ui.mine.share.fragment;

import mvp.BasePresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;

import pager.TabPagerAdapter;

import app.ui.binding.TabsPageBinding;

public class ShareInviteImageTextMaterialFragment extends BaseFragment<BasePresenter, TabsPageBinding> {

    public TabPagerAdapter pagerAdapter;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabsPageBinding.inflate(inflater, container);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        binding.floatingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onLazyLoad() {
        binding.firstTabLayout.setVisibility(View.GONE);
        // Each page gets its category through newInstance and sends its own request.
        pagerAdapter = new TabPagerAdapter(this);
        pagerAdapter.addPage(ShapeInviteImageTextFragment.newInstance(1),"少年环球视野");
        pagerAdapter.addPage(ShapeInviteImageTextFragment.newInstance(2),"满分金句作文");
        pagerAdapter.addPage(ShapeInviteImageTextFragment.newInstance(3),"满分数学母体");
        binding.viewPager.setAdapter(pagerAdapter);
        // The second tab layout follows the pager, so its tabs match the pages added above.
        binding.secondTabLayout.setViewPager(binding.viewPager);
        // 预加载所有
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.pages.size());
    }

}
