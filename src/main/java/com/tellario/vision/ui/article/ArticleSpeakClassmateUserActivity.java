/*
 * Shows one classmate's follow-along work: the user's avatar and nickname, a chapter card or a
 * footer, a collect toggle, and the work's file playing in an embedded video player above two
 * tabbed pagers. initView looks up the views through the binding, wires the click, pager and
 * player listeners, then asks the presenter for page 1 with page_size 1. The presenter answers
 * through onWorksLoaded, the failure and empty callbacks, and the collect callbacks, and each of
 * them dismisses the progress dialog that initView or onClassmateEvent opened. EventBus events on
 * the main thread either swap the shown item or flip the current work's star flag. Each
 * orientation change runs applyOrientation, which hands the portrait player height to
 * applyAspectRatio and the stored aspectRatio.
 */
package com.tellario.vision.ui.article;

import pager.FragmentTabAdapter;
import pager.TabPagerAdapter;
import app.article.dialog.DelegatingCallback;
import app.article.reading.ClassmateWorksPresenter;
import app.share2.WeChatShareHelper;
import app.ui.binding.TabPagerBinding3;
import app.util.EventUtils;
import app.util.ImageLoader;
import app.util.ScreenUtil;
import app.util.SettingsStore;
import app.util.StringUtil2;
import contract.ClassmateUserListView;
import helper.ObjectHelper;
import progress.ProgressHelper;
import mine.ParamMap;
import mvp.BasePresenter;
import app.navigation.ActivityNavigator;
import toast.ToastUtils;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.base.BaseActivity;
import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.example.core.widget.view.NestedViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ClassmateWorksBean;
import com.tellario.vision.event.ClassmateEvent;
import com.tellario.vision.event.ClassmateWorkEvent;
import com.tellario.vision.ui.article.fragment.ArticleSpeakClassmateUserListFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakClassmateWorkListFragment;
import com.tencent.liteav.demo.superplayer.SuperPlayerModel;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments fix the types of the inherited presenter and binding fields. Implementing
 * ClassmateUserListView lets the presenter deliver its results to the callbacks below.
 */
public class ArticleSpeakClassmateUserActivity extends BaseActivity<ClassmateWorksPresenter, TabPagerBinding3> implements ClassmateUserListView {

    /**
     * Android reads 0 as "no drawable" in setCompoundDrawablesRelativeWithIntrinsicBounds. The
     * same 0 is the portrait height of tagLayout.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The last ratio applied to the player. It starts at "16:9", and applyOrientation reads it
     * again on each portrait layout, so the ratio outlives rotations while the activity lives.
     */
    public String aspectRatio = "16:9";
    /**
     * Sent as follow_along_id in every load and given to both user-list fragments. The fragments
     * get it once, in their arguments in initView, and onClassmateEvent replaces only this field.
     */
    public int itemId;
    /**
     * Holds -1 when the intent carries no itemStyle extra. -1 means the "style" key is left out of
     * load requests.
     */
    public int itemStyle;
    /**
     * The last result from onWorksLoaded. It is null before the first load and after a null
     * result, and navigateToTab and onClassmateWorkEvent read its current work.
     */
    public ClassmateWorksBean worksBean;
    /** The same works, under the name the player listener reads. */
    public ClassmateWorksBean workDetail;
    /**
     * Holds the two user-list fragments that back viewPager, and its fragment count sets that
     * pager's offscreen limit.
     */
    public TabPagerAdapter tabAdapter;

