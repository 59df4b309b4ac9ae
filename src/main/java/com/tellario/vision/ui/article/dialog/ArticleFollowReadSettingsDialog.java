/*
 * Bottom popup that lets the user choose a follow-read mode, a playback option, a content language
 * and a follow-play speed for the speaking tabs. m() resolves every required child of the popup
 * layout into a DetailScrollBinding, applies the orientation layout, reads followReadType and
 * followPlayback from SettingsStore, marks the matching buttons selected, and attaches a
 * FollowReadClickListener with its own index to each option. Choices come back through the static
 * dispatch methods, which push the new mode or speed into the speak fragment behind clickListener
 * and into its two follow-read fragments. binding is only assigned inside m(), so
 * updateForOrientation, and through it onConfigurationChanged, needs m() to have run first.
 */
package com.tellario.vision.ui.article.dialog;

import app.article.dialog.ArticleFollowSettingsListener;
import app.article.dialog.FollowReadClickListener;

import app.ui.adapter.SubtitleAdapter;
import app.ui.binding.ArticleFollowReadFragmentBinding;
import app.ui.binding.DetailScrollBinding;

import app.util.SettingsStore;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.R;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakFragment;
import com.tellario.vision.ui.article.fragment.ArticleSpeakTabSyncListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;

/**
 *  跟读设置页面
 */
public class ArticleFollowReadSettingsDialog extends BottomPopupView {

    /**
     * Views resolved in m(); null until m() has run.
     */
    public DetailScrollBinding binding;

    /**
     * Read-mode index loaded in m() from the SettingsStore key "followReadType"; each of the
     * values 0 to 3 selects one pair of mode buttons, and any other value selects none.
     */
    public int followReadType;

    /**
     * Playback option loaded from "followPlayback"; 0 and 1 each select one pair of buttons.
     */
    public int followPlayback;

    /**
     * Used only to preselect a speed button; it is final, so choosing a new speed changes the
     * fragments, not this field. Only 0.5, 0.75, 1.0, 1.25, 1.5 and 1.75 match a button (all exact
     * in binary, so == is reliable), so a speed such as 2.0 leaves every speed button unselected.
     */
    public final float followPlaySpeed;

    /**
     * 1 selects the second pair of language buttons and the chinese label; 0 selects the first
     * pair, and any other value selects no button yet still shows english.
     */
    public final int contentType;

    public final Context context;

    public ArticleFollowSettingsListener clickListener;

    /**
     * Defaults to content type 0 and speed 1.0, so the english and 1.0 buttons start selected.
     */
    public ArticleFollowReadSettingsDialog(@NonNull Context context) {
        super(context);
        this.followPlaySpeed = 1.0f;
        this.contentType = 0;
        this.context = context;
    }

    /**
     * type and speed only drive the initial selection state built in m().
     */
    public ArticleFollowReadSettingsDialog(Context context, int type, float speed) {
        super(context);
        this.context = context;
        this.contentType = type;
        this.followPlaySpeed = speed;
    }

    // 供点击监听调用
    public static void dispatchContentShow(ArticleFollowReadSettingsDialog dialog, int index) {
        dialog.setContentShow(index);
    }

    // 供点击监听调用
    public static void dispatchFollowPlaySpeed(ArticleFollowReadSettingsDialog dialog, float speed) {
        dialog.setFollowPlaySpeed(speed);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.detail_scroll;
    }

