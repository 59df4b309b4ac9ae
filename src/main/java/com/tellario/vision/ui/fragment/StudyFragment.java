/*
 * Hosts a single WebView page and connects it to native screens. initView builds the page URL and
 * attaches a keyboard listener, and onLazyLoad configures the WebView and loads that URL;
 * handleEvent code 1 rebuilds the URL and blanks the page for a reload. The public static helpers
 * take the fragment as an argument: the route helpers parse a JSON string into navigation
 * parameters, and the others show the error view, run work on the UI thread or resize the
 * container. The errorShown and loadFailed flags are shared between a load and the error view:
 * they are cleared before each load, and showErrorView sets both.
 */
package com.tellario.vision.ui.fragment;

import app.dispatch.FragmentWebChromeClient;
import app.dispatch.KeyHandler;
import app.dispatch.StudyDialogCallback;
import app.dispatch.StudyJsBridge;

import app.share2.UserSession;
import app.share2.WindowInsetsHelper;

import app.tag.TaggedValue;

import app.util.SettingsStore;
import app.util.StringUtil2;

import app.webview.ClickHandler;
import app.webview.MultiHostWebViewClient;

import app.ui.binding.WebViewBinding;

import app.word.WordRecentFavoritesCallback;

import app.navigation.ActivityNavigator;

import mvp.BasePresenter;

import task.IndexedRunnable;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tellario.vision.ui.dialog.ShareAppDialog;

import app.popup.PopupConfig;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习模块入口 Fragment，承载 WebView 加载页面
 */