    /**
     * Returns a new presenter on each call. The base class stores it in the presenter field used
     * by initView and onClassmateEvent.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new ClassmateWorksPresenter();
    }

    /**
     * Inflates the layout, then looks up each required child by id in a fixed order. missingId
     * always holds the id being checked, so if a lookup returns null the exception names the first
     * absent view. The binding is built only when every lookup succeeds.
     */
    @Override
    public final ViewBinding createBinding() {
        // Inflates with no parent and attachToRoot false. The root is later cast to LinearLayout
        // for the binding, so the layout's root element has to be one.
        View rootView = getLayoutInflater().inflate(2131492955, null, false);
        int missingId = 2131296364;
        // Some views, such as this app bar, are only checked for presence and are not passed to
        // the binding.
        if ((AppBarLayout) ViewBindings.findChildViewById(rootView, 2131296364) != null) {
            missingId = 2131296531;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296531);
            if (contentLayout != null) {
                missingId = 2131296532;
                if ((TextView) ViewBindings.findChildViewById(rootView, 2131296532) != null) {
                    missingId = 2131296608;
                    TextView shareTitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131296608);
                    if (shareTitleText != null) {
                        missingId = 2131296609;
                        ShapeTextView inviteButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, 2131296609);
                        if (inviteButton != null) {
                            missingId = 2131296610;
                            LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296610);
                            if (infoLayout != null) {
                                missingId = 2131296611;
                                LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296611);
                                if (bodyLayout != null) {
                                    missingId = 2131296612;
                                    LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131296612);
                                    if (tagLayout != null) {
                                        missingId = 2131296613;
                                        TextView collectText = (TextView) ViewBindings.findChildViewById(rootView, 2131296613);
                                        if (collectText != null) {
                                            missingId = 2131296614;
                                            AppCompatTextView nicknameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296614);
                                            if (nicknameText != null) {
                                                missingId = 2131296615;
                                                TextView starText = (TextView) ViewBindings.findChildViewById(rootView, 2131296615);
                                                if (starText != null) {
                                                    missingId = 2131296616;
                                                    ShapeLinearLayout userLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, 2131296616);
                                                    if (userLayout != null) {
                                                        missingId = 2131296617;
                                                        AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296617);
                                                        if (avatarImage != null) {
                                                            missingId = 2131296618;
                                                            AppCompatImageView backImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296618);
                                                            if (backImage != null) {
                                                                missingId = 2131296619;
                                                                TextView weekText = (TextView) ViewBindings.findChildViewById(rootView, 2131296619);
                                                                if (weekText != null) {
                                                                    missingId = 2131296620;
                                                                    TextView monthText = (TextView) ViewBindings.findChildViewById(rootView, 2131296620);
                                                                    if (monthText != null) {
                                                                        missingId = 2131296630;
                                                                        RelativeLayout workLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131296630);
                                                                        if (workLayout != null) {
                                                                            missingId = 2131296631;
                                                                            TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, 2131296631);
                                                                            if (totalText != null) {
                                                                                missingId = 2131296632;
                                                                                TextView chapterText = (TextView) ViewBindings.findChildViewById(rootView, 2131296632);
                                                                                if (chapterText != null) {
                                                                                    missingId = 2131296633;
                                                                                    TextView bookText = (TextView) ViewBindings.findChildViewById(rootView, 2131296633);
                                                                                    if (bookText != null) {
                                                                                        missingId = 2131296683;
                                                                                        if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, 2131296683) != null) {
                                                                                            missingId = 2131296820;
                                                                                            TextView readText = (TextView) ViewBindings.findChildViewById(rootView, 2131296820);
                                                                                            if (readText != null) {
                                                                                                missingId = 2131296821;
                                                                                                TextView listenText = (TextView) ViewBindings.findChildViewById(rootView, 2131296821);
                                                                                                if (listenText != null) {
                                                                                                missingId = 2131296822;
                                                                                                if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296822) != null) {
                                                                                                missingId = 2131296824;
                                                                                                AppCompatImageView playImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131296824);
                                                                                                if (playImage != null) {
                                                                                                missingId = 2131296825;
                                                                                                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(rootView, 2131296825);
                                                                                                if (seekBar != null) {
                                                                                                missingId = 2131296826;
                                                                                                TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, 2131296826);
                                                                                                if (timeText != null) {
                                                                                                missingId = 2131296827;
                                                                                                ShapeLinearLayout commentLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(rootView, 2131296827);
                                                                                                if (commentLayout != null) {
                                                                                                missingId = 2131296940;
                                                                                                ShapeableImageView coverImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131296940);
                                                                                                if (coverImage != null) {
                                                                                                missingId = 2131297716;
                                                                                                SuperPlayerView playerView = (SuperPlayerView) ViewBindings.findChildViewById(rootView, 2131297716);
                                                                                                if (playerView != null) {
                                                                                                missingId = 2131297856;
                                                                                                if ((Toolbar) ViewBindings.findChildViewById(rootView, 2131297856) != null) {
                                                                                                missingId = 2131297865;
                                                                                                View dividerView = ViewBindings.findChildViewById(rootView, 2131297865);
                                                                                                if (dividerView != null) {
                                                                                                missingId = 2131297991;
                                                                                                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, 2131297991);
                                                                                                if (viewPager != null) {
                                                                                                missingId = 2131298123;
                                                                                                NestedViewPager rankViewPager = (NestedViewPager) ViewBindings.findChildViewById(rootView, 2131298123);
                                                                                                if (rankViewPager != null) {
                                                                                                missingId = 2131298358;
                                                                                                SlidingTabLayoutViewPager2 tabLayout = (SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(rootView, 2131298358);
                                                                                                if (tabLayout != null) {
                                                                                                // The argument order must match the TabPagerBinding3
                                                                                                // constructor exactly, because several arguments
                                                                                                // share a type and a swap would still compile.
                                                                                                return new TabPagerBinding3((LinearLayout) rootView, contentLayout,
                                                                                                        shareTitleText, inviteButton, infoLayout, bodyLayout, tagLayout,
                                                                                                        collectText, nicknameText, starText, userLayout, avatarImage,
                                                                                                        backImage, weekText, monthText, workLayout, totalText,
                                                                                                        chapterText, bookText, readText, listenText, playImage,
                                                                                                        seekBar, timeText, commentLayout, coverImage, playerView,
                                                                                                        dividerView, viewPager, rankViewPager, tabLayout);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. getResourceName turns the numeric id into
        // its package:type/entry name for the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns true on every call. The base class decides what a tabs activity changes.
     */
    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    /**
     * The order matters here: the binding views are configured and the adapters attached before
     * the first load, because onWorksLoaded switches viewPager pages and drives the player.
     */
    @Override
    public final void initView() {
        // Shown before the first load. It is dismissed by the failure and empty callbacks, and in
        // onWorksLoaded.
        ProgressHelper.show(this);
        // Window insets on the decor view go to a DelegatingCallback built from this activity and
        // the argument 13.
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new DelegatingCallback(this, 13));
        // The share title comes from the stored "APPShareTitle" setting, with a string resource as
        // the fallback when none is stored.
        binding.shareTitleText.setText(SettingsStore.getString("APPShareTitle", getString(2131886736)));
        // A missing itemId extra gives 0, and that 0 is then sent as follow_along_id.
        this.itemId = getIntent().getIntExtra("itemId", 0);
        this.itemStyle = getIntent().getIntExtra("itemStyle", -1);
        // The DLNA, next and previous buttons of the window player are hidden, because the player
        // only ever holds this one work.
        binding.playerView.mWindowPlayer.mIvDlna.setVisibility(View.GONE);
        binding.playerView.mWindowPlayer.mIvNext.setVisibility(View.GONE);
        binding.playerView.mWindowPlayer.mIvPrev.setVisibility(View.GONE);
        // Runs with the current configuration, so a screen that starts in landscape is laid out
        // that way. In portrait it sizes the player from the default "16:9".
        applyOrientation(getResources().getConfiguration());
        tabAdapter = new TabPagerAdapter(this);
        // The two user-list fragments differ only in the "style" argument, 0 or 1. onWorksLoaded
        // selects page 1 for a style-1 work and page 0 otherwise.
        Fragment userFragment = new ArticleSpeakClassmateUserListFragment();
        Bundle userArgs = new Bundle();
        userArgs.putInt("itemId", itemId);
        userArgs.putInt("style", 0);
        userFragment.setArguments(userArgs);
        tabAdapter.addFragment(userFragment, getString(2131886840));
        Fragment styleFragment = new ArticleSpeakClassmateUserListFragment();
        Bundle styleArgs = new Bundle();
        styleArgs.putInt("itemId", itemId);
        styleArgs.putInt("style", 1);
        styleFragment.setArguments(styleArgs);
        tabAdapter.addFragment(styleFragment, getString(2131886838));
        binding.viewPager.setAdapter(tabAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // The offscreen limit equals the fragment count, 2, so both user-list pages stay created
        // while the other one is showing.
        binding.viewPager.setOffscreenPageLimit(tabAdapter.fragments.size());
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The rank pager uses a FragmentManager-based adapter with three work-list fragments.
        // Their first newInstance argument is 1, 2 and then 0, and their second is always 1.
        FragmentTabAdapter rankAdapter = new FragmentTabAdapter(fragmentManager);
        rankAdapter.addFragment(ArticleSpeakClassmateWorkListFragment.newInstance(1, 1), "\u5468");
        rankAdapter.addFragment(ArticleSpeakClassmateWorkListFragment.newInstance(2, 1), "\u6708");
        rankAdapter.addFragment(ArticleSpeakClassmateWorkListFragment.newInstance(0, 1), "\u603b");
        binding.rankViewPager.setAdapter(rankAdapter);
        binding.rankViewPager.setOffscreenPageLimit(rankAdapter.fragments.size());
        // All ten text and button clicks share one listener class and differ only by an integer
        // code. Each of the codes 0 to 9 is used once.
        binding.backButton.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 2));
        binding.inviteButton.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 3));
        binding.shareButton.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 4));
        binding.titleText.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 5));
        binding.readButton.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 6));
        binding.countText.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 7));
        binding.commentButton.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 8));
        binding.statusText.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 9));
        binding.dateText.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 0));
        binding.timeText.setOnClickListener(new ArticleSpeakClassmateClickListener(this, 1));
        // The pause button and closeIcon each get their own listener. closeIcon's image is also
        // reset to play_stop_img wherever playback is paused here.
        binding.playerView.mWindowPlayer.mIvPause.setOnClickListener(new ArticleSpeakPlayPauseListener(this));
        binding.closeIcon.setOnClickListener(new ArticleSpeakPlayerToggleListener(this));
        // Rank page changes go to a listener bound to this activity, and highlightTab restyles the
        // three rank labels by position 0 to 2.
        binding.rankViewPager.addOnPageChangeListener(new ArticleSpeakPageChangeListener(this));
        binding.playerView.setSuperPlayerListener(new ArticleSpeakPlayerListener(this));
        // This first load uses the same parameter set that onClassmateEvent rebuilds:
        // follow_along_id, an optional style, page 1 and page_size 1.
        ClassmateWorksPresenter presenter2 = presenter;
        ParamMap params = new ParamMap();
        params.put("follow_along_id", itemId);
        if (itemStyle != -1) params.put("style", itemStyle);
        params.put("page", 1);
        params.put("page_size", 1);
        presenter2.loadClassmateWorks(params);
    }

    /**
     * Guarded by the null check, because the binding may not exist if creation failed. The player
     * is paused and reset, and the play icon goes back to the stopped image.
     */
    @Override
    public final void onBeforeDestroy() {
        if (binding != null) {
            binding.playerView.onPause();
            binding.playerView.resetPlayer();
            binding.closeIcon.setImageResource(R.drawable.play_stop_img);
        }
    }

    /**
     * getDimension returns pixels, and dividing by the display density converts them to dp. For
     * example, a 12 px dimension at density 3.0 returns 4.0.
     */
    public final float getDimensionDp(int resId) {
        return getResources().getDimension(resId) / getResources().getDisplayMetrics().density;
    }

    /**
     * A blank ratio falls back to "16:9", and the result is stored for later portrait layouts. In
     * landscape the player fills its parent, whatever the ratio.
     */
    public final void applyAspectRatio(String aspectRatio) {
        this.aspectRatio = StringUtil2.isBlank(aspectRatio) ? "16:9" : aspectRatio;
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        RelativeLayout.LayoutParams params;
        if (landscape) {
            params = (RelativeLayout.LayoutParams) binding.playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.playerView.setLayoutParams(params);
        } else {
            // The height is derived from the screen width. At a width of 1080: "1:1", "3:4" and
            // "9:16" give 1080, a square, so taller ratios are capped. "4:3" gives 810, and any
            // other string gives (int) 607.5, which is 607.
            int screenWidth = ScreenUtil.getScreenWidth(activity);
            switch (this.aspectRatio) {
                case "1:1":
                case "3:4":
                case "9:16":
                    // The portrait branches create new RelativeLayout.LayoutParams rather than
                    // editing the current ones, so any rules on the player's previous params are
                    // not kept.
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth);
                    break;
                case "4:3":
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.75));
                    break;
                default: // 16:9
                    params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth * 0.5625));
                    break;
            }
            binding.playerView.setLayoutParams(params);
        }
    }

    /**
     * Rebuilds every orientation-dependent layout from the configuration that is passed in. It
     * runs from initView and from onConfigurationChanged.
     */
    public final void applyOrientation(Configuration configuration) {
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // rightIcon is visible only in landscape.
        binding.rightIcon.setVisibility(landscape ? View.VISIBLE : View.GONE);
        // Landscape uses indicator style 2 with -1 height and corner values and 4 dp vertical
        // margins. Portrait uses style 0 with a 2 dp height, no margins and a 1 dp corner radius.
        if (landscape) {
            binding.tabLayout.setIndicatorStyle(2);
            binding.tabLayout.setIndicatorHeight(-1.0f);
            binding.tabLayout.setIndicatorMargin(0.0f, getDimensionDp(R.dimen.dp_4), 0.0f, getDimensionDp(R.dimen.dp_4));
            binding.tabLayout.setIndicatorCornerRadius(-1.0f);
        } else {
            binding.tabLayout.setIndicatorStyle(0);
            binding.tabLayout.setIndicatorHeight(getDimensionDp(R.dimen.dp_2));
            binding.tabLayout.setIndicatorMargin(0.0f, 0.0f, 0.0f, 0.0f);
            binding.tabLayout.setIndicatorCornerRadius(getDimensionDp(R.dimen.dp_1));
        }
        int colorRes = landscape ? R.color.ui_1e1 : R.color.ui_7e7;
        binding.tabLayout.setTextSelectColor(ContextCompat.getColor(this, colorRes));
        // In landscape, infoLayout turns horizontal and bodyLayout takes width 0 with weight 1, so
        // it fills the width its siblings leave. In portrait it is full width with wrap-content
        // height and no weight.
        binding.infoLayout.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.bodyLayout.getLayoutParams();
        layoutParams.width = landscape ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.weight = landscape ? 1.0f : 0.0f;
        binding.bodyLayout.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams playerParams;
        // In portrait the player height comes from applyAspectRatio, which reads the orientation
        // from getResources rather than from the configuration passed here.
        if (landscape) {
            playerParams = (RelativeLayout.LayoutParams) binding.playerView.getLayoutParams();
            playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.playerView.setLayoutParams(playerParams);
        } else {
            applyAspectRatio(this.aspectRatio);
        }
        // cardLayout always spans the full width, and only its height follows the orientation.
        LinearLayout.LayoutParams cardParams = (LinearLayout.LayoutParams) binding.cardLayout.getLayoutParams();
        cardParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        cardParams.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.cardLayout.setLayoutParams(cardParams);
        // Weight 1 applies in both orientations. It splits the width in landscape, where the width
        // is 0, and the height in portrait, where the height is 0.
        LinearLayout.LayoutParams tagParams = (LinearLayout.LayoutParams) binding.tagLayout.getLayoutParams();
        tagParams.width = landscape ? 0 : ViewGroup.LayoutParams.MATCH_PARENT;
        tagParams.height = landscape ? ViewGroup.LayoutParams.MATCH_PARENT : DEFAULT_VALUE;
        tagParams.weight = 1.0f;
        binding.tagLayout.setLayoutParams(tagParams);
    }

    /**
     * Called by the presenter on a failed request. It dismisses the progress dialog and shows the
     * message as a toast.
     */
    @Override
    public final void onLoadFailed(String message) {
        ProgressHelper.dismiss();
        ToastUtils.show(message);
    }

    /**
     * Same handling as a failure: the progress dialog is dismissed and the message shown, and the
     * views keep whatever they last displayed.
     */
    @Override
    public final void onEmptyResult(String message) {
        ProgressHelper.dismiss();
        ToastUtils.show(message);
    }

    /**
     * Sets titleText to the collect label and star_collect_img, the same look onWorksLoaded uses
     * when is_collect is not 1.
     */
    @Override
    public final void onRefreshFinished(String message) {
        ProgressHelper.dismiss();
        ToastUtils.show(message);
        if (binding != null) {
            binding.titleText.setText(getString(R.string.app_collect_article));
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(DEFAULT_VALUE, R.drawable.star_collect_img, DEFAULT_VALUE, DEFAULT_VALUE);
        }
    }

    /**
     * Sets titleText to the cancel-collect label and star_no_collect_img, the same look
     * onWorksLoaded uses when is_collect is 1.
     */
    @Override
    public final void onLoadMoreFinished(String message) {
        ProgressHelper.dismiss();
        ToastUtils.show(message);
        binding.titleText.setText(getString(R.string.app_cancel_collect_article));
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(DEFAULT_VALUE, R.drawable.star_no_collect_img, DEFAULT_VALUE, DEFAULT_VALUE);
    }

    /**
     * Runs on the main thread. An event with the id already shown is ignored. A new id replaces
     * itemId and starts a reload with the same parameters as initView, and the reply arrives in
     * onWorksLoaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassmateEvent(final ClassmateEvent event) {
        if (event == null || binding == null) return;
        if (event.getId() != itemId) {
            ProgressHelper.show(this);
            itemId = event.getId();
            ClassmateWorksPresenter presenter2 = presenter;
            ParamMap params = new ParamMap();
            params.put("follow_along_id", itemId);
            if (itemStyle != -1) params.put("style", itemStyle);
            params.put("page", 1);
            params.put("page_size", 1);
            presenter2.loadClassmateWorks(params);
        }
    }

    /**
     * Acts only when the event type is 1 and its id matches the current work. It flips is_star
     * between 1 and 0 locally, with no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassmateWorkEvent(final ClassmateWorkEvent event) {
        if (event == null || binding == null || worksBean == null || worksBean.getCurrent_work() == null) return;
        if (event.getType() == 1 && worksBean.getCurrent_work().getId() == event.getId()) {
            // For example, is_star 1 becomes 0 and the icon is set to star_solid_icon; is_star 0
            // becomes 1 and the icon is set to star_hollow_icon.
            worksBean.getCurrent_work().setIs_star(worksBean.getCurrent_work().getIs_star() == 1 ? 0 : 1);
            if (binding != null) {
                binding.countText.setText(getString(R.string.app_collect_classmate_star));
                binding.countText.setCompoundDrawablesRelativeWithIntrinsicBounds(DEFAULT_VALUE,
                        worksBean.getCurrent_work().getIs_star() == 1 ? R.drawable.star_hollow_icon : R.drawable.star_solid_icon,
                        DEFAULT_VALUE, DEFAULT_VALUE);
            }
        }
    }

    /**
     * Android calls this only for configuration changes the activity handles itself. Otherwise the
     * activity is recreated and initView lays it out again.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (binding != null) applyOrientation(configuration);
    }

    /**
     * Each time the activity pauses, the player is paused and closeIcon shows the stopped image,
     * so the icon matches the player state.
     */
    @Override
    public final void onPause() {
        super.onPause();
        binding.playerView.onPause();
        binding.closeIcon.setImageResource(R.drawable.play_stop_img);
    }

    /**
     * Both fields are assigned before the null check, so a null result clears them. A null result
     * then shows the request-failed toast, dismisses the dialog and leaves the views unchanged.
     */
    @Override
    public final void onWorksLoaded(ClassmateWorksBean bean) {
        worksBean = bean;
        workDetail = bean;
        if (bean == null) {
            ProgressHelper.dismiss();
            ToastUtils.show(getString(R.string.app_request_failed));
            return;
        }
        // The user header is filled only when classmate_user is present. Otherwise the avatar and
        // nickname from an earlier load stay on screen.
        if (bean.getClassmate_user() != null) {
            // 用户
            ImageLoader.INSTANCE.loadImageDontAnimate(activity, StringUtil2.toCloudUrl(worksBean.getClassmate_user().getAvatar()), binding.leftIcon);
            // A blank nickname is shown as an empty string.
            binding.priceText.setText(StringUtil2.isBlank(worksBean.getClassmate_user().getNickname()) ? "" : worksBean.getClassmate_user().getNickname());
        }

        if (bean.getCurrent_work() != null) {
            // For a style-1 work, the footer is shown, the card hidden and user page 1 selected.
            // For any other style, the card shows the chapter name, book name and banner, the
            // footer is hidden and page 0 is selected, with no page animation.
            if (bean.getCurrent_work().getStyle() == 1) {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.cardLayout.setVisibility(View.GONE);
                binding.viewPager.setCurrentItem(1, false);
            } else {
                binding.hintText.setText(bean.getCurrent_work().getChapter_name());
                binding.noteText.setText(bean.getCurrent_work().getBook_name());
                ImageLoader.INSTANCE.loadActivityImage(activity, StringUtil2.toCloudUrl(bean.getCurrent_work().getBanner_image()), binding.coverImage);
                binding.footerLayout.setVisibility(View.GONE);
                binding.cardLayout.setVisibility(View.VISIBLE);
                binding.viewPager.setCurrentItem(0, false);
            }
            // is_collect 1 shows the cancel-collect label with star_no_collect_img. Any other
            // value shows the collect label with star_collect_img.
            binding.titleText.setText(getString(bean.getCurrent_work().getIs_collect() == 1 ? R.string.app_cancel_collect_article : R.string.app_collect_article));
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(DEFAULT_VALUE, bean.getCurrent_work().getIs_collect() == 1 ? R.drawable.star_no_collect_img : R.drawable.star_collect_img, DEFAULT_VALUE, DEFAULT_VALUE);
            // The model's url is built from the work's file_url. The player is switched to window
            // mode before playback starts, and onResume runs after the cover view is hidden.
            String cloudUrl = bean.getCurrent_work().getFile_url();
            SuperPlayerModel model = new SuperPlayerModel();
            model.appId = 0; // set to the Tencent Cloud app id
            model.url = StringUtil2.buildCloudUrl(cloudUrl);
            model.playAction = 0;
            binding.playerView.showFullScreenView(false);
            binding.playerView.playWithModelNeedLicence(model);
            binding.playerView.mWindowPlayer.toggleCoverView(false);
            binding.playerView.onResume();

            ProgressHelper.dismiss();
        } else {
            // With no current work, both the footer and the card are hidden and titleText falls
            // back to the uncollected look. The player is left as it was.
            binding.footerLayout.setVisibility(View.GONE);
            binding.cardLayout.setVisibility(View.GONE);

            binding.titleText.setText(getString(R.string.app_collect_article));
            binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(DEFAULT_VALUE, R.drawable.star_collect_img, DEFAULT_VALUE, DEFAULT_VALUE);
            ProgressHelper.dismiss();
        }
    }

    /**
     * Posts a ClassmateWorkEvent built from the failed id and 1, then shows the message and
     * dismisses the progress dialog.
     */
    @Override
    public final void onCollectFailed(int id, String msg) {
        EventUtils.postEvent(new ClassmateWorkEvent(id, 1));
        ToastUtils.show(msg);

        ProgressHelper.dismiss();
    }

    /**
     * Requires worksBean and its current work to be non-null, because both are dereferenced
     * without checks. It opens the work's book chapter with playProgress 0, pageIndex 1, tabId set
     * to pos and jumpType 1.
     */
    public static void navigateToTab(ArticleSpeakClassmateUserActivity activity, int pos) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chapterId", activity.worksBean.getCurrent_work().getBook_chapter_id());
        params.put("bookId", activity.worksBean.getCurrent_work().getBook_id());
        params.put("playProgress", 0);
        params.put("pageIndex", 1);
        params.put("tabId", pos);
        params.put("jumpType", 1);
        ActivityNavigator.navigate(activity.activity, params);
    }

    /** Marks the tab at pos as selected; see {@link #highlightTab}. */
    public static void selectTab(ArticleSpeakClassmateUserActivity activity, int pos) {
        highlightTab(activity, pos);
    }

    /** Opens the current work's chapter at tab pos; see {@link #navigateToTab}. */
    public static void onWorkAction(ArticleSpeakClassmateUserActivity activity, int pos) {
        navigateToTab(activity, pos);
    }

    /** The video's size became known: the player takes its aspect ratio. */
    public final void applyVideoRatio(String ratio) {
        applyAspectRatio(ratio);
    }

    /**
     * pos 0, 1 and 2 highlight statusText, dateText and timeText in turn: the chosen label gets
     * browser_theme_bg and #187AFE text, and the other two lose their background and turn #666666.
     * Any other pos changes nothing.
     */
    public static void highlightTab(ArticleSpeakClassmateUserActivity activity, int pos) {
        switch (pos) {
            case 0: {
                activity.binding.statusText.setBackgroundResource(R.drawable.browser_theme_bg);
                activity.binding.statusText.setTextColor(Color.parseColor("#187AFE"));
                activity.binding.dateText.setBackground(null);
                activity.binding.dateText.setTextColor(Color.parseColor("#666666"));
                activity.binding.timeText.setBackground(null);
                activity.binding.timeText.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case 1: {
                activity.binding.statusText.setBackground(null);
                activity.binding.statusText.setTextColor(Color.parseColor("#666666"));
                activity.binding.dateText.setBackgroundResource(R.drawable.browser_theme_bg);
                activity.binding.dateText.setTextColor(Color.parseColor("#187AFE"));
                activity.binding.timeText.setBackground(null);
                activity.binding.timeText.setTextColor(Color.parseColor("#666666"));
                break;
            }
            case 2: {
                activity.binding.statusText.setBackground(null);
                activity.binding.statusText.setTextColor(Color.parseColor("#666666"));
                activity.binding.dateText.setBackground(null);
                activity.binding.dateText.setTextColor(Color.parseColor("#666666"));
                activity.binding.timeText.setBackgroundResource(R.drawable.browser_theme_bg);
                activity.binding.timeText.setTextColor(Color.parseColor("#187AFE"));
                break;
            }
        }
    }

    /**
     * The variable named path holds the web share link, and query holds the in-app page built from
     * itemId with follow_along_id and invite_code. They are passed to the share helper in that
     * order, along with the title, the app name and the thumbnail URL.
     */
    public static void shareWork(ArticleSpeakClassmateUserActivity activity, int itemId, String title, final String thumbUrl) {
        String query = androidx.constraintlayout.core.motion.key.b_2.n(ObjectHelper.buildPath(itemId,
                "subpkg-articles/works/classmate?follow_along_id=", "&invite_code="));
        String path = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("https://share.example/share_pc?invite_code="));
        WeChatShareHelper.shareMiniProgramWithThumbnail(activity.activity, 0x07, title, activity.getString(R.string.app_classmate_name), path, query, thumbUrl);
    }
}
