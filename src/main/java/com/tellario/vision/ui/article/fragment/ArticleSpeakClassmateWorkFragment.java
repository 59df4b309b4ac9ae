/*
 * Shows the classmate-work area as a pager of three ranked lists (week, month and total), each an
 * ArticleSpeakClassmateWorkListFragment built with style 1, 2 or 3. onLazyLoad builds the pages.
 * initView adds a page-change listener and one click listener per tab label, passing the indices
 * 0, 1 and 2. Those indices match both the pager's page order and the cases of updateTabSelection,
 * which restyles the three labels so that exactly one looks selected. createBinding inflates the
 * layout and fails with the resource name of the first required view it cannot find.
 */
package com.tellario.vision.ui.article.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.widget.view.NestedViewPager;
import com.tellario.vision.databean.utils.ArticleDataViewModel;

import app.ui.binding.ArticleSpeakBinding;
import mvp.BasePresenter;
import pager.TabFragmentAdapter;

/** 同学作品 */
public class ArticleSpeakClassmateWorkFragment extends BaseFragment<BasePresenter, ArticleSpeakBinding> {

    @Override
    public final void onLazyLoad() {
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager());
        // Style 1, 2 and 3 select the week, month and total lists and are sent as the request's
        // style parameter; type is 0 for all three.
        tabFragmentAdapter.addTab(ArticleSpeakClassmateWorkListFragment.newInstance(1, 0), "周");
        tabFragmentAdapter.addTab(ArticleSpeakClassmateWorkListFragment.newInstance(2, 0), "月");
        tabFragmentAdapter.addTab(ArticleSpeakClassmateWorkListFragment.newInstance(3, 0), "总");
        binding.viewPager.setAdapter(tabFragmentAdapter);
        // A limit equal to the page count (3) keeps every list page alive while the user switches
        // tabs, rather than destroying and recreating the pages.
        binding.viewPager.setOffscreenPageLimit(tabFragmentAdapter.fragments.size());
    }

    @Override
    public final BasePresenter createPresenter() {
        // The fragment has no presenter of its own and issues no requests itself.
        return null;
    }

    @Override
    public final void initView() {
        // The provider is scoped to the hosting activity, so this is the same ArticleDataViewModel
        // instance that other fragments of that activity get.
        ArticleDataViewModel viewModel = new ViewModelProvider(requireActivity()).get(ArticleDataViewModel.class);
        if (viewModel.getDataValue() != null) {
            viewModel.getDataValue().getArticleBean();
        }
        binding.viewPager.addOnPageChangeListener(new ArticleSpeakPageChangeListener(this));
        // Indices 0, 1 and 2 are the page positions of week, month and total, in the order the
        // tabs are added in onLazyLoad.
        binding.tvWeek.setOnClickListener(new ArticleSpeakTabClickListener(this, 0));
        binding.tvMonth.setOnClickListener(new ArticleSpeakTabClickListener(this, 1));
        binding.tvTotal.setOnClickListener(new ArticleSpeakTabClickListener(this, 2));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only supplies layout parameters and the root
        // comes back unattached.
        View view = inflater.inflate(2131492956, container, false);
        // missingId is set to each view's id just before that view is looked up, so a null lookup
        // still names the right view; for example, if tvWeek is absent, the message carries the
        // resource name for 2131296633.
        int missingId = 2131296631;
        TextView tvMonth = ViewBindings.findChildViewById(view, 2131296631);
        if (tvMonth != null) {
            missingId = 2131296632;
            TextView tvTotal = ViewBindings.findChildViewById(view, 2131296632);
            if (tvTotal != null) {
                missingId = 2131296633;
                TextView tvWeek = ViewBindings.findChildViewById(view, 2131296633);
                if (tvWeek != null) {
                    missingId = 2131296634;
                    NestedViewPager viewPager = ViewBindings.findChildViewById(view, 2131296634);
                    if (viewPager != null) {
                        // The root is cast to LinearLayout, so any other root type throws
                        // ClassCastException here.
                        return new ArticleSpeakBinding((LinearLayout) view, tvMonth, tvTotal, tvWeek, viewPager);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Highlights the tab at the given position (0 week, 1 month, 2 total) and resets the others. */
    public static void updateTabSelection(ArticleSpeakClassmateWorkFragment fragment, int position) {
        // A position outside 0 to 2 matches no case and leaves all three labels unchanged.
        switch (position) {
            case 0:
                // The selected label gets the highlight background and #187AFE text, and the other
                // two lose their background and turn #666666.
                fragment.binding.tvWeek.setBackgroundResource(2131231214);
                fragment.binding.tvWeek.setTextColor(Color.parseColor("#187AFE"));
                fragment.binding.tvMonth.setBackground(null);
                fragment.binding.tvMonth.setTextColor(Color.parseColor("#666666"));
                fragment.binding.tvTotal.setBackground(null);
                fragment.binding.tvTotal.setTextColor(Color.parseColor("#666666"));
                break;
            case 1:
                fragment.binding.tvWeek.setBackground(null);
                fragment.binding.tvWeek.setTextColor(Color.parseColor("#666666"));
                fragment.binding.tvMonth.setBackgroundResource(2131231214);
                fragment.binding.tvMonth.setTextColor(Color.parseColor("#187AFE"));
                fragment.binding.tvTotal.setBackground(null);
                fragment.binding.tvTotal.setTextColor(Color.parseColor("#666666"));
                break;
            case 2:
                fragment.binding.tvWeek.setBackground(null);
                fragment.binding.tvWeek.setTextColor(Color.parseColor("#666666"));
                fragment.binding.tvMonth.setBackground(null);
                fragment.binding.tvMonth.setTextColor(Color.parseColor("#666666"));
                fragment.binding.tvTotal.setBackgroundResource(2131231214);
                fragment.binding.tvTotal.setTextColor(Color.parseColor("#187AFE"));
                break;
        }
    }
}