public class StudyFragment extends BaseFragment<BasePresenter, WebViewBinding> {
    /**
     * Pending file-chooser answer. onActivityResult delivers it once for request 1001 and then
     * nulls it, so each callback receives exactly one value.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Photo target for a pending chooser. When it is set, it takes precedence over the result
     * intent's data, and it is cleared together with filePathCallback.
     */
    public Uri cameraUri;
    public android.content.Intent pendingIntent;
    /**
     * Built by initView and rebuilt by handleEvent. onLazyLoad loads whatever value it holds at
     * that moment.
     */
    public String pageUrl;
    public String cachedUrl;
    /**
     * Makes showErrorView act only once per load. It is reset to false before each load in
     * onLazyLoad and handleEvent.
     */
    public boolean errorShown;
    /** Same as errorShown, read by the page's web client. */
    public boolean loadFailed;
    /**
     * Keyboard layout listener returned by attachImeListener. It must be detached in onDestroyView
     * so it does not outlive the view.
     */
    public WordRecentFavoritesCallback networkMonitor;
    public PermissionExplainDialog permissionDialog;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebViewBinding.inflate(inflater, container);
    }

    @Override
    public final BasePresenter createPresenter() {
        // No presenter is used here; the page is driven directly, so presenter stays null.
        return null;
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void onLazyLoad() {
        // All settings, bridges and clients are installed before loadUrl at the end, so the first
        // load already runs with them.
        WebSettings websettings = this.binding.webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        // Mode 2 is WebSettings.LOAD_NO_CACHE: the page is always fetched from the network and
        // never served from the cache.
        websettings.setCacheMode(2);
        websettings.setLoadsImagesAutomatically(true);
        websettings.setDomStorageEnabled(true);
        websettings.setDatabaseEnabled(true);
        websettings.setMediaPlaybackRequiresUserGesture(false);
        websettings.setAllowFileAccess(true);
        websettings.setLoadWithOverviewMode(true);
        websettings.setUseWideViewPort(true);
        websettings.setGeolocationEnabled(false);
        this.binding.webView.setHorizontalScrollBarEnabled(false);
        this.binding.webView.setVerticalScrollBarEnabled(false);
        // One bridge object is registered under three names, so page scripts that use any of these
        // names reach the same instance.
        StudyJsBridge studyjsbridge = new StudyJsBridge(this);
        this.binding.webView.addJavascriptInterface(studyjsbridge, "NativeBridge");
        this.binding.webView.addJavascriptInterface(studyjsbridge, "AppBridge");
        this.binding.webView.addJavascriptInterface(studyjsbridge, "AndroidInterface");
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        this.binding.webView.setLayerType(2, null);
        this.binding.webView.clearFormData();
        this.binding.webView.setWebViewClient(new MultiHostWebViewClient(this, 2));
        this.binding.webView.setWebChromeClient(new FragmentWebChromeClient(this, 1));
        this.binding.webView.setOnKeyListener(new KeyHandler(this, 1));
        // Both flags are cleared before loading so that a failure of this load can show the error
        // view again.
        this.errorShown = false;
        this.loadFailed = false;
        this.binding.webView.loadUrl(this.pageUrl);
    }

    @Override
    public final void initView() {
        // The millisecond timestamp makes every built URL distinct. The token goes after the '#',
        // so it is read by the page's script rather than sent in the HTTP request.
        this.pageUrl = (new StringBuilder()).append("https://h5.example/collect_xu?_native_ts=").append(System.currentTimeMillis()).append("#/?token=").append(UserSession.getToken()).toString();
        // This is the same view that showErrorView makes visible. The click handler is attached
        // only if the layout contains it.
        View view = this.binding.root.findViewById(0x7f0902dc);
        if (view != null) {
            view.setOnClickListener(new ClickHandler(this, 2));
        }

        // The returned listener is kept so that onDestroyView can remove it.
        this.networkMonitor = WindowInsetsHelper.attachImeListener(requireActivity(), new StudyDialogCallback(this, 3));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 is handled, and only while a chooser callback is pending; any other
        // result passes through.
        if (requestCode == 1001 && filePathCallback != null) {
            Uri uris[] = null;
            // -1 is Activity.RESULT_OK. The camera URI wins over the intent's data, and a cancel
            // leaves uris null.
            if (resultCode == -1) {
                if (cameraUri != null) {
                    uris = (new Uri[] {
                        cameraUri
                    });
                } else
                if (data != null && data.getData() != null) {
                    uris = (new Uri[] {
                        data.getData()
                    });
                }
            }
            // A cancel or an empty result becomes an empty array, never null, so the pending
            // callback is still answered.
            if (uris == null)
                uris = new Uri[0];
            filePathCallback.onReceiveValue(uris);
            filePathCallback = null;
            cameraUri = null;
        }
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed before super tears down the view; nulling it makes a second call
        // a no-op.
        if (networkMonitor != null) {
            networkMonitor.removeGlobalLayoutListener();
            networkMonitor = null;
        }
        super.onDestroyView();
        
    }

    @Override
    public final void handleEvent(TaggedValue event) {
        // Event code 1 refreshes the page with a new timestamp and the current token; any other
        // code is ignored.
        if (event.code == 1 && binding != null) {
            pageUrl = (new StringBuilder()).append("https://h5.example/collect_xu?_native_ts=").append(System.currentTimeMillis()).append("#/?token=").append(UserSession.getToken()).toString();
            if (binding != null) {
                // Stopping, clearing the flags and loading about:blank happen before the task is
                // posted, so that task runs on a blank page with the flags reset.
                binding.webView.stopLoading();
                errorShown = false;
                loadFailed = false;
                binding.webView.loadUrl("about:blank");
                binding.webView.post(new IndexedRunnable(this, 7));
                return;
            }
        }
    }

    /**
     * Parsing is lenient: null or malformed JSON becomes an empty object, whose ids are 0, which
     * leads to the toast. For example, {"bookId":5,"chapter_id":9,"type":"lecture"} gives tabId 3,
     * tabChildId 2 and jumpType 1.
     */
    public static void openStudyChapter(StudyFragment fragment, String json) {
        JSONObject object;
        if (json == null) {
            object = new JSONObject();
        } else {
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                object = new JSONObject();
            }
        }
        int bookId = optFirstInt(object, "book_id", "bookId");
        int chapterId = optFirstInt(object, "book_chapter_id", "bookChapterId", "chapterId", "chapter_id");
        optFirstInt(object, "albumId", "album_id");
        if (bookId > 0 && chapterId > 0) {
            String entryType = optFirstString(object, "type", "entryType", "favoriteType", "contentType");
            HashMap params = new HashMap<>();
            params.put("bookId", bookId);
            params.put("chapterId", chapterId);
            params.put("tabId", resolveTabId(1, entryType));
            if ("material".equals(entryType) || "lecture".equals(entryType)) {
                params.put("tabChildId", "material".equals(entryType) ? 1 : 2);
            }
            params.put("jumpType", 1);
            ActivityNavigator.navigateToChapter(fragment.context, params);
            return;
        }
        fragment.showToast(fragment.getString(0x7f12002c));
    }

    /**
     * Only chapterId must be positive; bookId may stay 0. For example,
     * {"chapterId":7,"type":"chapter","albumId":3} gives bookId 0, tabId 1, jumpType 1, playStyle
     * 1 and collectAlbumId 3.
     */
    public static void openFavoriteEntry(StudyFragment fragment, String json) {
        Integer one = 1;
        JSONObject object;
        if (json == null) {
            object = new JSONObject();
        } else {
            try {
                object = new JSONObject(json);
            } catch (JSONException e) {
                object = new JSONObject();
            }
        }
        // The share branch depends only on the "entry" key; no ids are read for it.
        if ("favorite-detail-note-share".equals(optFirstString(object, "entry"))) {
            String inviteUrl = SettingsStore.getString("inviteUrl", "");
            // Without a stored invite URL, a toast is shown and no dialog opens.
            if (StringUtil2.isEmpty(inviteUrl)) {
                fragment.showToast("\u65e0\u6cd5\u5206\u4eab\uff0c\u672a\u83b7\u53d6\u5230\u5206\u4eab\u5185\u5bb9");
                return;
            }
            BasePopupView dialog = new ShareAppDialog(fragment.context, fragment.getString(0x7f12002f),
                    fragment.getString(0x7f12002f), inviteUrl);
            PopupConfig config = new PopupConfig();
            // The dialog is destroyed when dismissed and stays open on taps outside it.
            config.destroyOnDismiss = Boolean.TRUE;
            config.dismissOnTouchOutside = Boolean.FALSE;
            dialog.b = config;
            dialog.q();
            return;
        }
        int bookId = optFirstInt(object, "book_id", "bookId");
        int chapterId = optFirstInt(object, "book_chapter_id", "bookChapterId", "chapterId", "chapter_id");
        int albumId = optFirstInt(object, "albumId", "album_id");
        if (chapterId <= 0) {
            fragment.showToast(fragment.getString(0x7f12002c));
            return;
        }
        HashMap params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("chapterId", chapterId);
        String entryType = optFirstString(object, "type", "entryType", "favoriteType", "contentType");
        params.put("tabId", resolveTabId(0, entryType));
        // vtt_id is added only when it is positive; a missing or non-numeric value leaves it out.
        int vttId = optFirstInt(object, "vtt_id", "vttId");
        if (vttId > 0) {
            params.put("vtt_id", vttId);
        }
        params.put("jumpType", one);
        // The "chapter" type adds playStyle and collectAlbumId, even when albumId is 0.
        if (!StringUtil2.isEmpty(entryType) && "chapter".equals(entryType)) {
            params.put("playStyle", one);
            params.put("collectAlbumId", albumId);
        }
        ActivityNavigator.navigateToChapter(fragment.context, params);
    }

    /**
     * The runnable is dropped silently when the fragment is not added or has no activity.
     */
    public static void runOnUi(StudyFragment fragment, Runnable runnable) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(runnable);
        }
    }

    /** The page failed to load: the error view replaces it. */
    public static void showLoadError(StudyFragment fragment, String message) {
        showErrorView(fragment, message);
    }

    public static void runOnActivityUi(StudyFragment fragment, Runnable runnable) {
        runOnUi(fragment, runnable);
    }

    /** The page asks to open a favourite (a chapter tab, or the share of a note). */
    public static void handleEntryRoute(StudyFragment fragment, String json) {
        openFavoriteEntry(fragment, json);
    }

    /** The page asks to open a study chapter. */
    public static void jumpToChapter(StudyFragment fragment, String json) {
        openStudyChapter(fragment, json);
    }

    /** The page asks to open the listen/speak/read/write study of a chapter. */
    public static void openLsrwStudy(StudyFragment fragment, String json) {
        openStudyChapter(fragment, json);
    }

    /** The page asks to open a favourite material, lecture or think page of a chapter. */
    public static void openFavoriteH5(StudyFragment fragment, String json) {
        openStudyChapter(fragment, json);
    }

    /** The soft keyboard showed or hid; see onKeyboardChanged. */
    public static void resizeContainer(StudyFragment fragment, boolean visible, int fallbackHeight) {
        onKeyboardChanged(fragment, visible, fallbackHeight);
    }

    /**
     * Only the first failure acts, until a new load clears errorShown. INVISIBLE keeps the
     * WebView's layout space, and any view missing from the layout is simply skipped.
     */
    public static void showErrorView(StudyFragment fragment, String message) {
        if (fragment.binding != null && !fragment.errorShown) {
            fragment.errorShown = true;
            fragment.loadFailed = true;
            fragment.binding.webView.setVisibility(View.INVISIBLE);
            View errorView = fragment.binding.root.findViewById(0x7f0902dc);
            TextView messageView = (TextView) fragment.binding.root.findViewById(0x7f0902dd);
            if (messageView != null) {
                messageView.setText(message);
            }
            if (errorView != null) {
                errorView.setVisibility(View.VISIBLE);
            }
        }
    }

    // Sizes the bottom container so that the page content stays above the soft keyboard
    public static void onKeyboardChanged(StudyFragment fragment, boolean visible, int fallbackHeight) {
        // When the keyboard is hidden, the container collapses to height 0.
        if (!visible) {
            fragment.setContainerHeight(0);
            return;
        }
        int imeTop = WindowInsetsHelper.getImeHeight(fragment.requireActivity());
        // A negative value from getImeHeight falls back to the caller's height.
        if (imeTop < 0) {
            fragment.setContainerHeight(fallbackHeight);
            return;
        }
        int[] location = new int[2];
        fragment.binding.titleText.getLocationOnScreen(location);
        // The result is the overlap of the container's bottom edge past imeTop. For example, top
        // 1500, height 100 and imeTop 1400 give max(0, 1600 - 1400) = 200; an imeTop of 1700 gives
        // 0.
        fragment.setContainerHeight(Math.max(0, fragment.binding.titleText.getHeight() + location[1] - imeTop));
    }

    // Returns the int of the first key present in the object, or 0
    public static int optFirstInt(JSONObject object, String... keys) {
        // The first key that is present wins even if its value is not an int. For example,
        // {"book_id":"x","bookId":4} returns 0, because optInt falls back and later keys are never
        // tried.
        for (String key : keys) {
            if (object.has(key)) {
                return object.optInt(key, 0);
            }
        }
        return 0;
    }

    // Returns the first non-empty string among the keys, or ""
    public static String optFirstString(JSONObject object, String... keys) {
        // Unlike optFirstInt, an empty value does not stop the search; the next key is tried.
        for (String key : keys) {
            String value = object.optString(key, "");
            if (value != null && value.length() > 0) {
                return value;
            }
        }
        return "";
    }

    /**
     * With routeEntry 1, "material" and "lecture" give 3 and "think" gives 6. Otherwise "follow"
     * gives 2 and everything else gives 1; for example, (0, "think") gives 1.
     */
    public static int resolveTabId(int routeEntry, String entryType) {
        if (routeEntry == 1) {
            if ("material".equals(entryType) || "lecture".equals(entryType))
                return 3;
            if ("think".equals(entryType))
                return 6;
        }
        return !"follow".equals(entryType) ? 1 : 2;
    }

    public final void setContainerHeight(int targetHeight) {
        android.view.ViewGroup.LayoutParams params = binding.titleText.getLayoutParams();
        // The layout params are reassigned only on a change, which avoids a needless relayout. The
        // view is made VISIBLE every time, even at height 0.
        if (params.height != targetHeight) {
            params.height = targetHeight;
            binding.titleText.setLayoutParams(params);
        }
        binding.titleText.setVisibility(View.VISIBLE);
    }

}
