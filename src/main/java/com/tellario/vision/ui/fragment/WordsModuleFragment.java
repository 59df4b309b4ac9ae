/*
 * Shows a tab strip linked to a ViewPager2 whose pages come from a TabPagerAdapter, and has the
 * WordsModuleLoader presenter load the word modules. createBinding looks up each required child
 * view by id and fails fast when one is missing. initView wires the adapter, the tab layout and a
 * page-change listener. onLazyLoad shows loading and requests the modules, and event code 1
 * requests them again once the pager is set up.
 */
package com.tellario.vision.ui.fragment;

import app.dispatch.WordsModulePageListener;

import app.home.WordsModuleLoader;

import app.spannable.SpannableRenderer;

import app.tag.TaggedValue;

import app.ui.binding.WordsModuleFragmentBinding;

import mvp.BasePresenter;

import pager.TabPagerAdapter;

import contract.WordsModuleView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseFragment;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

import java.util.ArrayList;

public class WordsModuleFragment extends BaseFragment<WordsModuleLoader, WordsModuleFragmentBinding> implements WordsModuleView {
	/**
	 * Created in initView. handleEvent treats a non-null value as a sign that the views are ready.
	 */
	public TabPagerAdapter pagerAdapter;
	public final ArrayList tabs = new ArrayList<>();

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is built by hand: id is updated before each lookup, so the exception can
        // name the first view that was not found.
        View view = inflater.inflate(0x7f0c009e, container, false);
        int id = 0x7f0902dc;
        View errorView = ViewBindings.findChildViewById(view, 0x7f0902dc);
        if (errorView != null) {
            SpannableRenderer errorBinding = SpannableRenderer.bind(errorView);
            id = 0x7f090733;
            View divider = ViewBindings.findChildViewById(view, 0x7f090733);
            if (divider != null) {
                id = 0x7f090857;
                SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(view,
                        0x7f090857);
                if (tabLayout != null) {
                    id = 0x7f090858;
                    LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(view, 0x7f090858);
                    if (tabContainer != null) {
                        id = 0x7f090859;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 0x7f090859);
                        if (viewPager != null) {
                            return new WordsModuleFragmentBinding((LinearLayout) view, errorBinding, divider, tabLayout,
                                    tabContainer, viewPager);
                        }
                    }
                }
            }
        }
        // This is reached only when one of the lookups returned null; id still holds that view's
        // id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
	public final BasePresenter createPresenter() {
		// The presenter that loads the word modules.
		return new WordsModuleLoader();
	}

    @Override
    public final void initView() {
        this.pagerAdapter = new TabPagerAdapter(this);
		// The adapter is set on the pager before the tab layout is linked to it and the page
		// listener is registered.
		this.binding.viewPager.setAdapter(this.pagerAdapter);
		this.binding.tabLayout.setViewPager(this.binding.viewPager);
		this.binding.viewPager.registerOnPageChangeCallback(new WordsModulePageListener(this));
    }

	@Override
	public final void onLazyLoad() {
		// The loading state is shown before the request is sent.
		showLoading();
		presenter.loadWordModules();
	}
	@Override
	public final boolean isArticleListenFragment() {
		return true;
	}

	@Override
	public final void handleEvent(TaggedValue event) {
		int code = event.code;
		// With no presenter, every event is ignored.
		if (presenter == null) {
			return;
		}

		switch (code) {
			case 1 -> {
				// Code 1 reloads only after initView has created the adapter; any other code does
				// nothing.
				if (pagerAdapter != null) {
					presenter.loadWordModules();
				}
			}
		}
	}

}
