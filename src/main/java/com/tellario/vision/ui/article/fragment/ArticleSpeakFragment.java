/*
 * Hosts the follow-read screen: a ViewPager2 with two ArticleFollowReadFragment tabs (type 0 and
 * type 1, both given the vip value). When the stored is_hidden_push value is 0, a third
 * classmate-work tab is added. onAttach reads vip and tabId from the arguments before initView
 * builds the pages and picks the starting tab from tabId. The content layout gets side padding
 * only in landscape, set in initView and again on each configuration change. When the fragment is
 * hidden, playback and recording stop in both follow-read tabs.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseFragment;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tencent.mmkv.MMKV;

import app.ui.adapter.ClickDispatcher;
import app.ui.binding.ArticleSpeakFragmentBinding;
import app.dispatch.ActionClickListener;
import mvp.BasePresenter;
import pager.TabPagerAdapter;
import app.util.SettingsStore;

public class ArticleSpeakFragment extends BaseFragment<BasePresenter, ArticleSpeakFragmentBinding> {

    /**
     * vip comes from the arguments and is forwarded to both follow-read tabs.
     */
    public int selectedTab = 0; public float alpha = 1.0f; public int vip = 0;
    /**
     * Set in initView; onHiddenChanged checks them for null because they are absent until then.
     */
    public ArticleFollowReadFragment followReadFragmentOne, followReadFragmentTwo;
    /** The two follow-read tabs again, under the names the settings dialog reads. */
    public ArticleFollowReadFragment firstFollowReadFragment, secondFollowReadFragment;
    /** Playback speed of the follow-read sentences chosen in the settings dialog. */
    public float followPlaySpeed = 1.0f;
    /**
     * Requested starting page; 0, or an index at or past the page count, falls back to the first
     * page.
     */
    public int tabId;

    @Override
    public final void onLazyLoad() {
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId follows each lookup so the exception names the first absent view, and the root
        // must be a LinearLayout.
        View view = inflater.inflate(2131492959, container, false);
        int missingId = 2131296487;
        AppCompatImageView iconView = ViewBindings.findChildViewById(view, 2131296487);
        if (iconView != null) {
            missingId = 2131296488;
            ShapeLinearLayout shareLayout = ViewBindings.findChildViewById(view, 2131296488);
            if (shareLayout != null) {
                missingId = 2131296489;
                AppCompatTextView shareTitle = ViewBindings.findChildViewById(view, 2131296489);
                if (shareTitle != null) {
                    missingId = 2131296490;
                    SlidingTabLayoutViewPager2 tabLayout = ViewBindings.findChildViewById(view, 2131296490);
                    if (tabLayout != null) {
                        missingId = 2131296492;
                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, 2131296492);
                        if (contentLayout != null) {
                            missingId = 2131296493;
                            ViewPager2 viewPager = ViewBindings.findChildViewById(view, 2131296493);
                            if (viewPager != null) {
                                return new ArticleSpeakFragmentBinding((LinearLayout) view, iconView, shareLayout,
                                        shareTitle, tabLayout, contentLayout, viewPager);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            getArguments().getString("chapterTitle");
            // getInt returns 0 for a missing key, so vip and tabId default to 0.
            vip = getArguments().getInt("vip");
            tabId = getArguments().getInt("tabId");
        }
    }

    @Override
    public final void initView() {
        binding.shareTitle.setText(SettingsStore.getString("APPShareTitle", getString(2131886736)));
        // Padding is applied once here from the current configuration; later changes arrive
        // through onConfigurationChanged.
        updatePaddingForOrientation(getResources().getConfiguration());
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        ArticleFollowReadFragment fragmentOne = new ArticleFollowReadFragment();
        Bundle argsOne = new Bundle();
        argsOne.putInt("type", 0);
        argsOne.putInt("vip", vip);
        fragmentOne.setArguments(argsOne);
        followReadFragmentOne = fragmentOne;
        firstFollowReadFragment = fragmentOne;
        ArticleFollowReadFragment fragmentTwo = new ArticleFollowReadFragment();
        Bundle argsTwo = new Bundle();
        argsTwo.putInt("type", 1);
        argsTwo.putInt("vip", vip);
        fragmentTwo.setArguments(argsTwo);
        followReadFragmentTwo = fragmentTwo;
        secondFollowReadFragment = fragmentTwo;
        adapter.addTab(followReadFragmentOne, getString(2131886430));
        adapter.addTab(followReadFragmentTwo, getString(2131886431));
        // Only a stored value of exactly 0 adds the classmate-work tab; the default of 1 leaves it
        // out, so the pager has 2 or 3 pages.
        MMKV mmkv = MMKV.mmkvWithID("first");
        int is_hidden_push = mmkv.getInt("is_hidden_push", 1);
        if (0 == is_hidden_push) {
            adapter.addTab(new ArticleSpeakClassmateWorkFragment(), getString(2131886763));
        }
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // The limit equals the page count, so every tab stays alive and the follow-read tabs keep
        // their state while the user switches.
        binding.viewPager.setOffscreenPageLimit(adapter.fragments.size());
        // tabId is used only when it is nonzero and below the page count, and the jump is not
        // animated; for example, with the classmate tab hidden, tabId 2 falls back to page 0.
        binding.viewPager.setCurrentItem(this.tabId != 0 && this.tabId < adapter.fragments.size() ? this.tabId : 0, false);
        binding.tabLayout.setCustomizeOnTabClick(true);
        binding.tabLayout.setOnTabSelectListener(new ArticleSpeakTabSyncListener(this));
        binding.iconView.setOnClickListener(new ClickDispatcher(this, 24));
        binding.shareLayout.setOnClickListener(new ActionClickListener(5));
    }

    public final void updatePaddingForOrientation(Configuration newConfig) {
        // Landscape uses the same dimension on both sides, and any other orientation sets the
        // sides to 0; top and bottom padding are kept.
        int horizontalPadding = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                getResources().getDimensionPixelSize(2131165613) : 0;
        binding.contentLayout.setPadding(
                horizontalPadding,
                binding.contentLayout.getPaddingTop(),
                horizontalPadding,
                binding.contentLayout.getPaddingBottom()
        );
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The update is skipped while binding is null, since updatePaddingForOrientation
        // dereferences it.
        if(binding==null)
            return;
        updatePaddingForOrientation(newConfig);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding acts here; showing the fragment again does not resume playback or recording.
        if(hidden) {
            // Each tab is checked separately, because the fields stay null until initView runs.
            if(followReadFragmentOne!=null){
                followReadFragmentOne.pauseAllPlayback();
                followReadFragmentOne.stopRecording();
            }
            if(followReadFragmentTwo!=null){
                followReadFragmentTwo.pauseAllPlayback();
                followReadFragmentTwo.stopRecording();
            }
        }
    }
}
