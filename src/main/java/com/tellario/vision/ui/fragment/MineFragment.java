/*
 * Runs a fragment screen built from one inflated layout: a grid of eight function entries, cards
 * and images whose visibility follows the screen orientation, and many click targets, with
 * MinePresenter issuing the network requests. createBinding inflates and checks each required
 * view, then initView reads the stored orientation preference, sizes views for the current
 * configuration, builds the grid adapter over functionList and wires listeners, so it has to run
 * before onLazyLoad refreshes that adapter. onLazyLoad refills functionList, calls loadConfig and
 * starts a checkVersion request. onResume and onHiddenChanged call the presenter only for a
 * logged-in session, and onConfigurationChanged reruns the layout updates.
 */
package com.tellario.vision.ui.fragment;

import app.mine.presenter.MineCallback;
import app.mine.presenter.MinePresenter;
import app.mine.view.MineView;

import app.dispatch.ActionClickListener;
import app.dispatch.MineClickListener;
import app.dispatch.MineFragmentHandler;
import mine.ParamMap;

import app.ui.adapter.BindingItemAdapter;

import app.ui.binding.ConstraintContentBinding;

import app.util.FileUtils;
import progress.ProgressHelper;
import app.util.ScreenUtil;

import app.share2.UserSession;

import app.rx.ResponseMapper;

import api.facade.ApiService;

import mvp.BasePresenter;

import W4.e;
import W4.h_2;

import X4.f;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.databean.FunctionBean;
import com.tellario.vision.databean.TextBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.VersionBean;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;
import com.tellario.vision.ui.dialog.ExchangeInputDialog;
import com.tencent.mmkv.MMKV;

import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * 我的
 */
