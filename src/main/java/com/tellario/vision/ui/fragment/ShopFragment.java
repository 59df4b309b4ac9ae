/*
 * Hosts the shop web page in a WebView and connects it to native login, order payment, app-market
 * download, live-video fullscreen, file upload and keyboard resizing. onLazyLoad builds the page
 * URL from session and device values, configures the WebView and registers the bridge objects;
 * actions from the page reach handleBridgeAction, which routes them to openLogin, openShopOrder,
 * downloadCompositionApp or setLiveOrientation. Lifecycle callbacks pause or resume page media
 * with injected scripts. Fullscreen state is shared by customView, fullscreenContainer,
 * customViewCallback and the live-fullscreen flags, and hideCustomView and exitFullscreen restore
 * orientation, title bar and system UI from saved values.
 */
package com.tellario.vision.ui.fragment;

import app.common.ToastUtils;

import app.webview.MultiHostWebViewClient;

import app.dispatch.ShopJsBridge;
import app.dispatch.LiveOrientationBridge;
import app.dispatch.PlaybackPauseCallback;
import app.dispatch.ShareTask;
import app.dispatch.TaskDispatcher;
import app.dispatch.StoragePermissionCallback;
import app.dispatch.FragmentWebChromeClient;
import app.dispatch.KeyHandler;

import mvp.BasePresenter;

import app.tag.TaggedValue;

import app.util.EventUtils;
import app.util.StringUtil2;
import app.util.MarketHelper;

import app.norlalio.DispatchRunnable;

import app.webview.ClickHandler;

import app.dispatch.FullscreenToggleTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ShopEvent;
import com.tellario.vision.ui.dialog.AppPayOrderDialog;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tencent.mmkv.MMKV;

import g3.k_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permission.PermissionNames;
import app.request.PermissionRequest;
import app.grant.PermissionUtils;

import app.word.WordRecentFavoritesCallback;

import app.share2.UserSession;
import app.share2.WindowInsetsHelper;

import app.ui.binding.WebViewBinding;

/**
 * Fields are public because the static helpers below take the fragment as a parameter and read or
 * write them directly.
 */
public class ShopFragment extends BaseFragment<BasePresenter, WebViewBinding> {

