/*
 * Hosts two tab pages in a pager with a tab strip: WordRecentFavoritesFragment built with index 0,
 * then WordCollectAlbumFragment, each titled from a string resource. initView adds both pages,
 * links the tabs to the pager, and hands page changes, the title tap and tab selection to
 * VocabularyPageListener, ClickDispatcher and DelegatingListener.
 */
package com.tellario.vision.ui.word.fragment;

import mvp.BasePresenter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;

import pager.TabPagerAdapter;

import app.ui.listener.ClickDispatcher;

import app.task.DelegatingListener;

import app.word.listener.VocabularyPageListener;

import app.ui.binding.ViewPagerTabBinding;

/**
 * 生词本Fragment - 负责展示历史记录和收藏列表
 */
public class WordVocabularyFragment extends BaseFragment<BasePresenter, ViewPagerTabBinding> {
    public boolean isInitialized = false;//数据是否初始化
    public int pageIndex;
    public TabPagerAdapter pagerAdapter;

    public WordVocabularyFragment() {
    }


    @Override
    public final void onLazyLoad() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    /**
     * 初始化UI组件和事件监听器
     */
    @Override
    public final void initView() {
        pagerAdapter = new TabPagerAdapter(this);
        // The tab order here sets the page order, so the recent/favorites page is at position 0.
        pagerAdapter.addTab(WordRecentFavoritesFragment.newInstance(0), getString(2131886830));
        pagerAdapter.addTab(new WordCollectAlbumFragment(), getString(2131886839));
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);//设置ViewPager
        // The limit equals the number of added pages, so both pages stay created while the other
        // is shown.
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.pages.size());
        binding.viewPager.registerOnPageChangeCallback(new VocabularyPageListener(this));
        binding.titleText.setOnClickListener(new ClickDispatcher(this, 3));
        // Tab selection goes through DelegatingListener with code 2, separate from the page-change
        // callback.
        binding.tabLayout.setOnTabSelectListener(new DelegatingListener(this, 2));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return ViewPagerTabBinding.inflate(inflater, parent);
    }

}
