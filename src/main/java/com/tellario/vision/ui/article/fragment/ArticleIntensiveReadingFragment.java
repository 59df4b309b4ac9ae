/*
 * Plays an article's video in a SuperPlayerView for intensive reading, in a fragment that has no
 * presenter. initView takes the article from the activity-scoped ArticleDataViewModel, sets up the
 * player controls and applies a playback rate read from stored settings. onLazyLoad then hands the
 * article's video URL to the player and pauses it right away. The pause, hide and destroy
 * callbacks pause or tear down the player. A rate popup is tracked through attachDialog and
 * dialogShowing so that a configuration change or view destruction can dismiss it.
 */
package com.tellario.vision.ui.article.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.utils.ArticleDataViewModel;
import com.tellario.vision.ui.dialog.AttachViewListDialog;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;
import app.ui.binding.PlayerBinding;
import mvp.BasePresenter;
import app.util.ScreenUtil;
import app.util.SettingsStore;

public class ArticleIntensiveReadingFragment extends BaseFragment<BasePresenter, PlayerBinding> {

    /**
     * Current playback speed. initView sets it from the "incisivelyRate" setting and uses 1 when
     * that setting reads 0.
     */
    public float playbackRate = 1;
    /**
     * Stays null when the shared view model has no data in initView, and onLazyLoad then loads
     * nothing.
     */
    public ArticleBean article;

    /**
     * Kept together with dialogShowing. Both are cleared here whenever this fragment dismisses the
     * popup.
     */
    public AttachViewListDialog attachDialog;
    public boolean dialogShowing = false;

    public ArticleIntensiveReadingFragment() {
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container. The root must be a FrameLayout, because it
        // is cast to one when the binding is built.
        View view = inflater.inflate(2131492936, container, false);
        // 逐个校验布局中必需的控件，缺失时抛出异常
        int missingId = 2131296956;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131296956) != null) {
            missingId = 2131297716;
            SuperPlayerView playerView = (SuperPlayerView) ViewBindings.findChildViewById(view, 2131297716);
            if (playerView != null) {
                missingId = 2131298019;
                if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131298019) != null) {
                    missingId = 2131298020;
                    if ((ShapeTextView) ViewBindings.findChildViewById(view, 2131298020) != null) {
                        missingId = 2131298021;
                        if ((ShapeTextView) ViewBindings.findChildViewById(view, 2131298021) != null) {
                            missingId = 2131298023;
                            if ((ShapeTextView) ViewBindings.findChildViewById(view, 2131298023) != null) {
                                missingId = 2131298025;
                                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131298025) != null) {
                                    // Only the root and playerView go into the binding. The other
                                    // looked-up views only have to exist.
                                    return new PlayerBinding((FrameLayout) view, playerView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed. For example, if the second lookup returns null,
        // missingId still holds the player view's ID, and the message names that resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is created, so presenter stays null in this fragment.
        return null;
    }

    @Override
    public final void onLazyLoad() {
        // Covers the case where initView found no data in the view model.
        if (article == null) return;

        // 1. 正确获取数据
        SuperPlayerModel model = new SuperPlayerModel();
        model.appId = 0; // TODO 填写应用的 AppID
        model.url = article.getVideo_out_url();
        model.playAction = 0;

        // 2. 传入数据
        binding.playerView.playWithModelNeedLicence(model);

        // 关闭封面触发播放
        binding.playerView.mWindowPlayer.toggleCoverView(false);
        // 暂停播放防止一进来就自动播放
        binding.playerView.mSuperPlayer.pause();
        // The pauses come after playWithModelNeedLicence, so the model is loaded but waits for the
        // user instead of playing on entry.
        binding.playerView.onPause();
    }

    @Override
    public final void initView() {
        // The ViewModelProvider is keyed to the activity, so the instance holding the article
        // belongs to the activity rather than to this fragment.
        ArticleDataViewModel dataViewModel = new ViewModelProvider(requireActivity()).get(ArticleDataViewModel.class);
        if (dataViewModel.getDataValue() != null){
            article = dataViewModel.getDataValue().getArticleBean();
        }

        binding.playerView.showOrHideBackBtn(false);// 隐藏返回按钮
        binding.playerView.mSubtitleView.setVisibility(View.VISIBLE); // 强制显示
        binding.playerView.showRateView(true);
        binding.playerView.showFullScreenView(false); // 隐藏全屏按钮

        // Uses the navigation bar height as the bottom margin. When that height is 0, it uses the
        // default_margin_34px dimension instead.
        int param = ScreenUtil.getNavigationBarHeight((Activity) context) != 0 ?
                ScreenUtil.getNavigationBarHeight((Activity) context) : (int) context.getResources().getDimension(R.dimen.default_margin_34px);
        binding.playerView.setLayoutBottomMargins(param);

        // A stored 0 counts as unset and becomes 1. A stored 1.5 gives a rate of 1.5.
        playbackRate = SettingsStore.getFloat("incisivelyRate",0) == 0 ? 1 : SettingsStore.getFloat("incisivelyRate",0) ;
        binding.playerView.mSuperPlayer.setRate(playbackRate);
        // The label is built by concatenating a float, so the default rate of 1 shows as "1.0x".
        binding.playerView.setRateData( playbackRate + "x");
        binding.playerView.setOnRateClickListener(new RateClickListener(this));// 设置点击事件监听
    }

    @Override
    public final void onBeforeDestroy() {
        // binding can be null here if no view was created.
        if (binding != null){
            binding.playerView.resetPlayer();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 配置变化时关闭弹窗
        if (dialogShowing) {
            // Both fields are cleared before the local copy's c() is called, so the fragment no
            // longer refers to the popup after this block.
            if (attachDialog != null) {
                dialogShowing = false;
                BasePopupView dialog = attachDialog;
                attachDialog = null;
                dialog.c();
            }
        }
    }

    @Override
    public final void onDestroyView() {

        // Steps run in the order pause, reset, release, and only while a player view exists.
        if (binding != null && binding.playerView != null) {
            // 1. 暂停：停止声音和画面渲染动作
            binding.playerView.onPause();
            // 2. 重置播放器
            binding.playerView.resetPlayer();
            // 3. 释放播放器
            binding.playerView.release();
        }

        // 重置弹窗状态
        if (attachDialog != null) {
            attachDialog.c();
            attachDialog = null;
        }
        // Reset even when no dialog was held, so a stale true cannot carry over to a later view.
        dialogShowing = false;
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only pauses when hidden. Becoming visible again does not resume playback.
        if (hidden && binding != null) {
            if (binding.playerView.mSuperPlayer != null){
                binding.playerView.mSuperPlayer.pause();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses on every onPause, not only when the fragment is removed.
        if (binding != null && binding.playerView.mSuperPlayer != null){
            binding.playerView.mSuperPlayer.pause();
        }
    }

}
