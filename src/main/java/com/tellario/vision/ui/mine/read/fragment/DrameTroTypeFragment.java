/*
 * Holds three DrameTroListFragment tabs for one status in a ViewPager2 tied to a sliding tab
 * layout. The tabs use styles -1, 1 and 0, all with share 0. onAttach reads status from the
 * arguments before initView builds the tabs. Page changes go to DrameTroPageListener with this
 * fragment. There is no presenter, and onLazyLoad does nothing because each child tab loads its
 * own data.
 */
package com.tellario.vision.ui.mine.read.fragment;

import mvp.BasePresenter;

import mine.DrameTroPageListener;

import pager.TabPagerAdapter;

import app.ui.binding.TabPagerBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseFragment;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

public class DrameTroTypeFragment extends BaseFragment<BasePresenter, TabPagerBinding> {
    public int status;
    public TabPagerAdapter tabAdapter;
    public int position;

    public static DrameTroTypeFragment newInstance(int status) {
        DrameTroTypeFragment fragment = new DrameTroTypeFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onLazyLoad() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        tabAdapter = new TabPagerAdapter(this);
        // The order of addFragment calls sets the tab order and the tab titles shown.
        tabAdapter.addFragment(DrameTroListFragment.newInstance(status, -1, 0), getString(2131886813));
        tabAdapter.addFragment(DrameTroListFragment.newInstance(status, 1, 0), getString(2131886838));
        tabAdapter.addFragment(DrameTroListFragment.newInstance(status, 0, 0), getString(2131886840));
        binding.viewPager.setAdapter(tabAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // The offscreen limit equals the tab count, 3, so every tab is kept alive and each one can
        // still handle matching DrameTroEvents when it is not shown.
        binding.viewPager.setOffscreenPageLimit(tabAdapter.fragments.size());
        binding.viewPager.registerOnPageChangeCallback(new DrameTroPageListener(this));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131493062, parent, false);
        // id always holds the view being looked up, so the exception names the first required
        // child that is missing. If the tab layout is found but the pager is not, the message
        // names the pager.
        int id = 2131296490;
        SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view, 2131296490);
        if (tabLayout != null) {
            id = 2131297179;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131297179);
            if (viewPager != null) {
                return new TabPagerBinding((LinearLayout) view, tabLayout, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments, status stays 0 and is passed to all three tabs.
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }
}
