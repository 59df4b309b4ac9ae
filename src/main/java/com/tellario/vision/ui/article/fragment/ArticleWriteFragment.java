/*
 * Hosts three tabs in a pager for one chapter: a write test page built with index 0, the chapter's
 * word list, and a second write test page built with index 1. onAttach reads the book, chapter,
 * play style and album arguments, and onLazyLoad forwards them into the child fragments' arguments
 * when it builds the pager. Horizontal padding follows orientation both at setup and on later
 * configuration changes.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.R;

import app.ui.binding.TabPagerBinding2;
import mvp.BasePresenter;
import pager.TabPagerAdapter;

public class ArticleWriteFragment extends BaseFragment<BasePresenter, TabPagerBinding2> {

    public int bookId;
    public int chapterId;
    public int playStyle;
    public int albumId;



    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabPagerBinding2.inflate(inflater, container);
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is created; this fragment only hosts child pages.
        return null;
    }

    @Override
    public final void initView() {
        updatePadding(getResources().getConfiguration());
        binding.title.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.shapeContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onLazyLoad() {


        // The tabs appear in the same order as the addFragment calls below.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this);

        ArticleWriteTestFragment writeTest = ArticleWriteTestFragment.newInstance(0);
        // The text chapter screen it opens gets the play style and album this page came with.
        writeTest.getArguments().putInt("playStyle", playStyle);
        writeTest.getArguments().putInt("albumId", albumId);
        pagerAdapter.addFragment(writeTest,getString(R.string.think_write_fg));
        ArticleWordListFragment fragment = new ArticleWordListFragment();
        Bundle args2 = new Bundle();
        // The chapter id is passed as "itemId", which the word list sends as book_chapter_id.
        args2.putInt("itemId", chapterId);
        args2.putInt("bookId", bookId);
        fragment.setArguments(args2);
        pagerAdapter.addFragment(fragment,getString(R.string.listen_word));
        pagerAdapter.addFragment(ArticleWriteTestFragment.newInstance(1),getString(R.string.questions_waiting));


        binding.pager.setAdapter(pagerAdapter);
        // Keeps one page on each side alive, so while the middle tab is showing, all three pages
        // stay created.
        binding.pager.setOffscreenPageLimit(1);
        // Attach TabLayout and ViewPager
        binding.tabLayout.setViewPager(binding.pager);

    }

    public final void updatePadding(Configuration newConfig) {
        // Landscape uses dp_35 here, and portrait uses 0.
        int horizontalPadding = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.dp_35) : 0;
        binding.container.setPadding(
                horizontalPadding,
                binding.container.getPaddingTop(),
                horizontalPadding,
                binding.container.getPaddingBottom()
        );
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 for any key that is absent.
        if(getArguments()!=null){
            bookId =getArguments().getInt("bookId");
            chapterId =getArguments().getInt("chapterId");
            playStyle =getArguments().getInt("playStyle");
            albumId =getArguments().getInt("albumId");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes can happen before onViewCreated, binding may be null
        if (binding != null) {
            updatePadding(newConfig);
        }
    }
}