    /**
     * Rebuilt before every load with a fresh _native_ts millisecond timestamp, so two loads never
     * share the same URL string.
     */
    public String currentUrl;
    /**
     * Pending file-chooser callback. It is answered exactly once, in onActivityResult or with null
     * in onDestroyView, and cleared afterwards so it cannot be answered twice.
     */
    public ValueCallback filePathCallback;
    /**
     * Fallback result used when the chooser returns RESULT_OK without a data URI.
     */
    public Uri cameraImageUri;
    /**
     * Started with request code 1001 by launchFileChooser; onActivityResult matches on that same
     * code.
     */
    public Intent fileChooserIntent;
    /**
     * When false, launchFileChooser starts the chooser at once and skips every permission check.
     */
    public boolean requiresStoragePermission;
    /**
     * Created on first need and then reused by later permission prompts.
     */
    public PermissionExplainDialog permissionExplainDialog;
    /**
     * Read from the "type" argument. Value 1 hides the divider and loads initialUrl after the shop
     * page.
     */
    public int pageType;
    public String initialUrl;
    public String pendingData;
    /**
     * Makes showLoadError act once per load. Every load and reload sets it back to false.
     */
    public boolean errorShown;
    public FrameLayout fullscreenContainer;
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Written back to the decor view by hideCustomView.
     */
    public int savedSystemUiVisibility;
    /**
     * Defaults to VISIBLE, so hideCustomView restores a visible WebView even when no value was
     * saved.
     */
    public int savedWebViewVisibility = View.VISIBLE;
    /**
     * exitFullscreen acts only when this is true and neither fullscreenExited nor
     * orientationRestoring is set.
     */
    public boolean liveFullscreen;
    public boolean fullscreenExited;
    public boolean orientationRestoring;
    /**
     * Kept so onDestroyView can remove the global layout listener it installed.
     */
    public WordRecentFavoritesCallback imeCallback;
    /**
     * When true, onPause skips the pause script. onActivityResult clears it, and onResume clears
     * it unless a chooser callback is still pending.
     */
    public boolean suppressPauseScript;
    /**
     * elapsedRealtime of the last accepted market click; 0 means no click has been accepted yet.
     */
    public long lastMarketClickTime;

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        ((WebViewBinding) this.binding).divider.setVisibility(this.pageType == 1 ? View.GONE : View.VISIBLE);
        View v = ((WebViewBinding) this.binding).contentLayout.findViewById(R.id.btnRetry);
        // The retry button may not be in contentLayout, so its listener is set only when the view
        // is found.
        if (v != null) {
            v.setOnClickListener(new ClickHandler(this, 1));
        }
        this.imeCallback = WindowInsetsHelper.attachImeListener(requireActivity(), new StoragePermissionCallback(this));
    }

    @Override
    public final void onLazyLoad() {
        // A logged-out URL carries an empty token and phone after the '#'. For a logged-in user
        // the mobile goes there instead, and the token is added with appendQuery.
        this.currentUrl = "https://mall.example/live_mall?_native_ts=" + System.currentTimeMillis() + "#/?token=&phone=";
        if (UserSession.isLoggedIn()) {
            this.currentUrl = "https://mall.example/live_mall?_native_ts=" + System.currentTimeMillis() + "#/?mobile=" + UserSession.getMobile();
            this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "token", UserSession.getToken());
        }
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "isXES", "0");
        // Device serial and id come from the MMKV store "first" and are empty strings when never
        // stored.
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "talDeviceSn", MMKV.mmkvWithID("first").getString("talDeviceSn", ""));
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "talId", MMKV.mmkvWithID("first").getString("talId", ""));

        WebSettings s = ((WebViewBinding) this.binding).webView.getSettings();
        s.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load fetch fresh content instead of a cached copy.
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setLoadsImagesAutomatically(true);
        s.setDomStorageEnabled(true);
        s.setDatabaseEnabled(true);
        // Lets play() from the resume scripts start media without a user tap.
        s.setMediaPlaybackRequiresUserGesture(false);
        s.setAllowFileAccess(true);
        s.setLoadWithOverviewMode(true);
        s.setUseWideViewPort(true);
        s.setGeolocationEnabled(false);

        ((WebViewBinding) this.binding).webView.setHorizontalScrollBarEnabled(false);
        ((WebViewBinding) this.binding).webView.setVerticalScrollBarEnabled(false);
        ((WebViewBinding) this.binding).webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ((WebViewBinding) this.binding).webView.clearFormData();
        ((WebViewBinding) this.binding).webView.setWebViewClient(new MultiHostWebViewClient(this, 1));
        ((WebViewBinding) this.binding).webView.setWebChromeClient(new FragmentWebChromeClient(this, 0));
        // One bridge instance is registered under three names, so the page can use any of them.
        // The orientation bridge is separate and is removed in onDestroyView.
        ShopJsBridge jsBridge = new ShopJsBridge(this);
        ((WebViewBinding) this.binding).webView.addJavascriptInterface(jsBridge, "AndroidInterface");
        ((WebViewBinding) this.binding).webView.addJavascriptInterface(jsBridge, "NativeBridge");
        ((WebViewBinding) this.binding).webView.addJavascriptInterface(jsBridge, "AppBridge");
        ((WebViewBinding) this.binding).webView.addJavascriptInterface(new LiveOrientationBridge(this), "AndroidLiveOrientationBridge");
        ((WebViewBinding) this.binding).webView.setOnKeyListener(new KeyHandler(this, 0));
        // Cleared before loading so that a failure of this load can still show the error view.
        this.errorShown = false;
        ((WebViewBinding) this.binding).webView.loadUrl(this.currentUrl);

        // For page type 1 with a non-blank url argument, that URL is loaded right after the shop
        // URL, so it becomes the page shown.
        if (this.pageType == 1 && !StringUtil2.isBlank(this.initialUrl)) {
            loadUrlWithTimestamp(this.initialUrl);
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebViewBinding.inflate(inflater, container);
    }

    @Override
    public final void handleEvent(TaggedValue event) {
        int code = event.code;
        if (code != 1 && code != 2) {
            if (code == 11) {
                String url = event.label;
                if (!StringUtil2.isBlank(url)) {
                    loadUrlWithTimestamp(url);
                }
            }
            return;
        }
        this.currentUrl = "https://mall.example/live_mall?_native_ts=" + System.currentTimeMillis() + "#/?token=&phone=";
        if (UserSession.isLoggedIn()) {
            this.currentUrl = "https://mall.example/live_mall?_native_ts=" + System.currentTimeMillis() + "#/?mobile=" + UserSession.getMobile();
            this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "token", UserSession.getToken());
        }
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "isXES", "0");
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "talDeviceSn", MMKV.mmkvWithID("first").getString("talDeviceSn", ""));
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "talId", MMKV.mmkvWithID("first").getString("talId", ""));
        this.errorShown = false;
        ((WebViewBinding) this.binding).webView.loadUrl(this.currentUrl);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Cleared whenever the chooser returns, so later pauses run the pause script again.
            this.suppressPauseScript = false;
            if (this.filePathCallback != null) {
                Uri[] result = null;
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        result = new Uri[]{data.getData()};
                    } else if (this.cameraImageUri != null) {
                        result = new Uri[]{this.cameraImageUri};
                    }
                }
                // The page always gets a non-null array. For example, RESULT_OK with null data and
                // a camera URI set delivers [cameraImageUri].
                this.filePathCallback.onReceiveValue(result != null ? result : new Uri[0]);
                this.filePathCallback = null;
                // Both values are cleared so a later chooser result cannot reuse them.
                this.cameraImageUri = null;
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            this.pageType = getArguments().getInt("type");
            this.initialUrl = getArguments().getString("url");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.filePathCallback == null) {
            this.suppressPauseScript = false;
        }
        if (this.binding != null) {
            try {
                ((WebViewBinding) this.binding).webView.evaluateJavascript("javascript:(function(){var videos = document.getElementsByTagName('video');for(var i=0;i<videos.length;i++){videos[i].play();}})()", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (!this.suppressPauseScript && this.binding != null) {
            WebView webView = ((WebViewBinding) this.binding).webView;
            try {
                webView.evaluateJavascript("(function(){if(window.__H5_PLAYBACK_NATIVE_BRIDGE_READY__!==true||typeof window.pauseH5Player!=='function'){return 'not_ready';}return window.pauseH5Player()===true?'handled':'not_handled';})()",
                        new PlaybackPauseCallback(this, true, webView));
            } catch (IllegalStateException e) {
                // IllegalStateException is logged and ignored, so pausing never fails the
                // lifecycle call.
                Log.w("H5Playback", "Unable to call H5 playback bridge", e);
            }
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (this.binding != null) {
                WebView webView = ((WebViewBinding) this.binding).webView;
                try {
                    webView.evaluateJavascript("(function(){if(window.__H5_PLAYBACK_NATIVE_BRIDGE_READY__!==true||typeof window.pauseH5Player!=='function'){return 'not_ready';}return window.pauseH5Player()===true?'handled':'not_handled';})()",
                            new PlaybackPauseCallback(this, true, webView));
                } catch (IllegalStateException e) {
                    Log.w("H5Playback", "Unable to call H5 playback bridge", e);
                }
            }
        } else if (this.binding != null) {
            try {
                ((WebViewBinding) this.binding).webView.evaluateJavascript("javascript:(function(){var videos = document.getElementsByTagName('video');for(var i=0;i<videos.length;i++){videos[i].play();}})()", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        this.suppressPauseScript = false;
        if (this.filePathCallback != null) {
            // Passing null tells WebView the file request was cancelled, so the page can ask again
            // later.
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        hideCustomView();
        exitFullscreen();
        if (this.imeCallback != null) {
            this.imeCallback.removeGlobalLayoutListener();
            this.imeCallback = null;
        }
        if (this.binding != null) {
            ((WebViewBinding) this.binding).webView.removeJavascriptInterface("AndroidLiveOrientationBridge");
        }
        super.onDestroyView();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.customView != null) {
            hideCustomView();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && ((WebViewBinding) this.binding).webView.canGoBack()) {
            exitFullscreen();
            ((WebViewBinding) this.binding).webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.customView != null) {
            relayoutCustomView("onConfigurationChanged");
        }
    }

    public static void launchFileChooser(ShopFragment fragment) {
        // Request code 1001 matches the branch in onActivityResult.
        if (!fragment.requiresStoragePermission) {
            fragment.startActivityForResult(fragment.fileChooserIntent, 1001);
            return;
        }
        ArrayList permissions = new ArrayList<>();
        permissions.add(PermissionNames.readMediaImages());
        permissions.add(PermissionNames.readExternalStorage());
        // If either media-image or external-storage permission is missing, it shows the
        // explanation dialog and requests both. StoragePermissionCallback then handles the
        // outcome; otherwise the chooser starts at once.
        if (!PermissionUtils.isGranted(fragment.context, permissions)) {
            if (fragment.permissionExplainDialog == null) {
                fragment.permissionExplainDialog = new PermissionExplainDialog(fragment.context,
                        "为了完成上传图片的功能，请授权打开储存空间权限");
            }
            k_2 config = new k_2();
            config.d = Boolean.FALSE;
            config.p = true;
            config.j = 1;
            config.s = 12;
            config.l = 200;
            BasePopupView explainDialog = fragment.permissionExplainDialog;
            explainDialog.b = config;
            explainDialog.q();
            ArrayList requested = new ArrayList<>();
            requested.add(PermissionNames.readMediaImages());
            requested.add(PermissionNames.readExternalStorage());
            PermissionRequest request = new PermissionRequest(fragment);
            request.permissions(requested);
            request.request(new StoragePermissionCallback(fragment));
            return;
        }
        fragment.startActivityForResult(fragment.fileChooserIntent, 1001);
    }

    /**
     * Does nothing without a binding or when an error is already shown for this load. Otherwise
     * the WebView is made INVISIBLE, which keeps its layout space, the message is set and the
     * retry button is shown.
     */
    public static void showLoadError(ShopFragment fragment, String message) {
        ViewBinding binding = fragment.binding;
        if (binding != null && !fragment.errorShown) {
            fragment.errorShown = true;
            ((WebViewBinding) binding).webView.setVisibility(View.INVISIBLE);
            View retryView = ((WebViewBinding) fragment.binding).contentLayout.findViewById(R.id.btnRetry);
            TextView messageView = (TextView) ((WebViewBinding) fragment.binding).contentLayout.findViewById(2131296989);
            if (messageView != null) {
                messageView.setText(message);
            }
            if (retryView != null) {
                retryView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Resizes the spacer so that the content stays above the soft keyboard.
    public static void adjustForIme(ShopFragment fragment, boolean z, int shopHeight) {
        // When z is false the height is set to 0. A negative IME height falls back to shopHeight.
        if (!z) {
            fragment.setWebHeight(0);
        } else {
            int imeHeight = WindowInsetsHelper.getImeHeight(fragment.requireActivity());
            if (imeHeight < 0) {
                fragment.setWebHeight(shopHeight);
            } else {
                int[] location = new int[2];
                ((WebViewBinding) fragment.binding).titleText.getLocationOnScreen(location);
                int titleY = location[1];
                int textHeight = ((WebViewBinding) fragment.binding).titleText.getHeight();
                // Height is the title's bottom edge on screen minus the IME height, clamped at 0.
                // For example, y=1500, height 100 and IME 900 give 700.
                int newHeight = textHeight + titleY - imeHeight;
                if (newHeight < 0) {
                    fragment.setWebHeight(0);
                } else {
                    fragment.setWebHeight(newHeight);
                }
            }
        }
    }

    /**
     * Layout params are reapplied only when the height changes, which avoids a needless relayout.
     * The view is made visible in either case.
     */
    public final void setWebHeight(int height) {
        ViewGroup.LayoutParams lp = ((WebViewBinding) this.binding).titleText.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            ((WebViewBinding) this.binding).titleText.setLayoutParams(lp);
        }

        ((WebViewBinding) this.binding).titleText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns the first value among the keys that is neither empty nor the literal "null", and ""
     * for a null source or no match. For example, {"orderId":"null","id":"7"} with keys orderId,
     * id gives "7".
     */
    public static String optFirstString(JSONObject source, String... keys) {
        if (source != null) {
            for (String key : keys) {
                String value = source.optString(key, "");
                if (!TextUtils.isEmpty(value) && !"null".equals(value)) {
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * Never returns null. Null or malformed input gives an empty object, so callers can chain opt
     * calls without checks.
     */
    public static JSONObject parseJson(String raw) {
        if (raw == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(raw);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Screens with a smallest width of at least 600dp on API 35 or later get an unspecified
     * orientation. All others use the saved "app_landscape" flag, which defaults to portrait. The
     * orientation is set only when it differs from the current request.
     */
    public static void applyDefaultOrientation(FragmentActivity activity) {
        if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else {
            boolean landscape = MMKV.mmkvWithID("first").getBoolean("app_landscape", false);
            int orientation = landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (activity.getRequestedOrientation() != orientation) {
                activity.setRequestedOrientation(orientation);
            }
        }
    }

    /**
     * The task is dropped without notice when the fragment is detached or has no activity.
     */
    public final void runOnActivityUi(Runnable task) {
        if (this.isAdded() && this.getActivity() != null) {
            this.getActivity().runOnUiThread(task);
        }
    }

    /**
     * Posts a TaggedValue with code 3, but only when a context is present.
     */
    public final void openLogin() {
        if (this.context != null) {
            EventUtils.postEvent(new TaggedValue(3));
        }
    }

    /**
     * Unknown method names are ignored, and data is passed on unparsed.
     */
    public final void handleBridgeAction(String method, String data) {
        if ("open_login".equals(method)) {
            openLogin();
        } else if ("open_shop_order".equals(method)) {
            openShopOrder(data);
        } else if ("download_composition_app".equals(method)) {
            downloadCompositionApp();
        } else if ("set_live_orientation".equals(method)) {
            setLiveOrientation(data);
        }

    }

    public final void downloadCompositionApp() {
        // Clicks within 1000 ms of the last accepted one are dropped. With the last click at 5000,
        // 5600 is ignored and 6100 is accepted. The time is stored before the attached check.
        long now = SystemClock.elapsedRealtime();
        if (this.lastMarketClickTime > 0L && now - this.lastMarketClickTime < 1000L) {
            return;
        }
        this.lastMarketClickTime = now;
        if (!this.isAdded() || this.getActivity() == null) {
            return;
        }
        try {
            // The brand market is tried first. If it returns false or throws, the web store page
            // opens instead, and a toast appears if that also fails.
            if (MarketHelper.instance == null) {
                MarketHelper.instance = new MarketHelper();
            }
            Context ctx = this.requireContext();
            if (MarketHelper.launchBrandMarket(ctx)) {
                return;
            }
        } catch (Exception e) {
            Log.w("ShopFragment", "打开设备应用市场失败", e);
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://sj.qq.com/appdetail/com.tellario.sentence?scenevia=XQYFX&from_wxz=1"));
            this.startActivity(intent);
        } catch (Exception e) {
            Log.w("ShopFragment", "打开应用宝失败", e);
            this.showToast("无法打开应用市场，请稍后重试");
        }

    }

    /**
     * raw may be a plain ID or JSON. For JSON, the ID is searched at the top level, then in
     * "params", then in data.order_id and then in an order_id object. {"params":{"orderId":"A1"}}
     * gives "A1".
     */
    public final void openShopOrder(String raw) {
        String orderId = "";
        String orderType = "";
        if (!StringUtil2.isBlank(raw)) {
            String trimmed = raw.trim();
            orderId = trimmed;
            // Text that starts with "{" but does not parse becomes an empty object, so the ID
            // stays blank and the missing-ID toast appears.
            if (trimmed.startsWith("{")) {
                JSONObject json = parseJson(trimmed);
                orderId = optFirstString(json, "order_id", "orderId", "shop_order_id", "shopOrderId", "id");
                if (StringUtil2.isBlank(orderId)) {
                    orderId = optFirstString(json.optJSONObject("params"), "order_id", "orderId", "shop_order_id", "shopOrderId", "id");
                }
                if (StringUtil2.isBlank(orderId)) {
                    JSONObject dataObj = json.optJSONObject("data");
                    orderId = optFirstString(dataObj == null ? null : dataObj.optJSONObject("order_id"), "id", "order_id", "orderId");
                }
                if (StringUtil2.isBlank(orderId)) {
                    orderId = optFirstString(json.optJSONObject("order_id"), "id", "order_id", "orderId");
                }
            }
        }
        if (StringUtil2.isBlank(orderId)) {
            this.showToast("缺少订单ID");
            return;
        }
        if (!StringUtil2.isBlank(raw)) {
            String trimmed = raw.trim();
            // For non-JSON input the trimmed text also becomes the type. "  123 " gives ID "123"
            // and type "123", which maps to "shop".
            orderType = trimmed;
            if (trimmed.startsWith("{")) {
                JSONObject json = parseJson(trimmed);
                orderType = optFirstString(json, "type");
                if (StringUtil2.isBlank(orderType)) {
                    orderType = optFirstString(json.optJSONObject("params"), "type");
                }
                if (StringUtil2.isBlank(orderType)) {
                    JSONObject dataObj = json.optJSONObject("data");
                    orderType = optFirstString(dataObj == null ? null : dataObj.optJSONObject("type"), "type");
                }
                if (StringUtil2.isBlank(orderType)) {
                    orderType = optFirstString(json.optJSONObject("type"), "type");
                }
            }
        }
        if (StringUtil2.isBlank(orderId)) {
            this.showToast("未获取到订单信息，请重试");
            return;
        }
        String payOrderId = orderId;
        // Only "live_course" maps to "live"; a blank or any other type gives "shop".
        String payOrderType = StringUtil2.isBlank(orderType) ? "shop" : (TextUtils.equals("live_course", orderType) ? "live" : "shop");
        BasePopupView payDialog = new AppPayOrderDialog(this.context, payOrderId, payOrderType);
        k_2 config = new k_2();
        config.d = Boolean.TRUE;
        config.h = Boolean.TRUE;
        payDialog.b = config;
        payDialog.q();
    }

    /**
     * Looks up text_title in the host activity, not in this fragment's binding.
     */
    public final void setTitleBarVisible(boolean visible) {
        Activity activity = this.getActivity();
        if (activity != null) {
            View titleText = activity.findViewById(R.id.text_title);
            if (titleText != null) {
                titleText.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Accepts a flat object or one wrapped as {"method":"set_live_orientation","params":{...}}.
     * Another method name or missing params returns false.
     */
    public final boolean setLiveOrientation(String raw) {
        JSONObject params = parseJson(raw);
        if (params.has("method")) {
            if (!"set_live_orientation".equals(params.optString("method"))) {
                return false;
            }
            JSONObject nested = params.optJSONObject("params");
            if (nested == null) {
                return false;
            }

            params = nested;
        }
        Object orientationValue = params.opt("orientation");
        Object autoRotateValue = params.opt("autoRotate");
        // The values must be a real String and a real Boolean; a "true" string is rejected.
        if (orientationValue instanceof String && autoRotateValue instanceof Boolean) {
            String orientation = (String) orientationValue;
            boolean autoRotate = (Boolean) autoRotateValue;
            // Landscape without auto-rotate enters fullscreen, and portrait with auto-rotate exits
            // it. Any other pair returns false.
            boolean full = "landscape".equals(orientation) && !autoRotate;
            boolean exit = "portrait".equals(orientation) && autoRotate;
            if (full || exit) {
                // Runs on the UI thread through runOnActivityUi. true is returned even if the task
                // is later dropped because the fragment has detached.
                this.runOnActivityUi(new FullscreenToggleTask(this, full));
                return true;
            }
        }
        return false;
    }

    public final void exitFullscreen() {
        // The flags change before any restore, so a second call returns at once. Without an
        // activity the flags still change, but nothing is restored.
        if (this.liveFullscreen && !this.fullscreenExited && !this.orientationRestoring) {
            FragmentActivity activity = this.getActivity();
            this.liveFullscreen = false;
            this.fullscreenExited = true;
            if (activity != null) {
                this.orientationRestoring = true;
                applyDefaultOrientation(activity);
                this.setTitleBarVisible(true);
                // DispatchRunnable is posted to the decor view, so it runs after the orientation
                // and title-bar changes have been queued.
                activity.getWindow().getDecorView().post(new DispatchRunnable(3, this, activity));
            }
        }
    }

    /**
     * Fields are cleared first, so a repeat call during teardown finds no view and returns. The
     * view and container are then detached, and visibility, orientation and system UI are restored
     * before the WebView callback is told.
     */
    public final void hideCustomView() {
        View localCustomView = this.customView;
        if (localCustomView != null) {
            FrameLayout localContainer = this.fullscreenContainer;
            WebChromeClient.CustomViewCallback localCallback = this.customViewCallback;
            this.customView = null;
            this.fullscreenContainer = null;
            this.customViewCallback = null;
            ViewParent customParent = localCustomView.getParent();
            if (customParent instanceof ViewGroup) {
                ((ViewGroup) customParent).removeView(localCustomView);
            }
            if (localContainer != null) {
                ViewParent containerParent = localContainer.getParent();
                if (containerParent instanceof ViewGroup) {
                    ((ViewGroup) containerParent).removeView(localContainer);
                }
            }
            if (this.binding != null) {
                ((WebViewBinding) this.binding).webView.setVisibility(this.savedWebViewVisibility);
            }

            FragmentActivity activity = this.getActivity();
            if (activity != null) {
                applyDefaultOrientation(activity);
                activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
            }

            if (localCallback != null) {
                localCallback.onCustomViewHidden();
            }

            if (this.binding != null) {
                View webView = ((WebViewBinding) this.binding).webView;
                // A 120 ms delayed TaskDispatcher tagged "onHideCustomView" follows the teardown.
                webView.postDelayed(new TaskDispatcher(this, webView, 0, "onHideCustomView"), 120L);
            }
        }
    }

    /**
     * Forces the container and the view to MATCH_PARENT (-1), with the view centred, and requests
     * layout up to the activity content. A ShareTask tagged with source is then posted for a pass
     * after layout.
     */
    public final void relayoutCustomView(String source) {
        FrameLayout container = this.fullscreenContainer;
        View fullscreenView = this.customView;
        if (container != null && fullscreenView != null) {
            ViewGroup.LayoutParams containerLayoutParams = container.getLayoutParams();
            if (containerLayoutParams == null) {
                containerLayoutParams = new ViewGroup.LayoutParams(-1, -1);
            } else {
                containerLayoutParams.width = -1;
                containerLayoutParams.height = -1;
            }

            container.setLayoutParams(containerLayoutParams);
            container.requestLayout();
            container.invalidate();
            FrameLayout.LayoutParams viewLayoutParams = new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER);
            fullscreenView.setLayoutParams(viewLayoutParams);
            fullscreenView.requestLayout();
            fullscreenView.invalidate();
            ViewGroup content = null;
            Activity act = this.getActivity();
            if (act != null) {
                content = act.findViewById(android.R.id.content);
            }

            if (content != null) {
                content.requestLayout();
            }

            container.post(new ShareTask(0, this, container, fullscreenView, source));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopEvent(ShopEvent event) {
        if (event != null && event.getStatus() == 0) {
            event.getOrderId();
            EventBus.getDefault().post(new TaggedValue(12));
            this.showToast("支付成功");
        }
    }

    /**
     * Unlike the shop URL, token and phone are both added as query parameters to the given URL.
     * For a logged-out user neither is added, while the timestamp and device values always are.
     */
    public final void loadUrlWithTimestamp(String url) {
        this.currentUrl = ToastUtils.appendQuery(url, "_native_ts", String.valueOf(System.currentTimeMillis()));
        if (UserSession.isLoggedIn()) {
            this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "token", UserSession.getToken());
            this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "phone", UserSession.getMobile());
        }
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "isXES", "0");
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "talDeviceSn", MMKV.mmkvWithID("first").getString("talDeviceSn", ""));
        this.currentUrl = ToastUtils.appendQuery(this.currentUrl, "talId", MMKV.mmkvWithID("first").getString("talId", ""));
        this.errorShown = false;
        ((WebViewBinding) this.binding).webView.loadUrl(this.currentUrl);
    }

    /** Reloads the page shown, clearing the error state first. */
    public final void reload() {
        // Does nothing when there is no binding.
        if (this.binding != null) {
            this.errorShown = false;
            ((WebViewBinding) this.binding).webView.reload();
        }
    }

}
