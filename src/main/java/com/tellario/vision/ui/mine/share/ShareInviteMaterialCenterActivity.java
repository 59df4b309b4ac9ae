/*
 * Hosts three tab fragments in one container and switches between them by hiding the current
 * fragment and adding or showing the target. initView first applies the orientation layout. It
 * then either re-reads the fragments that the FragmentManager restored by tag, or creates all
 * three and commits only the current one. Tab clicks go to MaterialTabListener objects built with
 * indexes 0 to 2. selectTab keeps a request in pendingShowTabAfterStateSaved while fragment state
 * is saved or the activity is below RESUMED, and a lifecycle observer replays it on ON_RESUME.
 * currentTab must always index both fragments and TAB_TAGS.
 */
package com.tellario.vision.ui.mine.share;

import mvp.BasePresenter;

import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.share.MaterialTabListener;
import app.ui.binding.ShareInviteMaterialCenterBinding;

import com.example.core.base.BaseActivity;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.ui.mine.share.fragment.ShareInviteImageTextMaterialFragment;
import com.tellario.vision.ui.mine.share.fragment.ShareInviteMomentsPosterFragment;
import com.tellario.vision.ui.mine.share.fragment.ShareInviteWechatGroupMaterialFragment;

import java.util.ArrayList;

public class ShareInviteMaterialCenterActivity extends BaseActivity<BasePresenter, ShareInviteMaterialCenterBinding> {

    /**
     * Position here matches position in fragments: the tag of index i is used when that fragment
     * is added and to find it again after recreation.
     */
    public static final String[] TAB_TAGS = {"tab_home", "tab_study", "tab_words"};

    /**
     * Null until initView runs; afterwards it holds three non-null fragments in both branches,
     * with the restore branch filling in any missing slots.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Changed only through updateTabSelection, so it always names the tab whose button is
     * highlighted.
     */
    public int currentTab = 0;
    /**
     * Requested tab that could not be shown yet, or -1 when none is waiting.
     */
    public int pendingShowTabAfterStateSaved = -1;

