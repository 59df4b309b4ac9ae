/*
 * Runs the words study screen in one of two layouts chosen by showModel. Mode 0 shows native
 * book-progress views filled from network requests. Mode 1 shows a web page in a WebView once a
 * words token is stored. Every request here follows the same chain: it is built from the
 * presenter's repository, subscribed on an io scheduler and delivered on the main scheduler, then
 * passed to a WordsResultConsumer pair with its own codes. setupWebView runs once per view,
 * registers a message bridge and then calls loadH5Url, and webReady enforces that order. Lifecycle
 * callbacks keep the bridge, the current share id and any pending file-chooser callback in step
 * with the view, and onDestroyView releases them.
 */
package com.tellario.vision.ui.fragment;

import app.ui.adapter.LayoutChangeListener;

import mvp.BasePresenter;

import app.util.ToastUtils;

import app.dispatch.WordsFragmentHolder;
import app.dispatch.WordsClickListener;
import app.dispatch.WordsLayoutRunnable;
import app.dispatch.WordsPermissionCallback;
import app.dispatch.MultiModeHandler;
import app.dispatch.ActionClickListener;
import app.dispatch.FragmentWebChromeClient;
import app.dispatch.KeyHandler;
import mine.ParamMap;

import app.spannable.SpannableRenderer;

import X4.c_2;
import X4.f;

import app.util.ScreenUtil;
import app.util.StringUtil2;
import progress.ProgressHelper;
import app.util.SettingsStore;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.HomeBannerBean;
import com.tellario.vision.databean.UserBean;
import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.databean.WordBookDetailsBean;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.widget.ArcProgressBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.contract.WordsView;

import app.home.WordsLoader;
import app.home.WordsResultConsumer;

import app.word.WordRecentFavoritesCallback;

import app.share2.WeChatShareHelper;
import app.share2.UserSession;
import app.share2.WindowInsetsHelper;
import app.share2.Md5Util;

import app.download.DownloadUtil;

import app.ui.binding.ArcProgressBinding;

import api.facade.ShiwenApi;
import api.facade.ApiFacade;

import webview.bridge.ScrubSession;

import app.holder.TypedHolder;

import app.article.dialog.DelegatingCallback;

import app.webview.ClickHandler;
import app.webview.MultiHostWebViewClient;

import app.tag.TaggedValue;

import outline.RxOutline;

