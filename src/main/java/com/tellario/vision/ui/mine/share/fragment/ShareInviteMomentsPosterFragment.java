/*
 * Shows three moments poster pages (types 1, 2 and 3) in a view pager. initView builds the whole
 * page: the action button text, a title with a star image set into it, the pager with its tabs, a
 * page-change callback and the action button's click handler. Both the page-change callback and
 * the click handler receive this fragment; the click handler is created with tag 0. onLazyLoad is
 * empty.
 */
package com.tellario.vision.ui.mine.share.fragment;

import mvp.BasePresenter;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.R;

import pager.TabPagerAdapter;

import app.ui.listener.MomentsPosterPageListener;
import app.ui.listener.ClickDispatcher;

import app.share2.CenteredImageSpan;

import app.ui.binding.TabsPageBinding;

public class ShareInviteMomentsPosterFragment extends BaseFragment<BasePresenter, TabsPageBinding> {

    public TabPagerAdapter pagerAdapter;
    /**
     * Starts at 0, the first poster page.
     */
    public int currentPage = 0;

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
        binding.actionButton.setText("下载海报+复制文案");
        binding.bottomLayout.setVisibility(View.VISIBLE);
        String star = getString(R.string.mine_share_moments_tab_title);
        SpannableStringBuilder text = new SpannableStringBuilder(star);
        //位置
        int starIndex = 8;
        // 获取星星图标
        Drawable starDrawable = ContextCompat.getDrawable(context, R.drawable.ic_share_card_star_yellow);
        // If the drawable cannot be loaded, the title is shown as plain text.
        if (null != starDrawable) {
            // Both bounds use the same dimension, so the star is square.
            int size = context.getResources().getDimensionPixelSize(R.dimen.public_14_sp);
            starDrawable.setBounds(0, 0, size, size);
            // 创建居中对齐的 ImageSpan
            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(
                    context.getResources().getDimensionPixelSize(R.dimen.public_18_sp),
                    starDrawable
            );
            // The star replaces the single character at index 8, so the title string needs at
            // least nine characters, or setSpan throws IndexOutOfBoundsException.
            text.setSpan(centeredImageSpan, starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.titleText.setText(text);

        binding.firstTabLayout.setVisibility(View.GONE);
        pagerAdapter = new TabPagerAdapter(this);
        // Each poster page gets its category through newInstance; types 1 to 3 follow the tab
        // order.
        pagerAdapter.addPage(ShapeInvitePosterFragment.newInstance(1),"少年环球视野");
        pagerAdapter.addPage(ShapeInvitePosterFragment.newInstance(2),"满分金句作文");
        pagerAdapter.addPage(ShapeInvitePosterFragment.newInstance(3),"满分数学母体");
        binding.viewPager.setAdapter(pagerAdapter);
        binding.secondTabLayout.setViewPager(binding.viewPager);
        // 预加载所有
        binding.viewPager.setOffscreenPageLimit(pagerAdapter.pages.size());
        // The page-change callback is registered after the adapter is set, so it runs on swipes
        // and tab taps alike.
        binding.viewPager.registerOnPageChangeCallback(new MomentsPosterPageListener(this));
        //监听
        binding.actionButton.setOnClickListener(new ClickDispatcher(this,0));
    }

    @Override
    public final void onLazyLoad() {
    }
}
