/*
 * Hosts a tabbed pager of practice pages for one book chapter, plus a collect icon in the header.
 * onAttach copies the chapter fields from the arguments, initView sets up the header and the
 * orientation padding, and onLazyLoad chooses the icon and builds the tabs, then links the pager
 * to the tab strip. collectState starts from the arguments and is updated by ArticleCollectEvent
 * on the main thread. No presenter is created.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.dispatch.ActionClickListener;
import pager.TabPagerAdapter;
import app.ui.adapter.ClickDispatcher;
import app.ui.binding.TabPagerBinding2;
import app.util.SettingsStore;
import app.util.StringUtil2;
import com.example.core.base.BaseFragment;
import mvp.BasePresenter;
import com.tellario.vision.event.ArticleCollectEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticlePracticeFragment extends BaseFragment<BasePresenter, TabPagerBinding2> {

    /**
     * Passed on to the questions tab, which reads it back in its own onAttach.
     */
    public String url;
    public String answerPdfUrl;
    public String chapterName;
    public String noAnswerPdfUrl;
    /**
     * When it is blank, the textbook tab is left out.
     */
    public String twoQuestionsH5Url;
    public int bookId;
    public int chapterId;
    /**
     * Only the value 1 adds the questions tab.
     */
    public int questionsType;
    /**
     * 1 selects the collected icon and any other value selects the other icon; onVideoCollectEvent
     * rewrites it.
     */
    public int collectState;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return TabPagerBinding2.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void initView() {
        binding.label.setText(SettingsStore.getString("APPShareTitle", getString(2131886736)));
        // Applies padding for the orientation at creation, because onConfigurationChanged covers
        // only later changes.
        applyConfigPadding(getResources().getConfiguration());
        binding.title.setVisibility(View.GONE);
        binding.icon.setVisibility(View.GONE);
        binding.shapeContainer.setOnClickListener(new ActionClickListener(3));
        binding.icon.setOnClickListener(new ClickDispatcher(this, 22));
    }

    @Override
    public final void onLazyLoad() {
        if (collectState == 1) {
            binding.icon.setImageResource(2131231386);
        } else {
            binding.icon.setImageResource(2131231385);
        }
        // Tabs are added in a fixed order: questions only when questionsType is 1, textbook only
        // when twoQuestionsH5Url is non-blank, then word list and write test every time. That
        // gives two to four tabs; for example, questionsType 0 with a blank URL gives only word
        // list and write test.
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        if (questionsType == 1) {
            Fragment fragment = new ArticleQuestionsFragment();
            Bundle bundle = new Bundle();
            // The chapter id goes under the key itemId here, while this fragment itself reads it
            // from chapterId.
            bundle.putInt("itemId", chapterId);
            bundle.putInt("bookId", bookId);
            bundle.putString("url", url);
            fragment.setArguments(bundle);
            adapter.addTab(fragment, getString(2131886367));
        }
        if (!StringUtil2.isBlank(twoQuestionsH5Url)) {
            Fragment fragment = new ArticleReadTextbookFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", twoQuestionsH5Url);
            bundle.putString("answerPdf", answerPdfUrl);
            bundle.putString("noAnswerPdf", noAnswerPdfUrl);
            bundle.putString("chapterName", chapterName);
            fragment.setArguments(bundle);
            adapter.addTab(fragment, getString(2131886366));
        }
        Fragment wordListFragment = new ArticleWordListFragment();
        Bundle wordListBundle = new Bundle();
        wordListBundle.putInt("itemId", chapterId);
        wordListBundle.putInt("bookId", bookId);
        wordListFragment.setArguments(wordListBundle);
        adapter.addTab(wordListFragment, getString(2131886284));
        adapter.addTab(ArticleWriteTestFragment.newInstance(1), getString(2131886279));
        binding.pager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        binding.pager.setOffscreenPageLimit(1);
        // Runs after the adapter is set, so the tab strip takes its titles from the filled
        // adapter.
        binding.tabLayout.setViewPager(binding.pager);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            bookId = bundle.getInt("bookId");
            chapterId = bundle.getInt("chapterId");
            collectState = bundle.getInt("collect");
            questionsType = bundle.getInt("questions");
            chapterName = bundle.getString("chapterName");
            twoQuestionsH5Url = bundle.getString("twoQuestionsH5Url");
            answerPdfUrl = bundle.getString("answerPdf");
            noAnswerPdfUrl = bundle.getString("noAnswerPdf");
            bundle.getInt("playStyle");
            bundle.getInt("albumId");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A configuration change can arrive while there is no view, so padding is applied only
        // when the binding exists.
        if (binding != null) {
            applyConfigPadding(configuration);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCollectEvent(ArticleCollectEvent event) {
        if (event != null && binding != null && event.getId() == chapterId) {
            if (event.getObjectType() == 1) {
                collectState = event.getType() == 0 ? 1 : 0;
                binding.icon.setImageResource(event.getType() == 0 ? 2131231386 : 2131231385);
            }
        }
    }

    public final void applyConfigPadding(Configuration some) {
        // In landscape the dimension is used as left and right padding; in portrait both are 0,
        // and top and bottom padding are kept as they are.
        int i = some.orientation == Configuration.ORIENTATION_LANDSCAPE ? getResources().getDimensionPixelSize(2131165613) : 0;
        binding.container.setPadding(i, binding.container.getPaddingTop(), i, binding.container.getPaddingBottom());
    }

}