    // 查找必需的子 View，缺失时抛出异常
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }

    @Override
    public final void m() {
        // Each view is looked up before any state is set, so a missing id stops setup with a
        // NullPointerException that names the resource.
        View root = getPopupImplView();
        TextView nameText = requireView(root, 2131296736);
        TextView subtitleText = requireView(root, 2131296737);
        AppCompatImageView coverImage = requireView(root, 2131296841);
        NestedScrollView scrollView = requireView(root, 2131296842);
        ShapeTextView optionOne = requireView(root, 2131296843);
        ShapeTextView itemTen = requireView(root, 2131296844);
        ShapeTextView optionTwo = requireView(root, 2131296845);
        ShapeTextView itemNine = requireView(root, 2131296846);
        NestedScrollView detailScroll = requireView(root, 2131296847);
        ShapeTextView actionOne = requireView(root, 2131296848);
        ShapeTextView actionTwo = requireView(root, 2131296849);
        ShapeTextView actionThree = requireView(root, 2131296850);
        ShapeTextView actionFour = requireView(root, 2131296851);
        // The popup root is itself the ShapeLinearLayout and is passed twice to the binding: as
        // its root and again as a later field.
        ShapeLinearLayout rootLayout = (ShapeLinearLayout) root;
        // 布局中必须包含该 View
        requireView(root, 2131297806);
        ShapeTextView itemOne = requireView(root, 2131297893);
        ShapeTextView itemTwo = requireView(root, 2131297894);
        ShapeTextView itemThree = requireView(root, 2131297895);
        ShapeTextView itemFour = requireView(root, 2131297896);
        ShapeTextView itemFive = requireView(root, 2131297897);
        ShapeTextView itemSix = requireView(root, 2131297898);
        ShapeTextView itemSeven = requireView(root, 2131297899);
        ShapeTextView itemEight = requireView(root, 2131297900);
        ShapeTextView optionThree = requireView(root, 2131297913);
        ShapeTextView optionFour = requireView(root, 2131297914);
        ShapeTextView itemEleven = requireView(root, 2131297915);
        ShapeTextView itemTwelve = requireView(root, 2131297916);
        ShapeTextView itemThirteen = requireView(root, 2131297917);
        ShapeTextView itemFourteen = requireView(root, 2131297918);
        ShapeTextView closeButton = requireView(root, 2131297938);
        ShapeTextView footerOne = requireView(root, 2131297939);
        ShapeTextView footerTwo = requireView(root, 2131297940);
        ShapeTextView footerThree = requireView(root, 2131297941);
        ShapeTextView footerFour = requireView(root, 2131297942);
        ShapeTextView footerFive = requireView(root, 2131297943);
        // Argument order must match the DetailScrollBinding constructor; it decides which view
        // each binding field, such as actionOne or closeButton, refers to.
        binding = new DetailScrollBinding(rootLayout, nameText, subtitleText, coverImage, scrollView,
                optionOne, itemTen, optionTwo, itemNine, detailScroll,
                actionOne, actionTwo, actionThree, actionFour, rootLayout,
                itemOne, itemTwo, itemThree, itemFour, itemFive,
                itemSix, itemSeven, itemEight, optionThree, optionFour,
                itemEleven, itemTwelve, itemThirteen, itemFourteen, closeButton,
                footerOne, footerTwo, footerThree, footerFour, footerFive);

        // Placed after binding is assigned because it reads binding.detailScroll,
        // binding.scrollView and binding.priceLayout.
        updateForOrientation(getResources().getConfiguration());

        // Both reads default to 0 when the key is absent, which selects the first read mode and
        // playback option 0.
        followReadType = SettingsStore.getInt("followReadType", 0);
        followPlayback = SettingsStore.getInt("followPlayback", 0);

        // Each choice is mirrored on two buttons, so both buttons of a pair must be kept in step
        // whenever one changes.
        binding.actionOne.setSelected(contentType == 0);
        binding.actionThree.setSelected(contentType == 1);
        binding.subtitleText.setText(contentType == 1 ? context.getString(R.string.chinese) : context.getString(R.string.english));

        binding.actionTwo.setSelected(contentType == 0);
        binding.actionFour.setSelected(contentType == 1);
        binding.nameText.setText(contentType == 1 ? context.getString(R.string.chinese) : context.getString(R.string.english));

        // Exact float comparison picks at most one of the six speed buttons in each group; for
        // example 1.25f selects only footerThree and itemTwelve.
        binding.closeButton.setSelected(followPlaySpeed == 0.5f);
        binding.footerOne.setSelected(followPlaySpeed == 0.75f);
        binding.footerTwo.setSelected(followPlaySpeed == 1.0f);
        binding.footerThree.setSelected(followPlaySpeed == 1.25f);
        binding.footerFour.setSelected(followPlaySpeed == 1.5f);
        binding.footerFive.setSelected(followPlaySpeed == 1.75f);

        binding.optionThree.setSelected(followPlaySpeed == 0.5f);
        binding.optionFour.setSelected(followPlaySpeed == 0.75f);
        binding.itemEleven.setSelected(followPlaySpeed == 1.0f);
        binding.itemTwelve.setSelected(followPlaySpeed == 1.25f);
        binding.itemThirteen.setSelected(followPlaySpeed == 1.5f);
        binding.itemFourteen.setSelected(followPlaySpeed == 1.75f);

        // Read modes 0, 1, 2 and 3 map to itemThree, itemSeven, itemFive and itemOne here, and to
        // itemFour, itemEight, itemSix and itemTwo in the mirror group below.
        binding.itemThree.setSelected(followReadType == 0);
        binding.itemSeven.setSelected(followReadType == 1);
        binding.itemFive.setSelected(followReadType == 2);
        binding.itemOne.setSelected(followReadType == 3);

        binding.itemFour.setSelected(followReadType == 0);
        binding.itemEight.setSelected(followReadType == 1);
        binding.itemSix.setSelected(followReadType == 2);
        binding.itemTwo.setSelected(followReadType == 3);

        // Playback 0 selects optionOne and itemTen; 1 selects optionTwo and itemNine.
        binding.optionTwo.setSelected(followPlayback == 1);
        binding.optionOne.setSelected(followPlayback == 0);
        binding.itemNine.setSelected(followPlayback == 1);
        binding.itemTen.setSelected(followPlayback == 0);

        // 点击序号由 FollowReadClickListener 分发
        binding.coverImage.setOnClickListener(new FollowReadClickListener(this, 10));

        binding.actionOne.setOnClickListener(new FollowReadClickListener(this, 21));
        binding.actionTwo.setOnClickListener(new FollowReadClickListener(this, 22));
        binding.actionThree.setOnClickListener(new FollowReadClickListener(this, 23));
        binding.actionFour.setOnClickListener(new FollowReadClickListener(this, 24));
        binding.closeButton.setOnClickListener(new FollowReadClickListener(this, 25));
        binding.footerOne.setOnClickListener(new FollowReadClickListener(this, 26));
        binding.footerTwo.setOnClickListener(new FollowReadClickListener(this, 27));
        binding.footerThree.setOnClickListener(new FollowReadClickListener(this, 28));
        // The indices do not follow view order: after 28 the numbering restarts at 0 with
        // footerFour, so a button's action is set by its index, not its field name.
        binding.footerFour.setOnClickListener(new FollowReadClickListener(this, 0));
        binding.footerFive.setOnClickListener(new FollowReadClickListener(this, 1));
        binding.optionThree.setOnClickListener(new FollowReadClickListener(this, 2));
        binding.optionFour.setOnClickListener(new FollowReadClickListener(this, 3));
        binding.itemEleven.setOnClickListener(new FollowReadClickListener(this, 4));
        binding.itemTwelve.setOnClickListener(new FollowReadClickListener(this, 5));
        binding.itemThirteen.setOnClickListener(new FollowReadClickListener(this, 6));
        binding.itemFourteen.setOnClickListener(new FollowReadClickListener(this, 7));

        binding.itemThree.setOnClickListener(new FollowReadClickListener(this, 8));
        binding.itemSeven.setOnClickListener(new FollowReadClickListener(this, 9));
        binding.itemFive.setOnClickListener(new FollowReadClickListener(this, 11));
        binding.itemOne.setOnClickListener(new FollowReadClickListener(this, 12));

        binding.itemFour.setOnClickListener(new FollowReadClickListener(this, 13));
        binding.itemEight.setOnClickListener(new FollowReadClickListener(this, 14));
        binding.itemSix.setOnClickListener(new FollowReadClickListener(this, 15));
        binding.itemTwo.setOnClickListener(new FollowReadClickListener(this, 16));

        binding.optionTwo.setOnClickListener(new FollowReadClickListener(this, 17));
        binding.optionOne.setOnClickListener(new FollowReadClickListener(this, 18));
        binding.itemNine.setOnClickListener(new FollowReadClickListener(this, 19));
        binding.itemTen.setOnClickListener(new FollowReadClickListener(this, 20));
    }

    /**
     * Both setters cast this to ArticleSpeakTabSyncListener, so another implementation throws
     * ClassCastException; with null, a choice changes nothing before c() runs.
     */
    public void setArticleFollowSettingsClickListener(ArticleFollowSettingsListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateForOrientation(newConfig);
    }

    public final void updateForOrientation(Configuration config) {
        // Landscape shows scrollView and hides detailScroll; portrait does the reverse.
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.detailScroll.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        binding.scrollView.setVisibility(isLandscape ? View.VISIBLE : View.GONE);

        // Only the left and right padding switch between dp_44 in landscape and 0 in portrait; the
        // current top and bottom padding are kept.
        int horizontalPadding = isLandscape ? getResources().getDimensionPixelSize(R.dimen.dp_44) : 0;
        binding.priceLayout.setPadding(
                horizontalPadding,
                binding.priceLayout.getPaddingTop(),
                horizontalPadding,
                binding.priceLayout.getPaddingBottom()
        );
    }

    /**
     * Saves the index under followReadType, then gives the stored value to the subtitle adapter of
     * each follow-read fragment that exists and redraws its list. For example, index 2 is stored
     * and both adapters get readType 2. A null fragment or adapter is skipped.
     */
    private void setContentShow(int index) {
        ArticleFollowSettingsListener listener = this.clickListener;
        if (listener != null) {
            ArticleSpeakTabSyncListener syncListener = (ArticleSpeakTabSyncListener) listener;
            // Written before any fragment is touched, so the next m() preselects this mode even
            // when neither fragment exists yet.
            SettingsStore.putInt("followReadType", index);
            ArticleSpeakFragment speakFragment = syncListener.fragment;
            ArticleFollowReadFragment firstFragment = speakFragment.firstFollowReadFragment;
            if (firstFragment != null) {
                SubtitleAdapter adapter = firstFragment.subtitleAdapter;
                if (adapter != null) {
                    adapter.readType = SettingsStore.getInt("followReadType", 0);
                    adapter.notifyDataSetChanged();
                }
            }
            ArticleFollowReadFragment secondFragment = speakFragment.secondFollowReadFragment;
            if (secondFragment != null) {
                SubtitleAdapter adapter = secondFragment.subtitleAdapter;
                if (adapter != null) {
                    adapter.readType = SettingsStore.getInt("followReadType", 0);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs whether or not a listener is set.
        c();
    }

    /**
     * When the speed equals the speak fragment's current speed, nothing is changed before c();
     * otherwise it is stored on the speak fragment and on each existing follow-read fragment, and
     * applied to any player already created. For example, choosing 1.25 at 1.0 updates both
     * fragments, while choosing 1.0 again goes straight to c().
     */
    private void setFollowPlaySpeed(float speed) {
        ArticleFollowSettingsListener listener = this.clickListener;
        if (listener != null) {
            ArticleSpeakFragment speakFragment = ((ArticleSpeakTabSyncListener) listener).fragment;
            if (speakFragment.followPlaySpeed != speed) {
                speakFragment.followPlaySpeed = speed;
                ArticleFollowReadFragment firstFragment = speakFragment.firstFollowReadFragment;
                if (firstFragment != null) {
                    // playSpeed is stored even when the binding or the player is null, so the
                    // fragment still holds the new value when no player can be updated.
                    firstFragment.playSpeed = speed;
                    ViewBinding fragmentBinding = firstFragment.binding;
                    if (fragmentBinding != null) {
                        // The fragment binding must be an ArticleFollowReadFragmentBinding, or
                        // this cast throws.
                        SuperPlayer mSuperPlayer = ((ArticleFollowReadFragmentBinding) fragmentBinding).superPlayerView.mSuperPlayer;
                        if (mSuperPlayer != null) {
                            mSuperPlayer.setRate(speed);
                        }
                    }
                }
                ArticleFollowReadFragment secondFragment = speakFragment.secondFollowReadFragment;
                if (secondFragment != null) {
                    secondFragment.playSpeed = speed;
                    ViewBinding fragmentBinding = secondFragment.binding;
                    if (fragmentBinding != null) {
                        SuperPlayer mSuperPlayer = ((ArticleFollowReadFragmentBinding) fragmentBinding).superPlayerView.mSuperPlayer;
                        if (mSuperPlayer != null) {
                            mSuperPlayer.setRate(speed);
                        }
                    }
                }
            }
        }
        c();
    }
}
