/*
 * Builds a four-tab share page whose title shows an icon in place of one character. initView sets
 * the title span, hides the second tab strip and fills a TabPagerAdapter from two parallel lists,
 * titles and fragments. It then binds the pager to the first tab strip, keeps every page loaded,
 * and hands this fragment to the page-change listener and the action-button click dispatcher.
 */
package com.tellario.vision.ui.mine.share.fragment;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.R;
import com.tellario.vision.ui.mine.read.fragment.DrameTroListFragment;

import app.ui.binding.TabsPageBinding;

import java.util.ArrayList;

import app.ui.listener.ClickDispatcher;
import app.ui.listener.WechatGroupPageListener;

import mvp.BasePresenter;

import pager.TabPagerAdapter;

import app.share2.CenteredImageSpan;

public class ShareInviteWechatGroupMaterialFragment extends BaseFragment<BasePresenter, TabsPageBinding> {
    /**
     * pager适配器
     */
    public TabPagerAdapter pagerAdapter;

    @Override
    public final BasePresenter createPresenter() {
        // The page has no presenter, so null is returned.
        return null;
    }

    @Override
    public final void onLazyLoad() {

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return TabsPageBinding.inflate(inflater, container);
    }

    @Override
    public final void initView() {
        // 在标题文字中插入图标
        String normalText = getString(R.string.share_invite_wechat_group_material_title);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(normalText);
        Drawable imageDrawable = ContextCompat.getDrawable(context, R.drawable.position_ic);
        // If the drawable cannot be loaded, the title is still shown as plain text with no icon.
        if (imageDrawable != null) {
            int iconSize = context.getResources().getDimensionPixelSize(R.dimen.icon_height_13);
            // The icon is drawn as a square whose sides are the icon_height_13 size in pixels.
            imageDrawable.setBounds(0, 0, iconSize, iconSize);
            CenteredImageSpan imageSpan = new CenteredImageSpan(context.getResources().getDimensionPixelSize(R.dimen.icon_height_17), imageDrawable);
            // The span covers index 8 up to but not including 9, so exactly the ninth character is
            // drawn as the icon. The title string must be at least nine characters long, or
            // setSpan throws IndexOutOfBoundsException.
            spannableBuilder.setSpan(imageSpan, 8, 9, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.titleText.setText(spannableBuilder);
        binding.secondTabLayout.setVisibility(View.GONE);

        pagerAdapter = new TabPagerAdapter(this);
        ArrayList fragments = new ArrayList<>();
        ArrayList titles = new ArrayList<>();
        // Each title is added directly before its fragment, so title i labels fragment i. Any new
        // tab must be added to both lists in the same order.
        titles.add("学习记录");
        fragments.add(new ShareArticlePlayHistoriesFragment());
        titles.add("合成音频");
        // The two DrameTroListFragment tabs differ only in the second argument, 0 versus 1.
        fragments.add(DrameTroListFragment.newInstance(0, 0, 1));
        titles.add("合成视频");
        fragments.add(DrameTroListFragment.newInstance(0, 1, 1));
        titles.add("APP首页");
        fragments.add(new ShareAppHomeFragment());
        pagerAdapter.setData(fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.firstTabLayout.setViewPager(binding.viewPager);
        // 设置预加载
        binding.viewPager.setOffscreenPageLimit(Math.max(1, pagerAdapter.fragments.size()));
        binding.viewPager.registerOnPageChangeCallback(new WechatGroupPageListener(this));
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 1));
    }
}