public class WordsFragment extends BaseFragment<WordsLoader, ArcProgressBinding>
        implements WordsView {

    /**
     * Selects the screen mode from the "showModel" argument. 0 runs the book views and the info
     * request, 1 uses the web layout in initView, and any non-zero value takes the token and
     * WebView path in onLazyLoad.
     */
    public int showModel;
    /**
     * Read from the "type" argument; when it is 1, initView hides the status bar view. newInstance
     * always stores 1, so only a fragment without arguments keeps 0 and shows it.
     */
    public int fragmentType = 0;

    /**
     * Emptied in onDestroyView; nothing in this class adds to it.
     */
    public final HashSet<Object> subscriptions = new HashSet<>();
    private static final String TAG = "WordsFragment";
    /**
     * Pending WebView file-chooser callback. It is answered once, either in onActivityResult or
     * with null in onDestroyView, and is nulled right after.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Capture target used as the chooser result when the returned intent carries no data URI.
     */
    public Uri cameraUri;
    /**
     * The last URL built by loadH5Url, including the timestamp and the appended query parameters.
     */
    public String currentUrl;
    public boolean pendingPermission;
    public Intent pendingIntent;
    public String pendingToken;
    /**
     * Container width last sized by layoutContentSize; onConfigurationChanged resets it to 0
     * before posting a relayout.
     */
    public int lastWidth;
    /**
     * IME listener attached in mode 1; onDestroyView removes its global layout listener and clears
     * the field.
     */
    public WordRecentFavoritesCallback orientationListener;
    public UserVipBean vipInfo;
    /**
     * Set by setupWebView after the WebView is configured and cleared in onDestroyView. loadH5Url
     * does nothing while it is false, and setupWebView does nothing while it is true.
     */
    public boolean webReady;
    /**
     * Guards showErrorOverlay so the overlay appears at most once per page load; loadH5Url clears
     * it.
     */
    public boolean errorShown;
    /** Same as errorShown, read by the page's web client. */
    public boolean loadFailed;
    /** When set, a freshly loaded words token only reloads the page (see loadData). */
    public boolean reloadOnLogin;
    /**
     * The message bridge for the current WebView, or null before setup and after releaseBridge.
     */
    public ScrubSession mediaBridge;
    public PermissionExplainDialog permissionDialog;
    /**
     * Cached file for the share in progress; clearSharePending deletes it and clears this field.
     */
    public File shareCacheFile;
    /**
     * Share download in flight; onDestroyView marks it cancelled and drops it.
     */
    public DownloadUtil shareTask;
    /**
     * Id of the share in progress. sendToWechat, clearSharePending and shareLinkToWechat ignore
     * any other id, so replies for an older share do nothing.
     */
    public String shareId;

    /**
     * Builds a fragment whose "type" argument is always 1 and whose "showModel" argument is the
     * given mode.
     */
    public static WordsFragment newInstance(int showModel) {
        WordsFragment fragment = new WordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("showModel", showModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            fragmentType = getArguments().getInt("type");
            showModel = getArguments().getInt("showModel");
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493021, container, false);
        int missingId = R.id.imageBack;
        View toolbarView = ViewBindings.findChildViewById(view, R.id.imageBack);
        if (toolbarView != null) {
            SpannableRenderer toolbar = SpannableRenderer.bind(toolbarView);
            missingId = 2131297420;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, 2131297420);
            if (refreshLayout != null) {
                missingId = 2131297982;
                TextView titleText = ViewBindings.findChildViewById(view, 2131297982);
                if (titleText != null) {
                    missingId = 2131298099;
                    View statusBar = ViewBindings.findChildViewById(view, 2131298099);
                    if (statusBar != null) {
                        missingId = 2131298128;
                        WebView webView = ViewBindings.findChildViewById(view, 2131298128);
                        if (webView != null) {
                            missingId = 2131298129;
                            if (ViewBindings.findChildViewById(view, 2131298129) != null) {
                                missingId = 2131298130;
                                TextView hintText = ViewBindings.findChildViewById(view, 2131298130);
                                if (hintText != null) {
                                    missingId = 2131298165;
                                    LinearLayout bottomLayout = ViewBindings.findChildViewById(view, 2131298165);
                                    if (bottomLayout != null) {
                                        missingId = 2131298166;
                                        TextView priceText = ViewBindings.findChildViewById(view, 2131298166);
                                        if (priceText != null) {
                                            missingId = 2131298167;
                                            ShapeableImageView coverImage = ViewBindings.findChildViewById(view, 2131298167);
                                            if (coverImage != null) {
                                                missingId = 2131298169;
                                                AppCompatTextView nameText = ViewBindings.findChildViewById(view, 2131298169);
                                                if (nameText != null) {
                                                    missingId = 2131298199;
                                                    ShapeTextView buyButton = ViewBindings.findChildViewById(view, 2131298199);
                                                    if (buyButton != null) {
                                                        missingId = 2131298204;
                                                        ShapeLinearLayout ruleLayout = ViewBindings.findChildViewById(view, 2131298204);
                                                        if (ruleLayout != null) {
                                                            missingId = 2131298227;
                                                            TextView countText = ViewBindings.findChildViewById(view, 2131298227);
                                                            if (countText != null) {
                                                                missingId = 2131298246;
                                                                ShapeTextView followButton = ViewBindings.findChildViewById(view, 2131298246);
                                                                if (followButton != null) {
                                                                    missingId = 2131298247;
                                                                    ShapeLinearLayout sortLayout = ViewBindings.findChildViewById(view, 2131298247);
                                                                    if (sortLayout != null) {
                                                                        missingId = 2131298273;
                                                                        ShapeTextView sortButton = ViewBindings.findChildViewById(view, 2131298273);
                                                                        if (sortButton != null) {
                                                                            missingId = 2131298297;
                                                                            ArcProgressBar progressRing = ViewBindings.findChildViewById(view, 2131298297);
                                                                            if (progressRing != null) {
                                                                                missingId = 2131298298;
                                                                                RelativeLayout overlayLayout = ViewBindings.findChildViewById(view, 2131298298);
                                                                                if (overlayLayout != null) {
                                                                                    missingId = 2131298310;
                                                                                    TextView summaryText = ViewBindings.findChildViewById(view, 2131298310);
                                                                                    if (summaryText != null) {
                                                                                        missingId = 2131298317;
                                                                                        if (ViewBindings.findChildViewById(view, 2131298317) != null) {
                                                                                            missingId = 2131298318;
                                                                                            AppCompatTextView detailText = ViewBindings.findChildViewById(view, 2131298318);
                                                                                            if (detailText != null) {
                                                                                                missingId = 2131298319;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298319) != null) {
                                                                                                missingId = 2131298320;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298320) != null) {
                                                                                                missingId = 2131298321;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298321) != null) {
                                                                                                missingId = 2131298322;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298322) != null) {
                                                                                                missingId = 2131298323;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298323) != null) {
                                                                                                missingId = 2131298324;
                                                                                                CardView infoCard = ViewBindings.findChildViewById(view, 2131298324);
                                                                                                if (infoCard != null) {
                                                                                                missingId = 2131298325;
                                                                                                FrameLayout bannerContainer = ViewBindings.findChildViewById(view, 2131298325);
                                                                                                if (bannerContainer != null) {
                                                                                                missingId = 2131298326;
                                                                                                AppCompatImageView leadingIcon = ViewBindings.findChildViewById(view, 2131298326);
                                                                                                if (leadingIcon != null) {
                                                                                                missingId = 2131298327;
                                                                                                AppCompatImageView endIcon = ViewBindings.findChildViewById(view, 2131298327);
                                                                                                if (endIcon != null) {
                                                                                                missingId = 2131298328;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298328) != null) {
                                                                                                missingId = 2131298329;
                                                                                                if (ViewBindings.findChildViewById(view, 2131298329) != null) {
                                                                                                missingId = 2131298330;
                                                                                                CardView promoCard = ViewBindings.findChildViewById(view, 2131298330);
                                                                                                if (promoCard != null) {
                                                                                                missingId = 2131298331;
                                                                                                ShapeTextView actionButton = ViewBindings.findChildViewById(view, 2131298331);
                                                                                                if (actionButton != null) {
                                                                                                missingId = 2131298350;
                                                                                                ShapeLinearLayout actionLayout = ViewBindings.findChildViewById(view, 2131298350);
                                                                                                if (actionLayout != null) {
                                                                                                missingId = 2131298362;
                                                                                                ShapeLinearLayout promoButton = ViewBindings.findChildViewById(view, 2131298362);
                                                                                                if (promoButton != null) {
                                                                                                missingId = 2131298429;
                                                                                                LinearLayout tagLayout = ViewBindings.findChildViewById(view, 2131298429);
                                                                                                if (tagLayout != null) {
                                                                                                return new ArcProgressBinding((FrameLayout) view, toolbar, refreshLayout,
                                                                                                        titleText, statusBar, webView, hintText, bottomLayout,
                                                                                                        priceText, coverImage, nameText, buyButton, ruleLayout,
                                                                                                        countText, followButton, sortLayout, sortButton, progressRing,
                                                                                                        overlayLayout, summaryText, detailText, infoCard,
                                                                                                        bannerContainer, leadingIcon, endIcon, promoCard, actionButton,
                                                                                                        actionLayout, promoButton, tagLayout);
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
        // Reached only when a lookup returned null; missingId still holds the ID of that lookup.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordsLoader();
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void onLazyLoad() {
        WordsLoader loader = presenter;
        AbstractMap banner = new ParamMap();
        banner.put("words_style", showModel == 1 ? 2 : 1);
        W4.e<BaseResponse<HomeBannerBean>> bannerRequest = ((api.ServiceClient) androidx.constraintlayout.core.motion.key.b_2
                .h(loader.repository)).getWordsActiveBanner(banner);
        // subscribe on the io scheduler, deliver on the main thread
        Object bannerView = loader.view;
        // Subscribing on the io scheduler moves the network call off the main thread.
        W4.h_2 bannerIo = l5.g_2.b;
        g5.h_2 bannerSubscribed = RxOutline.subscribeOn(bannerIo, "scheduler is null", bannerRequest, bannerIo);
        f bannerMain = c_2.b;
        // Results are delivered on this main scheduler. A null scheduler or a buffer size that is
        // not positive throws here, before anything is subscribed.
        if (bannerMain == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bannerBufferSize = W4.c_2.b;
        if (bannerBufferSize <= 0) {
            throw new IllegalArgumentException(RxOutline.appendNumber(bannerBufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f bannerObserved = new g5.f(bannerSubscribed, bannerMain, bannerBufferSize);
        DelegatingCallback bannerMapper = new DelegatingCallback(bannerView, 4);
        W4.e bannerMapped = new g5.h_2(bannerObserved, bannerMapper, 0);
        WordsResultConsumer bannerSuccess = new WordsResultConsumer(loader, 8);
        WordsResultConsumer bannerError = new WordsResultConsumer(loader, 9);
        // Banner results go to the consumer pair with codes 8 and 9; each request in this class
        // uses a different pair.
        e5.c_2 bannerObserver = new e5.c_2(bannerSuccess, bannerError);
        bannerMapped.b(bannerObserver);
        // Registering the observer with the loader lets the presenter hold it as a disposable
        // together with its other requests.
        loader.addDisposable(bannerObserver);
        // Mode 0 shows the loading indicator and requests the info data (codes 1 and 2). Returning
        // here means mode 0 never reaches the token or WebView steps.
        if (showModel == 0) {
            showLoading();
            WordsLoader wordsLoader = presenter;
            W4.e infoRequest = ShiwenApi.getShiWenInfo();
            Object view = wordsLoader.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = RxOutline.subscribeOn(ioScheduler, "scheduler is null", infoRequest, ioScheduler);
            f mainScheduler = c_2.b;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(RxOutline.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            DelegatingCallback mapper = new DelegatingCallback(view, 4);
            W4.e mapped = new g5.h_2(observed, mapper, 0);
            WordsResultConsumer onSuccess = new WordsResultConsumer(wordsLoader, 1);
            WordsResultConsumer onError = new WordsResultConsumer(wordsLoader, 2);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            mapped.b(observer);
            wordsLoader.addDisposable(observer);
            return;
        }
        // The words list is reloaded only for a logged-in user; the token check below runs either
        // way.
        if (UserSession.isLoggedIn()) {
            presenter.loadWords();
        }
        // With no stored words token, this branch signs in with the mobile number, email and a
        // derived password, then returns without touching the WebView. The sign-in result goes to
        // the consumer pair with codes 0 and 3.
        if (StringUtil2.isBlank(SettingsStore.getString("wordsToken", ""))) {
            showLoading();
            WordsLoader wordsLoader = presenter;
            AbstractMap params = new ParamMap();
            params.put("mobile", UserSession.getMobile());
            params.put("email", SettingsStore.getString("email", ""));
            params.put("password", Md5Util.md5(Md5Util.md5("PLACEHOLDER_SALT") + UserSession.getMobile()));
            // System property tellario.wordsUrl points the words module's sign-in elsewhere (a local stand-in, a test).
            W4.e<BaseResponse<UserBean>> loginRequest = ((ApiFacade) androidx.constraintlayout.core.motion.key.b_2
                    .h(wordsLoader.repository))
                    .shiWenLogin(System.getProperty("tellario.wordsUrl", "https://words.app.example") + "/words/user/shiWenLogin", params);
            Object view = wordsLoader.view;
            W4.h_2 ioScheduler = l5.g_2.b;
            g5.h_2 subscribed = RxOutline.subscribeOn(ioScheduler, "scheduler is null", loginRequest, ioScheduler);
            f mainScheduler = c_2.b;
            if (mainScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(RxOutline.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
            DelegatingCallback mapper = new DelegatingCallback(view, 4);
            W4.e mapped = new g5.h_2(observed, mapper, 0);
            WordsResultConsumer onSuccess = new WordsResultConsumer(wordsLoader, 0);
            WordsResultConsumer onError = new WordsResultConsumer(wordsLoader, 3);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            mapped.b(observer);
            wordsLoader.addDisposable(observer);
            return;
        }
        // A token is already stored, so the WebView is set up and loaded directly; setupWebView
        // returns early if that has already happened for this view.
        setupWebView();
    }

    @Override
    public final void initView() {
        // fragmentType 1, the value newInstance always sets, hides the status bar view.
        binding.statusBar.setVisibility(fragmentType == 1 ? View.GONE : View.VISIBLE);
        if (showModel == 1) {
            binding.extraLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            View backView = binding.root.findViewById(R.id.imageBack);
            if (backView != null) {
                backView.setOnClickListener(new ClickHandler(this, 3));
            }
            WindowCompat.setDecorFitsSystemWindows(requireActivity().getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(binding.webView, new MultiModeHandler(0));
            orientationListener = WindowInsetsHelper.attachImeListener(requireActivity(), new WordsPermissionCallback(this));
            ((RelativeLayout) binding.toolbar.state).setOnClickListener(new WordsClickListener(this, 3));
            binding.titleText.setOnClickListener(new WordsClickListener(this, 4));
            return;
        }
        // In landscape the content gets side padding from the wordsMargin dimension; in portrait
        // the padding is 0. onConfigurationChanged repeats this for later rotations.
        int padding = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.wordsMargin)
                : 0;
        binding.extraLayout.setPadding(padding, 0, padding, 0);
        updateOrientationViews(getResources().getConfiguration());
        updateHorizontalMargin(getResources().getConfiguration());
        binding.overlayLayout.addOnLayoutChangeListener(new LayoutChangeListener(this, 2));
        binding.overlayLayout.post(new WordsLayoutRunnable(this, 0));
        binding.buyButton.setOnClickListener(new WordsClickListener(this, 5));
        binding.sortButton.setOnClickListener(new WordsClickListener(this, 6));
        binding.sortLayout.setOnClickListener(new WordsClickListener(this, 7));
        binding.ruleLayout.setOnClickListener(new WordsClickListener(this, 0));
        binding.promoButton.setOnClickListener(new WordsClickListener(this, 1));
        binding.followButton.setOnClickListener(new WordsClickListener(this, 2));
        binding.tagLayout.setOnClickListener(new ActionClickListener(1));
        // checkBookAndLoad ends a running refresh with finishRefresh when the user is logged out.
        binding.refreshLayout.setOnRefreshListener(new WordsPermissionCallback(this));
        // Shows the native content and hides the empty layout, the reverse of mode 1.
        binding.extraLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public final void handleEvent(TaggedValue tagged) {
        // Only event code 12 in mode 0 triggers a words reload, and only once the presenter
        // exists.
        if (presenter != null && showModel == 0 && tagged.code == 12) {
            presenter.loadWords();
        }
    }

    /** Sizes the progress area and the book cover to fit the available width. */
    public static void layoutContentSize(WordsFragment fragment, int container) {
        // A container width of 0 or less changes nothing, including lastWidth.
        if (container <= 0) {
            return;
        }
        // The overlay width is the smaller of the container and calculateContentWidth, and its
        // height is 1.02 times that width. For a 1000px container and a 900px content width: width
        // 900, height round(918.0) = 918.
        int mainWidth = Math.min(container, fragment.calculateContentWidth());
        int mainHeight = Math.round(mainWidth * 1.02F);
        ViewGroup.LayoutParams mainParams = fragment.binding.overlayLayout.getLayoutParams();
        if (mainParams.width != mainWidth || mainParams.height != mainHeight) {
            mainParams.width = mainWidth;
            mainParams.height = mainHeight;
            fragment.binding.overlayLayout.setLayoutParams(mainParams);
        }
        // The progress ring fills the overlay's width and takes its height.
        fragment.binding.progressRing.setLayoutParams(new RelativeLayout.LayoutParams(-1, mainHeight));
        int baseMargin = (int) fragment.getResources().getDimension(2131165334);
        // Worked through with mainHeight 918 and a base margin of 40px: bottomMargin = max(40,
        // round(183.6)) = 184, and height = min(round(596.7) = 597, 918 − 184 − 40 = 694) = 597.
        // Each term is clamped to at least 1.
        int bottomMargin = Math.max(baseMargin, Math.round(mainHeight * 0.2f));
        int height = Math.min(Math.max(1, Math.round(mainHeight * 0.65f)), Math.max(1, mainHeight - bottomMargin - baseMargin));
        // The cover keeps a 1 : 1.118 width-to-height ratio, capped by 94% of the width and by the
        // height budget. Continuing the example: min(round(846.0) = 846, round(597 / 1.118) = 534)
        // = 534 wide, and round(534 × 1.118) = 597 tall.
        int coverWidth = Math.min(
                Math.max(1, Math.round(mainWidth * 0.94F)),
                Math.max(1, Math.round(height / 1.118F))
        );
        int coverHeight = Math.round(coverWidth * 1.118F);
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(coverWidth, coverHeight);
        // The cover sits at the bottom centre, raised by bottomMargin.
        coverParams.setMargins(0, 0, 0, bottomMargin);
        coverParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        fragment.binding.coverImage.setLayoutParams(coverParams);
        ViewGroup.LayoutParams bottomParams = fragment.binding.bottomLayout.getLayoutParams();
        if (bottomParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) bottomParams;
            // The bottom layout gets a negative top margin of the same size, which pulls it up by
            // 184px in the example so it overlaps the lower part of the overlay. Params are
            // reapplied only when the value changes, because setLayoutParams requests a new
            // layout.
            if (margins.topMargin != -bottomMargin) {
                margins.topMargin = -bottomMargin;
                fragment.binding.bottomLayout.setLayoutParams(margins);
            }
        }
        // Records the container width that was just sized.
        fragment.lastWidth = container;
    }

    public final int calculateContentWidth() {
        // Starts from the shorter screen side and subtracts the side margin plus the dp16 gap on
        // each side, never going below 1. In landscape it then takes 75% of that. For a 1080px
        // short side with both dimensions at 48px: 1080 − (48 + 48) × 2 = 888 in portrait, and
        // round(666.0) = 666 in landscape.
        int smallerDimen = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context));
        int baseGap = getResources().getDimensionPixelSize(R.dimen.dp16);
        // Screens with a smallest width of 600dp or more use a different margin dimension than
        // vwMargin16. updateHorizontalMargin makes the same choice, so this width and the overlay
        // margins agree.
        int marginResId = getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2131165662 : R.dimen.vwMargin16;
        int margin = getResources().getDimensionPixelSize(marginResId);
        int contentWidth = Math.max(1, smallerDimen - (margin + baseGap) * 2);
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Math.round(contentWidth * 0.75f)
                : contentWidth;
    }

    /**
     * Sets the hintText height from the keyboard. Without force the height is 0, and a negative
     * IME height means the fallback is used. Otherwise the height is the hint view's bottom edge
     * on screen minus the IME height, clamped at 0. Example: a view 0px tall at y 2000 with an IME
     * height of 1800 gets 200px.
     */
    public static void updateBottomPadding(WordsFragment fragment, boolean force, int fallback) {
        if (!force) {
            fragment.setContainerHeight(0);
            return;
        }
        int imeHeight = WindowInsetsHelper.getImeHeight(fragment.requireActivity());
        if (imeHeight < 0) {
            fragment.setContainerHeight(fallback);
            return;
        }
        int[] location = new int[2];
        fragment.binding.hintText.getLocationOnScreen(location);
        int availableHeight = Math.max(0, fragment.binding.hintText.getHeight() + location[1] - imeHeight);
        fragment.setContainerHeight(availableHeight);
    }

    public final void setContainerHeight(int height) {
        // Requests a layout only when the height changes, but always makes the view visible, even
        // at height 0.
        ViewGroup.LayoutParams params = binding.hintText.getLayoutParams();
        if (params.height != height) {
            params.height = height;
            binding.hintText.setLayoutParams(params);
        }
        binding.hintText.setVisibility(View.VISIBLE);
    }

    public final void updateOrientationViews(Configuration configuration) {
        // Landscape swaps the info card for the promo card; portrait shows only the info card.
        boolean landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.infoCard.setVisibility(landscape ? View.GONE : View.VISIBLE);
        binding.promoCard.setVisibility(landscape ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies one margin to the overlay's left, right, start and end, so both text directions get
     * it. Params without margin support are left untouched, and unchanged margins cause no layout.
     */
    public final void updateHorizontalMargin(Configuration configuration) {
        int marginResId = configuration.smallestScreenWidthDp >= 600 ? 2131165662 : R.dimen.vwMargin16;
        int margin = getResources().getDimensionPixelSize(marginResId);
        ViewGroup.LayoutParams params = binding.overlayLayout.getLayoutParams();
        if (!(params instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams targetParams = (ViewGroup.MarginLayoutParams) params;
        if (targetParams.leftMargin != margin || targetParams.rightMargin != margin
                || targetParams.getMarginStart() != margin || targetParams.getMarginEnd() != margin) {
            targetParams.leftMargin = margin;
            targetParams.rightMargin = margin;
            targetParams.setMarginStart(margin);
            targetParams.setMarginEnd(margin);
            binding.overlayLayout.setLayoutParams(targetParams);
        }
    }

    /**
     * Logged-in users get a words reload and then the book. With no stored wordBookId (0), it
     * first asks for the study book log (codes 6 and 7) and returns; otherwise it goes straight to
     * loadBookDetail. Logged-out users see the price text instead of the bottom and banner views,
     * and any running refresh is ended.
     */
    public final void checkBookAndLoad() {
        if (UserSession.isLoggedIn()) {
            presenter.loadWords();
            if (SettingsStore.getInt("wordBookId", 0) == 0) {
                WordsLoader loader = presenter;
                W4.e<BaseResponse<String>> bookLogRequest = ((api.ServiceClient) androidx.constraintlayout.core.motion.key.b_2
                        .h(loader.repository)).getStudyBookLog();
                Object view = loader.view;
                W4.h_2 ioScheduler = l5.g_2.b;
                g5.h_2 subscribed = RxOutline.subscribeOn(ioScheduler, "scheduler is null", bookLogRequest, ioScheduler);
                f mainScheduler = c_2.b;
                if (mainScheduler == null) {
                    throw new NullPointerException("scheduler == null");
                }
                int bufferSize = W4.c_2.b;
                if (bufferSize <= 0) {
                    throw new IllegalArgumentException(RxOutline.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
                }
                g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
                DelegatingCallback mapper = new DelegatingCallback(view, 4);
                W4.e mapped = new g5.h_2(observed, mapper, 0);
                WordsResultConsumer onSuccess = new WordsResultConsumer(loader, 6);
                WordsResultConsumer onError = new WordsResultConsumer(loader, 7);
                e5.c_2 observer = new e5.c_2(onSuccess, onError);
                mapped.b(observer);
                loader.addDisposable(observer);
                return;
            }
            loadBookDetail();
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
            binding.priceText.setVisibility(View.VISIBLE);
            binding.bannerContainer.setVisibility(View.GONE);
            binding.refreshLayout.finishRefresh();
        }
    }

    /** The words token is there: the page is set up on first use, else loaded again. */
    public final void loadData() {
        // setupWebView ends by calling loadH5Url, so either branch loads the page exactly once.
        if (webReady) {
            loadH5Url();
        } else {
            setupWebView();
        }
    }

    /** Loads the words page again with the current token. */
    public final void reloadData() {
        // Unlike loadData, this never sets up the WebView, so it does nothing until webReady is
        // true.
        loadH5Url();
    }

    public final void loadWordBookDetails() {
        loadBookDetail();
    }

    /**
     * Requests details for the stored wordBookId, sending 0 when none is stored, and routes the
     * result to the consumer pair with codes 4 and 5.
     */
    public final void loadBookDetail() {
        WordsLoader loader = presenter;
        AbstractMap body = new ParamMap();
        body.put("book_id", SettingsStore.getInt("wordBookId", 0));
        W4.e<BaseResponse<WordBookDetailsBean>> detailRequest = ((api.ServiceClient) androidx.constraintlayout.core.motion.key.b_2
                .h(loader.repository)).getWordBookDetail(body);
        Object view = loader.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = RxOutline.subscribeOn(ioScheduler, "scheduler is null", detailRequest, ioScheduler);
        f mainScheduler = c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxOutline.appendNumber(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback mapper = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, mapper, 0);
        WordsResultConsumer onSuccess = new WordsResultConsumer(loader, 4);
        WordsResultConsumer onError = new WordsResultConsumer(loader, 5);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        loader.addDisposable(observer);
    }

    public final void setupWebView() {
        // Sets up the WebView at most once per view. Releasing the previous bridge first leaves
        // the WebView with only the new one. The new bridge is validated, and the NativeBridge
        // listener is registered for its single origin when the WebView supports
        // WEB_MESSAGE_LISTENER. Without that feature only a warning is logged and the page loads
        // anyway.
        if (binding == null || webReady) {
            return;
        }
        releaseBridge();
        ScrubSession bridge = new ScrubSession(
                binding.webView,
                Uri.parse("https://words.app.example"),
                new WordsFragmentHolder(this),
                new MultiModeHandler(1),
                new WordsFragmentHolder(this));
        mediaBridge = bridge;
        // A bridge that is already started or closed is rejected with IllegalStateException.
        if (bridge.started || bridge.closed) {
            throw new IllegalStateException("WordsH5MediaBridge 已绑定或已释放");
        }
        Uri origin = bridge.pageUri;
        // The origin must be https with a non-empty host, because it becomes the only allowed
        // origin for the message listener.
        if (!"https".equals(origin.getScheme()) || origin.getHost() == null || origin.getHost().isEmpty()) {
            throw new IllegalArgumentException("origin 必须是包含主机名的 HTTPS 地址");
        }
        if (!WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            Log.w(TAG,
                    "Words H5 媒体暂停需要原生兜底: WEB_MESSAGE_LISTENER unsupported: update Android System WebView");
        } else {
            // The allowed origin is scheme and host, plus ":" and the port only when the URI has
            // an explicit port; a default port (-1) adds nothing.
            String port = origin.getPort() == -1 ? "" : ":" + origin.getPort();
            Set<String> allowedOrigins = Collections.singleton("https://" + origin.getHost() + port);
            DelegatingCallback messageListener = new DelegatingCallback(bridge, 21);
            WebViewCompat.addWebMessageListener(bridge.webView, "NativeBridge", allowedOrigins, messageListener);
            // started is set only after registration, so releaseBridge removes the listener only
            // when one was actually added.
            bridge.started = true;
            // Aligns the new bridge's obscured flag with the fragment's current visibility.
            updateBridgeVisibility();
        }
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load fetch from the network, alongside the timestamp parameter
        // that loadH5Url adds.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.clearFormData();
        binding.webView.setWebViewClient(new MultiHostWebViewClient(this, 3));
        binding.webView.setWebChromeClient(new FragmentWebChromeClient(this, 2));
        binding.webView.setOnKeyListener(new KeyHandler(this, 2));
        // webReady is set before loadH5Url because loadH5Url returns early while it is false.
        webReady = true;
        loadH5Url();
    }

    public final void loadH5Url() {
        // Needs a binding and a configured WebView. The URL uses the current time as _native_ts so
        // each load differs, keeps a fixed hash route, and gets h5, mobile, email and the stored
        // words token through appendQueryParam.
        if (binding == null || !webReady) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        currentUrl = "https://words.app.example/words_h5/?_native_ts=" + timestamp + "#/pages/index/index";
        currentUrl = ToastUtils.appendQueryParam(currentUrl, "h5", "words");
        currentUrl = ToastUtils.appendQueryParam(currentUrl, "mobile", UserSession.getMobile());
        currentUrl = ToastUtils.appendQueryParam(currentUrl, "email", SettingsStore.getString("email", ""));
        currentUrl = ToastUtils.appendQueryParam(currentUrl, "token", SettingsStore.getString("wordsToken", ""));
        // A blank result shows a toast and loads nothing.
        if (StringUtil2.isBlank(currentUrl)) {
            showToast("单词地址无效");
            return;
        }
        // Clearing both error flags lets showErrorOverlay run again for this load. Clearing
        // history keeps back navigation from returning to an earlier load.
        errorShown = false;
        loadFailed = false;
        binding.webView.clearHistory();
        binding.webView.loadUrl(currentUrl);
    }

    public final void releaseBridge() {
        // Marks the bridge obscured and calls scheduleResume, then closes it. Closing clears
        // pending work, drops all main-handler callbacks and messages, resets state and removes
        // the NativeBridge listener if one was registered. The closed check makes a second close a
        // no-op, and the field is nulled either way.
        ScrubSession bridge = mediaBridge;
        if (bridge == null) {
            return;
        }
        bridge.ready = true;
        bridge.scheduleResume("host-obscured");
        ScrubSession current = mediaBridge;
        if (!current.closed) {
            current.closed = true;
            current.clearPending();
            current.mainHandler.removeCallbacksAndMessages(null);
            current.resetState();
            if (current.started) {
                WebViewCompat.removeWebMessageListener(current.webView, "NativeBridge");
            }
        }
        mediaBridge = null;
    }

    public final void updateBridgeVisibility() {
        // The fragment counts as hidden when it is not resumed or is hidden. When the bridge goes
        // from obscured to visible, its pending work and state are cleared. The obscured flag then
        // follows the current state, and scheduleResume is called whenever the fragment is hidden.
        // With no bridge nothing happens.
        boolean isHidden = !isResumed() || isHidden();
        ScrubSession bridge = mediaBridge;
        if (bridge != null) {
            if (bridge.ready && !isHidden) {
                bridge.clearPending();
                bridge.resetState();
            }
            bridge.ready = isHidden;
            if (isHidden) {
                bridge.scheduleResume("host-obscured");
            }
        }
    }

    public static void showErrorOverlay(WordsFragment fragment, String reason) {
        // Shows the error overlay once per load; later calls return until loadH5Url clears
        // errorShown. The WebView is made INVISIBLE, so it keeps its space, and the reason goes
        // into the toolbar's store text view.
        if (fragment.binding == null || fragment.errorShown) {
            return;
        }
        fragment.errorShown = true;
        fragment.loadFailed = true;
        fragment.binding.webView.setVisibility(View.INVISIBLE);
        ((TextView) fragment.binding.toolbar.store).setText(reason);
        ((RelativeLayout) fragment.binding.toolbar.root).setVisibility(View.VISIBLE);
    }

    public final boolean sendToWechat(WXMediaMessage message, String transaction, String reqId) {
        IWXAPI wxApi = WeChatShareHelper.api;
        // Sends to a WeChat chat session. It returns false without sending when the API is
        // missing, the app is not installed, or reqId is no longer the current shareId, so an
        // outdated share cannot send. Before sending it installs a TypedHolder for reqId as the
        // share callback, and it returns what sendReq returns. reqId must not be null.
        if (wxApi == null || !wxApi.isWXAppInstalled() || !reqId.equals(shareId)) {
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction;
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WeChatShareHelper.shareCallback = new TypedHolder(11, this, reqId, false);
        return wxApi.sendReq(req);
    }

    public final void clearSharePending(String reqId) {
        // Ends the share only if reqId is still current: it clears shareId and the shared
        // callback, then deletes and forgets the cached file.
        if (!reqId.equals(shareId)) {
            return;
        }
        shareId = null;
        WeChatShareHelper.shareCallback = null;
        if (shareCacheFile != null) {
            deleteShareCache(shareCacheFile);
            shareCacheFile = null;
        }
    }

    public static void shareLinkToWechat(WordsFragment fragment, Uri link, String reqId, boolean fallback) {
        // Shares the link as plain text. The fallback flag adds "-text" to the transaction, so for
        // reqId "abc" the transaction becomes "abc-text" and differs from the first attempt. If
        // sending fails, the share is cleared and a toast asks the user to copy the link.
        if (!reqId.equals(fragment.shareId)) {
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = link.toString();
        WXMediaMessage message = new WXMediaMessage(textObject);
        String token = fallback ? reqId.concat("-text") : reqId;
        boolean sent = fragment.sendToWechat(message, token, reqId);
        if (!sent) {
            fragment.clearSharePending(reqId);
            fragment.showToast("无法打开微信分享，请复制链接分享");
        }
    }

    public static int scaleByRatio(int side, int intrinsic, int target) {
        // Scales side by target / intrinsic, or falls back to 15% of side when either size is not
        // positive; the result is at least 1. Side 200 with intrinsic 100 and target 50 gives 100;
        // side 200 with intrinsic 0 gives 30.
        if (intrinsic <= 0 || target <= 0) {
            return Math.max(1, Math.round(side * 0.15f));
        }
        return Math.max(1, Math.round((float) target / intrinsic * side));
    }

    public static void deleteShareCache(File thumbnail) {
        // A file that does not exist is not an error; only a failed delete of an existing file is
        // logged.
        if (thumbnail.exists() && !thumbnail.delete()) {
            Log.w(TAG, "清理 PDF 分享缓存失败: " + thumbnail.getAbsolutePath());
        }
    }

    public final void onLoadError(String error) {
        // Ends the progress dialog and any running refresh. In mode 1 it also replaces the WebView
        // with the toolbar's error state showing the message. A toast is shown in every mode.
        // Unlike showErrorOverlay it uses GONE and leaves the error flags alone.
        ProgressHelper.dismiss();
        if (binding != null) {
            binding.refreshLayout.finishRefresh();
        }
        if (binding != null && showModel == 1) {
            ((TextView) binding.toolbar.store).setText(error);
            binding.webView.setVisibility(View.GONE);
            ((RelativeLayout) binding.toolbar.state).setVisibility(View.VISIBLE);
        }
        showToast(error);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 1001 while a chooser callback is pending. resultCode -1 is
        // Activity.RESULT_OK, and a returned data URI wins over cameraUri. Any other outcome,
        // including cancel, passes an empty array, so the WebView callback is always answered.
        // Both fields are then cleared for the next chooser.
        if (requestCode != 1001 || this.filePathCallback == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == -1) {
            if (data != null && data.getData() != null) {
                results = new Uri[]{data.getData()};
            } else if (this.cameraUri != null) {
                results = new Uri[]{this.cameraUri};
            }
        }
        this.filePathCallback.onReceiveValue(results != null ? results : new Uri[0]);
        this.filePathCallback = null;
        this.cameraUri = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode 0 only refreshes the book data and leaves the bridge alone. Other modes reload
        // words for logged-in users and update the bridge for the resumed state.
        if (showModel == 0) {
            checkBookAndLoad();
            return;
        }
        if (UserSession.isLoggedIn()) {
            presenter.loadWords();
        }
        updateBridgeVisibility();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment moves the bridge's obscured flag to match.
        updateBridgeVisibility();
    }

    @Override
    public final void onPause() {
        // Pausing marks the bridge obscured and calls scheduleResume with the same reason that
        // releaseBridge and updateBridgeVisibility use.
        ScrubSession bridge = mediaBridge;
        if (bridge != null) {
            bridge.ready = true;
            bridge.scheduleResume("host-obscured");
        }
        super.onPause();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Mode 1, or a missing binding, skips the relayout. Otherwise padding, cards and margins
        // are reapplied for the new orientation, lastWidth is reset, and a runnable is posted on
        // the overlay so sizing runs again.
        if (binding == null || showModel == 1) {
            return;
        }
        int targetPadding = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.wordsMargin)
                : 0;
        binding.extraLayout.setPadding(targetPadding, 0, targetPadding, 0);
        updateOrientationViews(newConfig);
        updateHorizontalMargin(newConfig);
        lastWidth = 0;
        binding.overlayLayout.post(new WordsLayoutRunnable(this, 1));
    }

    @Override
    public final void onDestroyView() {
        // Releases everything tied to this view: the bridge, the share task, the progress dialog,
        // the pending share id and callback, the subscriptions, the chooser callback (answered
        // with null) and the IME listener.
        releaseBridge();
        if (shareTask != null) {
            shareTask.cancelled = true;
            shareTask = null;
        }
        ProgressHelper.dismiss();
        if (shareId != null) {
            shareId = null;
            WeChatShareHelper.shareCallback = null;
        }
        subscriptions.clear();
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        if (this.orientationListener != null) {
            this.orientationListener.removeGlobalLayoutListener();
            this.orientationListener = null;
        }
        // Clearing webReady makes a recreated view run setupWebView again instead of skipping it.
        webReady = false;
        super.onDestroyView();
    }

}