    /**
     * The request is stored before any check, so each early return after the negative-index test
     * leaves it pending. For example, tapping tab 2 after onSaveInstanceState stores 2 and
     * returns. On the next ON_RESUME the observer calls selectTab(this, 2), the transaction
     * commits and the pending value drops back to -1.
     */
    public static void selectTab(ShareInviteMaterialCenterActivity activity, int tabIndex) {
        activity.pendingShowTabAfterStateSaved = tabIndex;
        // A negative index only clears any waiting request.
        if (tabIndex < 0) return;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // A plain commit() after the FragmentManager has saved its state throws
        // IllegalStateException, so the switch waits for resume instead.
        if (activity.getSupportFragmentManager().isStateSaved() || !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // Clearing before committing stops a later ON_RESUME from repeating an already applied
        // switch.
        int target = activity.pendingShowTabAfterStateSaved;
        activity.pendingShowTabAfterStateSaved = -1;
        if (activity.currentTab != target) {
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Hiding rather than removing keeps the old tab's fragment and its state in the
            // manager.
            ft.hide(activity.fragments.get(activity.currentTab));
            // Tabs other than the start tab are created up front but attached lazily here, with
            // their tag, on first visit.
            if (!activity.fragments.get(target).isAdded()) {
                ft.add(R.id.fragmentContainer, activity.fragments.get(target), TAB_TAGS[target]);
            }
            ft.show(activity.fragments.get(target)).commit();
        }
        // Runs even when the target is already current, so the button highlight is refreshed
        // either way.
        activity.updateTabSelection(target);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding() {
        // Inflates without a parent and checks each required child. The labelled block exits on
        // the first missing view, with id still holding that view's ID for the error message.
        View view = getLayoutInflater().inflate(R.layout.activity_share_invite_material_center, null, false);
        int id;
        missingId:
        {
            id = R.id.tabWords;
            ShapeTextView tabWords = ViewBindings.findChildViewById(view, id);
            if (tabWords == null) {
                break missingId;
            }
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.tabStudy;
            ShapeTextView tabStudy = ViewBindings.findChildViewById(view, id);
            if (tabStudy == null) {
                break missingId;
            }
            id = R.id.tabBar;
            ShapeLinearLayout tabBar = ViewBindings.findChildViewById(view, id);
            if (tabBar == null) {
                break missingId;
            }
            id = R.id.bannerImage;
            AppCompatImageView bannerImage = ViewBindings.findChildViewById(view, id);
            if (bannerImage == null) {
                break missingId;
            }
            id = R.id.titleBar;
            MyTitleView titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tabHome;
            ShapeTextView tabHome = ViewBindings.findChildViewById(view, id);
            if (tabHome == null) {
                break missingId;
            }
            return new ShareInviteMaterialCenterBinding((FrameLayout) view, tabWords, fragmentContainer, tabStudy,
                    tabBar, bannerImage, titleBar, tabHome);
        }
        // Reached only through a break, so id is the first view that could not be found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        applyOrientationLayout(getResources().getConfiguration());

        // ① 初始化 Tab 选中状态（只设选中，不追加 Fragment）
        updateTabSelection(currentTab);

        // The list is rebuilt on every initView; the references in it must match the fragments the
        // manager holds, or hide and show in selectTab would act on detached instances.
        fragments = new ArrayList<>();
        // A fragment tagged tab_home means the FragmentManager restored earlier state. Tabs that
        // were never opened before recreation have no fragment, so new ones are created for them.
        if (getSupportFragmentManager().findFragmentByTag(TAB_TAGS[0]) != null) {
            // 重建后：从 FragmentManager 重新取回 Fragment
            for (String tag : TAB_TAGS) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                fragments.add(restored);
                if (restored != null && !restored.isHidden()) {
                    // The index of the fragment just appended is size minus 1, so a visible
                    // restored fragment re-selects its own tab, and currentTab ends on the last
                    // non-hidden one.
                    updateTabSelection(fragments.size() - 1);
                }
            }
            // Slot 0 needs no fallback because the enclosing check proved the tab_home fragment
            // exists.
            if (fragments.get(1) == null) fragments.set(1, new ShareInviteMomentsPosterFragment());
            if (fragments.get(2) == null) fragments.set(2, new ShareInviteImageTextMaterialFragment());
        } else {
            // ② 首次启动：创建全部 Fragment，只添加并显示当前 Tab 的 Fragment（tab_home 默认选中）
            fragments.add(new ShareInviteWechatGroupMaterialFragment());    // home
            fragments.add(new ShareInviteMomentsPosterFragment());          // study
            fragments.add(new ShareInviteImageTextMaterialFragment());      // words
            // commitNow attaches the start fragment synchronously, so it is already in place when
            // the later setup in this method runs.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, fragments.get(currentTab), TAB_TAGS[currentTab])
                    .show(fragments.get(currentTab))
                    .commitNow();
        }

        // ③ 返回按钮
        binding.titleBar.setLeftViewListener(view -> finish());

        // ④ Tab 点击切换
        binding.tabHome.setOnClickListener(new MaterialTabListener(this, 0));
        binding.tabStudy.setOnClickListener(new MaterialTabListener(this, 1));
        binding.tabWords.setOnClickListener(new MaterialTabListener(this, 2));

        // Replays only when a request is waiting; a negative pending value means nothing to do.
        getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME && pendingShowTabAfterStateSaved >= 0) {
                selectTab(this, pendingShowTabAfterStateSaved);
            }
        });
    }

    /**
     * For indexes 0 to 2 exactly one button is selected. Any other value deselects all three but
     * is still stored as currentTab.
     */
    public final void updateTabSelection(int index) {
        binding.tabHome.setSelected(index == 0);
        binding.tabStudy.setSelected(index == 1);
        binding.tabWords.setSelected(index == 2);
        currentTab = index;
    }

    /**
     * Sets the side margins and the banner image for the current orientation.
     */
    public final void applyOrientationLayout(android.content.res.Configuration config) {
        boolean isLandscape = config.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        // The tab bar gets side margins in both orientations, using the landscape or portrait
        // column width.
        int columnWidth = getResources().getDimensionPixelSize(
                isLandscape ? R.dimen.landscape_column_width : R.dimen.portrait_column_width);

        binding.bannerImage.setImageResource(isLandscape ? R.drawable.tab_share_landscape : R.drawable.tab_share_portrait);

        // The fragment container is indented only in landscape; in portrait its margins reset to
        // 0.
        int margin = isLandscape ? getResources().getDimensionPixelSize(R.dimen.landscape_column_width) : 0;
        View tabBar = binding.tabBar;
        ViewGroup.MarginLayoutParams tbParams = (ViewGroup.MarginLayoutParams) tabBar.getLayoutParams();
        tbParams.leftMargin = columnWidth;
        tbParams.rightMargin = columnWidth;
        tabBar.setLayoutParams(tbParams);

        View fragmentContainer = binding.fragmentContainer;
        ViewGroup.MarginLayoutParams fcParams = (ViewGroup.MarginLayoutParams) fragmentContainer.getLayoutParams();
        fcParams.leftMargin = margin;
        fcParams.rightMargin = margin;
        fragmentContainer.setLayoutParams(fcParams);
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration config) {
        super.onConfigurationChanged(config);
        // Reapplies the orientation-dependent margins and banner image when the configuration
        // changes without the activity being recreated.
        applyOrientationLayout(config);
    }
}