public class MineFragment extends
        BaseFragment<MinePresenter, ConstraintContentBinding> implements MineView {

    /**
     * Created in initView over functionList; onLazyLoad calls notifyDataSetChanged on it, so it
     * must exist before the first lazy load or that call throws NullPointerException.
     */
    public BindingItemAdapter adapter;
    /**
     * Kept so onConfigurationChanged can switch between 4 columns in portrait and 8 in landscape
     * without building a new grid; it is null until initView runs, which onConfigurationChanged
     * checks before using it.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Backing list of the grid, passed to the adapter in initView and refilled by onLazyLoad,
     * which clears it first so a repeated lazy load leaves eight entries rather than sixteen.
     */
    public final ArrayList<FunctionBean> functionList = new ArrayList<>();
    /**
     * Of the shown code, only updateLogoLayout reads these four flags: in portrait the two
     * portrait flags show iconImage and avatarImage, in landscape the two landscape flags show
     * bannerImage and coverImage. All start false, so until they are set each of those four images
     * stays gone.
     */
    public boolean portraitFirstVisible;
    public boolean portraitSecondVisible;
    public boolean landscapeFirstVisible;
    public boolean landscapeSecondVisible;
    /**
     * The user's orientation preference, loaded from the MMKV store "first" under "app_landscape"
     * and flipped by toggleLandscape. It is separate from the configuration orientation that the
     * layout methods read, so the two can disagree, e.g. on an API 35+ device with
     * smallestScreenWidthDp of 600 or more, where the toggle requests no orientation at all.
     */
    public boolean landscape;
    public UserBean userBean;
    /**
     * Replaced by each showExchangeDialog call, so it holds the most recently built exchange
     * dialog.
     */
    public ExchangeInputDialog exchangeDialog;
    public String cachedTitle;
    public String cachedContent;

    public UserVipBean userVipBean;

    public int pageIndex = 0;
    public TextBean pageTextBean;
    /** The agreement texts last loaded for the about pages. */
    public TextBean textBean;
    /** When set, the orientation toggle skips its confirmation dialog. */
    public boolean skipConfirm;

    /**
     * Supplies the image given to the exchange dialog; when it is null the dialog gets an empty
     * string instead.
     */
    public TextBean exchangeBean;
    public VersionBean versionBean;


    /**
     * Refills the function grid and starts two presenter requests: loadConfig, and a checkVersion
     * request whose result passes through a ResponseMapper and two MineCallback handlers. The
     * version chain is assembled inline here and matches, step for step, the user-info chain in
     * onResume.
     */
    @Override
    public final void onLazyLoad() {
        showLoading();
        functionList.clear();
        // Each entry pairs an id from 1 to 8 with a drawable and a string resource; ids follow
        // list order, so index 0 holds id 1 and index 7 holds id 8.
        functionList.add(new FunctionBean(1, 2131231061, getString(2131886342)));
        functionList.add(new FunctionBean(2, 2131231064, getString(2131886346)));
        functionList.add(new FunctionBean(3, 2131231063, getString(2131886344)));
        functionList.add(new FunctionBean(4, 2131231071, getString(2131886349)));
        functionList.add(new FunctionBean(5, 2131231075, getString(2131886351)));
        functionList.add(new FunctionBean(6, 2131231062, getString(2131886343)));
        functionList.add(new FunctionBean(7, 2131231068, getString(2131886348)));
        functionList.add(new FunctionBean(8, 2131231060, getString(2131886340)));
        // Tells the adapter the contents changed after the clear-and-refill; a full refresh is
        // used because every position may now hold a different entry.
        adapter.notifyDataSetChanged();
        // loadConfig is fired first and the method goes straight on to build the version request;
        // nothing here waits for either result.
        presenter.loadConfig();
        MinePresenter minePresenter = presenter;
        // The single parameter sets style to "1" for the checkVersion call.
        AbstractMap map = new ParamMap();
        map.put("style", "1");
        // Builds the checkVersion request from the ApiService that the presenter's apiSource
        // yields.
        e<BaseResponse<VersionBean>> versionRequest =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(minePresenter.apiSource)).checkVersion(map);
        // The presenter's view, captured for the ResponseMapper built below.
        Object view = minePresenter.view;
        h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", versionRequest, ioScheduler);
        f mainScheduler = X4.c_2.b;
        // These two guards throw before either MineCallback is created, so a null value here or a
        // buffer size of 0 or less escapes onLazyLoad as an exception instead of reaching a
        // handler.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        // Built with the presenter's view and code 4, the same pair the user-info chain in
        // onResume uses.
        ResponseMapper mapper = new ResponseMapper(view, 4);
        e mapped = new g5.h_2(observed, mapper, 0);
        // Codes 9 and 10 set these handlers apart from the user-info handlers in onResume, which
        // use 5 and 6.
        MineCallback onSuccess = new MineCallback(minePresenter, 9);
        MineCallback onError = new MineCallback(minePresenter, 10);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        // Registered on the presenter through addDisposable, as the user-info request in onResume
        // is.
        minePresenter.addDisposable(observer);
    }

    /**
     * Each call returns a new MinePresenter; the methods here reach it through the inherited
     * presenter field.
     */
    @Override
    public final BasePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * Sets up views in a fixed order: the stored preference and version text first, then the
     * orientation-dependent visibility and sizing, then the grid and adapter, and last the click
     * listeners.
     */
    @Override
    public final void initView() {
        // Default false means a first launch starts with the portrait preference; toggleLandscape
        // writes the same store and key.
        landscape = MMKV.mmkvWithID("first").decodeBool("app_landscape", false);
        int configScreenWidthDp = getResources().getConfiguration().smallestScreenWidthDp;
        // The check is inclusive, so smallestScreenWidthDp 600 counts as a tablet and 411 does
        // not; toggleLandscape uses the same threshold.
        boolean tabletScreen = configScreenWidthDp >= 600;
        // The label is "V " followed by the app version, so version 1.0 shows as "V 1.0".
        binding.primaryButton.setText("V ".concat(FileUtils.getAppVersion(context)));
        // The icon follows the stored preference, matching what toggleLandscape sets after each
        // flip.
        binding.badgeIcon.setImageResource(landscape ? 2131230851 : 2131230850);
        // statsLayout is hidden under exactly the condition in which toggleLandscape returns
        // without requesting an orientation: API 35 or higher on a device with
        // smallestScreenWidthDp of at least 600.
        binding.statsLayout.setVisibility(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && tabletScreen ? View.GONE : View.VISIBLE);
        // These three updates use the current configuration, not the stored preference, and
        // onConfigurationChanged repeats them when the configuration changes.
        updateTopViews(getResources().getConfiguration());
        updateBottomViews(getResources().getConfiguration());
        updateLogoLayout(getResources().getConfiguration());
        binding.primaryButton.setVisibility(View.VISIBLE);
        // 8 columns in landscape and 4 otherwise; onConfigurationChanged applies the same mapping
        // later.
        int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 8 : 4;
        gridLayoutManager = new GridLayoutManager(context, spanCount);
        binding.recyclerList.setLayoutManager(gridLayoutManager);
        // The adapter receives functionList itself, the list onLazyLoad later clears and refills.
        adapter = new BindingItemAdapter(2131493058, functionList, 6);
        binding.recyclerList.setAdapter(adapter);
        // Grid item clicks go to MineFragmentHandler with code 0; showExchangeDialog uses the same
        // handler class with code 3.
        adapter.onItemClickListener = new MineFragmentHandler(this, 0);
        if (binding == null) return;
        // infoLayout gets an ActionClickListener that is not handed this fragment; every other
        // click target below gets a MineClickListener bound to this fragment, with each code from
        // 0 to 16 used.
        binding.infoLayout.setOnClickListener(new ActionClickListener(0));
        binding.arrowIcon.setOnClickListener(new MineClickListener(this, 14));
        binding.label.setOnClickListener(new MineClickListener(this, 15));
        binding.extraLayout.setOnClickListener(new MineClickListener(this, 16));
        binding.rowLayout.setOnClickListener(new MineClickListener(this, 0));
        binding.footerLayout.setOnClickListener(new MineClickListener(this, 1));
        binding.actionLayout.setOnClickListener(new MineClickListener(this, 2));
        binding.centerLayout.setOnClickListener(new MineClickListener(this, 3));
        binding.tagIcon.setOnClickListener(new MineClickListener(this, 4));
        binding.leftLayout.setOnClickListener(new MineClickListener(this, 5));
        binding.tagLayout.setOnClickListener(new MineClickListener(this, 6));
        binding.shareIcon.setOnClickListener(new MineClickListener(this, 7));
        binding.rightLayout.setOnClickListener(new MineClickListener(this, 8));
        binding.actionButton.setOnClickListener(new MineClickListener(this, 9));
        binding.secondaryButton.setOnClickListener(new MineClickListener(this, 10));
        // One listener with code 11 serves both iconImage and bannerImage, the portrait and
        // landscape images that updateLogoLayout never shows together, so a tap reaches the same
        // code whichever one is visible.
        MineClickListener mineClickListener = new MineClickListener(this, 11);
        binding.iconImage.setOnClickListener(mineClickListener);
        binding.bannerImage.setOnClickListener(mineClickListener);
        // Code 12 is likewise shared by avatarImage and coverImage, the second portrait and
        // landscape pair.
        MineClickListener mineClickListener2 = new MineClickListener(this, 12);
        binding.avatarImage.setOnClickListener(mineClickListener2);
        binding.coverImage.setOnClickListener(mineClickListener2);
        binding.badgeIcon.setOnClickListener(new MineClickListener(this, 13));
    }

    public final void updateTopViews(Configuration config) {
        // The local landscape shadows the field, so this method follows the configuration, not the
        // stored preference.
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape makes the three texts INVISIBLE, keeping their layout space, while portrait
        // makes them GONE so they take none; neither branch makes them VISIBLE.
        binding.captionText.setVisibility(landscape ? View.INVISIBLE : View.GONE);
        binding.titleText.setVisibility(landscape ? View.INVISIBLE : View.GONE);
        binding.tagText.setVisibility(landscape ? View.INVISIBLE : View.GONE);
    }

    public final void showExchangeDialog() {
        String image = exchangeBean != null ? exchangeBean.getExchange_image() : "";
        // The dialog gets an empty list and the exchange image; codes entered in it go to
        // MineFragmentHandler with code 3.
        exchangeDialog = new ExchangeInputDialog(new ArrayList<>(), image, context);
        exchangeDialog.setOnInputCodeListener(new MineFragmentHandler(this, 3));
        // The same three settings are applied to the customer-service dialog before it is shown.
        g3.k_2 popupInfo = new g3.k_2();
        popupInfo.d = Boolean.TRUE;
        popupInfo.q = true;
        popupInfo.h = Boolean.TRUE;
        BasePopupView popupView = exchangeDialog;
        popupView.b = popupInfo;
        popupView.q();
    }

    public final void showCustomerServiceDialog(String bannerUrl, String imageUrl) {
        // A new dialog is built on every call with both URLs passed through unchanged; unlike the
        // exchange dialog it is not kept in a field.
        BasePopupView dialog = new CustomerServiceDialog(context, bannerUrl, imageUrl);
        g3.k_2 popupInfo = new g3.k_2();
        popupInfo.d = Boolean.TRUE;
        popupInfo.q = true;
        popupInfo.h = Boolean.TRUE;
        dialog.b = popupInfo;
        dialog.q();
    }

    public final void onUserUpdated(String toastMessage) {
        // Ends the ProgressHelper indicator before the given message is shown as a toast.
        ProgressHelper.dismiss();
        showToast(toastMessage);
    }

    /**
     * Shows one image from each pair according to orientation and the four flags, shows
     * imageContainer only when one image of the second pair is visible, then swaps arrowIcon's
     * drawable and sizes it to the usable width while keeping that drawable's aspect ratio.
     */
    public final void updateLogoLayout(Configuration config) {
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.iconImage.setVisibility(!landscape && portraitFirstVisible ? View.VISIBLE : View.GONE);
        binding.bannerImage.setVisibility(landscape && landscapeFirstVisible ? View.VISIBLE : View.GONE);
        binding.avatarImage.setVisibility(!landscape && portraitSecondVisible ? View.VISIBLE : View.GONE);
        binding.coverImage.setVisibility(landscape && landscapeSecondVisible ? View.VISIBLE : View.GONE);
        // imageContainer's visibility is read back from the two views just set, so it must come
        // after them; e.g. in portrait with portraitSecondVisible false both are gone and the
        // container is GONE too.
        binding.imageContainer.setVisibility(
                binding.avatarImage.getVisibility() == View.VISIBLE || binding.coverImage.getVisibility() == View.VISIBLE ?
                        View.VISIBLE :
                        View.GONE
        );
        // Each orientation has its own drawable, and the size below is measured from the drawable
        // just set.
        int logoRes = landscape ? 2131231270 : 2131231271;
        binding.arrowIcon.setImageResource(logoRes);
        Drawable drawable = binding.arrowIcon.getDrawable();
        // A null drawable leaves arrowIcon at its previous size.
        if (drawable == null) return;
        // Drawables without a fixed size report -1 here, and computeAspectHeightOther then falls
        // back to 15% of the width.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        int screenWidth = ScreenUtil.getScreenWidth(context);
        int screenHeight = ScreenUtil.getScreenHeight(context);

        // The image spans the long screen side in landscape and the short side in portrait, minus the insets
        int maxContainerWidth = landscape ? Math.max(screenWidth, screenHeight) : Math.min(screenWidth, screenHeight);
        // The padding is taken off both sides of the chosen screen side.
        int horizontalPadding = getResources().getDimensionPixelSize(2131165400);

        // Clamped to at least 1 so padding wider than half the side cannot yield a zero or
        // negative width; e.g. portrait on a 1080 by 2400 screen with 24 px padding gives 1080 -
        // 48 = 1032.
        int maxWidth = Math.max(1, maxContainerWidth - horizontalPadding * 2);

        // E.g. a 500 by 100 drawable at width 1032 gives round(1032 * 0.2) = 206; in landscape the
        // same screen gives width 2352 and height 470.
        int targetHeight = computeAspectHeightOther(maxWidth, w, h);
        setViewSize(binding.arrowIcon, maxWidth, targetHeight);
    }

    /**
     * Exactly one of the two cards is visible: statusCard in landscape and infoCard in every other
     * orientation.
     */
    public final void updateBottomViews(Configuration config) {
        boolean landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.infoCard.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.statusCard.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the height that keeps h:w at targetWidth, rounded and never below 1; if either
     * intrinsic size is 0 or negative it returns 15% of the width instead. E.g. width 1000 with w
     * 200 and h 50 gives 250, and with w -1 gives 150.
     */
    public static int computeAspectHeight(int targetWidth, int w, int h) {
        if (w <= 0 || h <= 0) return Math.max(1, Math.round(targetWidth * 0.15f)); // fallback
        return Math.max(1, Math.round(targetWidth * (h / (float) w)));
    }

    /**
     * Same arithmetic as computeAspectHeight; updateLogoLayout and scaledHeight call this one
     * while the two static image helpers call the other, so a change to the formula has to be made
     * in both to keep all images in step.
     */
    public static int computeAspectHeightOther(int targetWidth, int w, int h) {
        if (w <= 0 || h <= 0) return Math.max(1, Math.round(targetWidth * 0.15f)); // fallback
        return Math.max(1, Math.round(targetWidth * (h / (float) w)));
    }

    /**
     * Sets an exact pixel size; a view with no layout params is left untouched.
     */
    public static void setViewSize(View view, int widthPx, int heightPx) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.width = widthPx;
        lp.height = heightPx;
        // setLayoutParams is called again so the view requests a new layout; changing the fields
        // alone would not trigger one.
        view.setLayoutParams(lp);
    }

    /**
     * Sizes the image from the longer screen side minus padding on each side, whatever the current
     * orientation, and takes the height from the intrinsic ratio via computeAspectHeight. E.g. a
     * 1080 by 2400 screen with 24 px padding and a 400 by 100 image gives 2352 by 588; null layout
     * params leave the view unchanged.
     */
    public static void applyMaxWidthImageSize(MineFragment fragment, int intrinsicWidth, int intrinsicHeight, ShapeableImageView imageView) {
        int screenWidth = ScreenUtil.getScreenWidth(fragment.context);
        int screenHeight = ScreenUtil.getScreenHeight(fragment.context);
        int maxContainerWidth = Math.max(screenWidth, screenHeight);
        int horizontalPadding = fragment.getResources().getDimensionPixelSize(2131165400);
        int maxWidth = Math.max(1, maxContainerWidth - horizontalPadding * 2);
        int targetHeight = MineFragment.computeAspectHeight(maxWidth, intrinsicWidth, intrinsicHeight);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) return;
        lp.width = maxWidth;
        lp.height = targetHeight;
        imageView.setLayoutParams(lp);
    }

    /**
     * Same steps as applyMaxWidthImageSize but from the shorter side: the same 1080 by 2400
     * screen, padding and 400 by 100 image give 1032 by 258.
     */
    public static void applyMinWidthImageSize(MineFragment fragment, int intrinsicWidth, int intrinsicHeight, ShapeableImageView imageView) {
        int screenWidth = ScreenUtil.getScreenWidth(fragment.context);
        int screenHeight = ScreenUtil.getScreenHeight(fragment.context);
        int maxContainerWidth = Math.min(screenWidth, screenHeight);
        int horizontalPadding = fragment.getResources().getDimensionPixelSize(2131165400);
        int maxWidth = Math.max(1, maxContainerWidth - horizontalPadding * 2);
        int targetHeight = MineFragment.computeAspectHeight(maxWidth, intrinsicWidth, intrinsicHeight);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        if (lp == null) return;
        lp.width = maxWidth;
        lp.height = targetHeight;
        imageView.setLayoutParams(lp);
    }

    /** Sizes a portrait-only image: from the shorter screen side (see applyMinWidthImageSize). */
    public static void fitIconImage(MineFragment fragment, int intrinsicWidth, int intrinsicHeight, ShapeableImageView imageView) {
        applyMinWidthImageSize(fragment, intrinsicWidth, intrinsicHeight, imageView);
    }

    /** Sizes a landscape-only image: from the longer screen side (see applyMaxWidthImageSize). */
    public static void fitCoverImage(MineFragment fragment, int intrinsicWidth, int intrinsicHeight, ShapeableImageView imageView) {
        applyMaxWidthImageSize(fragment, intrinsicWidth, intrinsicHeight, imageView);
    }

    /** The height that keeps the h:w ratio at targetWidth; see computeAspectHeightOther. */
    public static int scaledHeight(int targetWidth, int w, int h) {
        return computeAspectHeightOther(targetWidth, w, h);
    }

    /**
     * Flips the stored preference, persists it, updates the badge icon and then picks the
     * orientation request. Phones always get a fixed request matching the new value; devices with
     * smallestScreenWidthDp of at least 600 below API 35 lock landscape when switching to it and
     * unlock rotation when switching back, and such devices on API 35+ get no request at all.
     */
    public static void toggleLandscape(MineFragment fragment) {
        // XOR with true inverts the value, so false becomes true and true becomes false.
        fragment.landscape ^= true;
        // Written to the same store and key that initView reads, so the choice holds the next time
        // the view is set up.
        MMKV.mmkvWithID("first").encode("app_landscape", fragment.landscape);
        fragment.binding.badgeIcon.setImageResource(fragment.landscape ? 2131230851 : 2131230850);
        if (fragment.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            // Tablets on API 35+ keep the system orientation; otherwise portrait mode unlocks rotation
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                return;
            }
            if (!fragment.landscape) {
                fragment.requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                return;
            }
        }
        // Reached by phones in both directions and by tablets below API 35 only when switching to
        // landscape.
        fragment.requireActivity().setRequestedOrientation(fragment.landscape
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Inflates the layout without attaching it to the container, then looks up each required child
     * by id and builds ConstraintContentBinding only when every lookup succeeds. Views are passed
     * in lookup order, which must match the binding constructor's parameter order.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // With attachToRoot false, the container only provides layout parameters and attaching the
        // root is left to the caller.
        View root = inflater.inflate(2131493016, container, false);
        // id is reassigned before each lookup, so when any lookup returns null control falls out
        // of the nesting with id still naming that view, and the exception at the end reports it.
        int id = 2131296929;
        TextView buttonTextView = ViewBindings.findChildViewById(root, id);
        if (buttonTextView != null) {
            id = 2131297145;
            ShapeTextView buttonShapeTextView = ViewBindings.findChildViewById(root, id);
            if (buttonShapeTextView != null) {
                id = 2131297146;
                ShapeTextView buttonShapeTextView2 = ViewBindings.findChildViewById(root, id);
                if (buttonShapeTextView2 != null) {
                    id = 2131297153;
                    FrameLayout cardFrameLayout = ViewBindings.findChildViewById(root, id);
                    if (cardFrameLayout != null) {
                        id = 2131297154;
                        ShapeableImageView imageView = ViewBindings.findChildViewById(root, id);
                        if (imageView != null) {
                            id = 2131297155;
                            ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(root, id);
                            if (shapeableImageView != null) {
                                id = 2131297156;
                                // This lookup and two later ones only confirm the view exists;
                                // their views are not passed to the binding.
                                if (ViewBindings.findChildViewById(root, id) != null) {

                                id = 2131297157;
                                ShapeableImageView bannerImageView = ViewBindings.findChildViewById(root, id);
                                if (bannerImageView != null) {

                                    id = 2131297158;
                                    ShapeableImageView shapeableImageView2 = ViewBindings.findChildViewById(root, id);
                                    if (shapeableImageView2 != null) {

                                        id = 2131297160;
                                        TextView titleTextView = ViewBindings.findChildViewById(root, id);
                                        if (titleTextView != null) {

                                            id = 2131297161;
                                            TextView title2TextView = ViewBindings.findChildViewById(root, id);
                                            if (title2TextView != null) {
                                                id = 2131297162;
                                                TextView titleTextView2 = ViewBindings.findChildViewById(root, id);
                                                if (titleTextView2 != null) {

                                                    id = 2131297166;
                                                    LinearLayout infoLayout = ViewBindings.findChildViewById(root, id);
                                                    if (infoLayout != null) {

                                                        id = 2131297167;
                                                        AppCompatImageView arrowIcon = ViewBindings.findChildViewById(root, id);
                                                        if (arrowIcon != null) {

                                                            id = 2131297168;
                                                            LinearLayout rowLayout = ViewBindings.findChildViewById(root, id);
                                                            if (rowLayout != null) {

                                                                id = 2131297169;
                                                                AppCompatImageView rowIcon = ViewBindings.findChildViewById(root, id);
                                                                if (rowIcon != null) {

                                                                id = 2131297170;
                                                                LinearLayout statsLayout = ViewBindings.findChildViewById(root, id);
                                                                if (statsLayout != null) {

                                                                    id = 2131297171;
                                                                    TextView valueText = ViewBindings.findChildViewById(root, id);
                                                                    if (valueText != null) {

                                                                        id = 2131297172;
                                                                        LinearLayout actionLayout = ViewBindings.findChildViewById(root, id);
                                                                        if (actionLayout != null) {

                                                                            id = 2131297173;
                                                                            if (ViewBindings.findChildViewById(root, id) != null) {
                                                                                id = 2131297174;
                                                                                TextView detailText = ViewBindings.findChildViewById(root, id);
                                                                                if (detailText != null) {
                                                                                    id = 2131297175;
                                                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(root, id);
                                                                                    if (linearLayout2 != null) {
                                                                                        id = 2131297176;
                                                                                        LinearLayout centerLayout = ViewBindings.findChildViewById(root, id);
                                                                                        if (centerLayout != null) {
                                                                                            id = 2131297180;
                                                                                            LinearLayout rightLayout = ViewBindings.findChildViewById(root, id);
                                                                                            if (rightLayout != null) {
                                                                                                id = 2131297181;
                                                                                                LinearLayout linearLayout5 = ViewBindings.findChildViewById(root, id);
                                                                                                if (linearLayout5 != null) {
                                                                                                    id = 2131297182;
                                                                                                    AppCompatImageView shareIcon = ViewBindings.findChildViewById(root, id);
                                                                                                    if (shareIcon != null) {
                                                                                                        id = 2131297183;
                                                                                                        LinearLayout tagLayout = ViewBindings.findChildViewById(root, id);
                                                                                                        if (tagLayout != null) {
                                                                                                            id = 2131297185;
                                                                                                            AppCompatImageView tagIcon = ViewBindings.findChildViewById(root, id);
                                                                                                            if (tagIcon != null) {
                                                                                                                id = 2131297187;
                                                                                                                TextView tagText = ViewBindings.findChildViewById(root, id);
                                                                                                                if (tagText != null) {
                                                                                                                    id = 2131297188;
                                                                                                                    LinearLayout extraLayout = ViewBindings.findChildViewById(root, id);
                                                                                                                    if (extraLayout != null) {
                                                                                                                        id = 2131297189;
                                                                                                                        if (ViewBindings.findChildViewById(root, id) != null) {
                                                                                                                            id = 2131297190;
                                                                                                                            ShapeableImageView starIcon = ViewBindings.findChildViewById(root, id);
                                                                                                                            if (starIcon != null) {
                                                                                                                                id = 2131297191;
                                                                                                                                AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
                                                                                                                                if (titleText != null) {
                                                                                                                                    id = 2131297192;
                                                                                                                                    AppCompatTextView detailText3 = ViewBindings.findChildViewById(root, id);
                                                                                                                                    if (detailText3 != null) {
                                                                                                                                        id = 2131297193;
                                                                                                                                        AppCompatTextView valueText2 = ViewBindings.findChildViewById(root, id);
                                                                                                                                        if (valueText2 != null) {
                                                                                                                                            id = 2131297194;
                                                                                                                                            FrameLayout frameLayout = ViewBindings.findChildViewById(root, id);
                                                                                                                                            if (frameLayout != null) {
                                                                                                                                                id = 2131297195;
                                                                                                                                                AppCompatImageView leftIcon = ViewBindings.findChildViewById(root, id);
                                                                                                                                                if (leftIcon != null) {
                                                                                                                                                    id = 2131297196;
                                                                                                                                                    AppCompatImageView imageView3 = ViewBindings.findChildViewById(root, id);
                                                                                                                                                    if (imageView3 != null) {
                                                                                                                                                        id = 2131297197;
                                                                                                                                                        CardView infoCard = ViewBindings.findChildViewById(root, id);
                                                                                                                                                        if (infoCard != null) {
                                                                                                                                                            id = 2131297198;
                                                                                                                                                            ShapeLinearLayout shapeLinearLayout = ViewBindings.findChildViewById(root, id);
                                                                                                                                                            if (shapeLinearLayout != null) {
                                                                                                                                                                id = 2131297199;
                                                                                                                                                                CardView cardView = ViewBindings.findChildViewById(root, id);
                                                                                                                                                                if (cardView != null) {
                                                                                                                                                                    id = 2131297200;
                                                                                                                                                                    ShapeTextView shapeTextView = ViewBindings.findChildViewById(root, id);
                                                                                                                                                                    if (shapeTextView != null) {
                                                                                                                                                                        id = 2131297201;
                                                                                                                                                                        TextView symbolText = ViewBindings.findChildViewById(root, id);
                                                                                                                                                                        if (symbolText != null) {
                                                                                                                                                                            id = 2131297415;
                                                                                                                                                                            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
                                                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                                                id = 2131298099;
                                                                                                                                                                                View topView = ViewBindings.findChildViewById(root, id);
                                                                                                                                                                                if (topView != null) {
                                                                                                                                                                                    // The root is cast to ConstraintLayout, so the
                                                                                                                                                                                    // layout's root element must be one or this throws
                                                                                                                                                                                    // ClassCastException.
                                                                                                                                                                                    return new ConstraintContentBinding(
                                                                                                                                                                                            (ConstraintLayout) root,
                                                                                                                                                                                            buttonTextView,
                                                                                                                                                                                            buttonShapeTextView,
                                                                                                                                                                                            buttonShapeTextView2,
                                                                                                                                                                                            cardFrameLayout,
                                                                                                                                                                                            imageView,
                                                                                                                                                                                            shapeableImageView,
                                                                                                                                                                                            bannerImageView,
                                                                                                                                                                                            shapeableImageView2,
                                                                                                                                                                                            titleTextView,
                                                                                                                                                                                            title2TextView,
                                                                                                                                                                                            titleTextView2,
                                                                                                                                                                                            infoLayout,
                                                                                                                                                                                            arrowIcon,
                                                                                                                                                                                            rowLayout,
                                                                                                                                                                                            rowIcon,
                                                                                                                                                                                            statsLayout,
                                                                                                                                                                                            valueText,
                                                                                                                                                                                            actionLayout,
                                                                                                                                                                                            detailText,
                                                                                                                                                                                            linearLayout2,
                                                                                                                                                                                            centerLayout,
                                                                                                                                                                                            rightLayout,
                                                                                                                                                                                            linearLayout5,
                                                                                                                                                                                            shareIcon,
                                                                                                                                                                                            tagLayout,
                                                                                                                                                                                            tagIcon,
                                                                                                                                                                                            tagText,
                                                                                                                                                                                            extraLayout,
                                                                                                                                                                                            starIcon,
                                                                                                                                                                                            titleText,
                                                                                                                                                                                            detailText3,
                                                                                                                                                                                            valueText2,
                                                                                                                                                                                            frameLayout,
                                                                                                                                                                                            leftIcon,
                                                                                                                                                                                            imageView3,
                                                                                                                                                                                            infoCard,
                                                                                                                                                                                            shapeLinearLayout,
                                                                                                                                                                                            cardView,
                                                                                                                                                                                            shapeTextView,
                                                                                                                                                                                            symbolText,
                                                                                                                                                                                            recyclerView,
                                                                                                                                                                                            topView
                                                                                                                                                                                    );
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
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Re-applies what initView set from the configuration, except the statsLayout rule and the
     * badge icon, which do not depend on orientation.
     */
    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Skips all work when no binding exists, e.g. a change delivered while the view is not
        // created.
        if (binding == null) return;
        updateTopViews(config);
        // Orientation is read from the resources' configuration rather than the config argument;
        // the count only changes on an actual switch, e.g. 4 to 8 on rotating to landscape, and an
        // unchanged count skips the relayout.
        int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 8 : 4;
        if (gridLayoutManager != null && gridLayoutManager.getSpanCount() != spanCount) {
            gridLayoutManager.setSpanCount(spanCount);
            binding.recyclerList.requestLayout();
        }
        updateBottomViews(config);
        // Resizes arrowIcon from the long or short screen side to match the new orientation.
        updateLogoLayout(config);
    }

    /**
     * Only a logged-in session becoming visible triggers loadVipInfo; hiding, or any change while
     * logged out, does nothing beyond the base call.
     */
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (UserSession.isLoggedIn() && !hidden) {
            presenter.loadVipInfo();
        }
    }

    /**
     * On each resume with a logged-in session, starts a getUserInfo request built like the version
     * check in onLazyLoad and then calls loadVipInfo; a logged-out session triggers neither.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (UserSession.isLoggedIn()) {
            MinePresenter minePresenter = presenter;
            // Built from the ApiService that the presenter's apiSource yields; unlike checkVersion
            // it takes no parameters.
            e<BaseResponse<UserBean>> userRequest =
                    ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(minePresenter.apiSource)).getUserInfo();
            Object view = minePresenter.view;
            h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", userRequest, ioScheduler);
            f mainScheduler = X4.c_2.b;
            // The same two guards as in onLazyLoad; if either throws, the exception leaves
            // onResume after super.onResume has already run.
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            ResponseMapper mapper = new ResponseMapper(view, 4);
            e mapped = new g5.h_2(observed, mapper, 0);
            // Codes 5 and 6 set these handlers apart from the version check's 9 and 10.
            MineCallback onSuccess = new MineCallback(minePresenter, 5);
            MineCallback onError = new MineCallback(minePresenter, 6);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            mapped.b(observer);
            // Registered on the presenter through addDisposable, like the version request in
            // onLazyLoad.
            minePresenter.addDisposable(observer);
            // Called right after the user-info request is started, not after it completes, so
            // nothing here orders the two results.
            presenter.loadVipInfo();
        }
    }

}
