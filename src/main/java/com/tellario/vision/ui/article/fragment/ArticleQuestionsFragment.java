/*
 * Shows a chapter's question page in a WebView, with the session token added to the URL as a query
 * parameter. onAttach reads the URL, initView builds loadedUrl, and onLazyLoad configures
 * settings, cookies, the touch helper and the clients before loading it. The lifecycle methods
 * pause and resume the WebView, asking the page to pause its audio first, and release it through
 * releaseWebView when the fragment is removed, the host finishes or the view is destroyed.
 * webViewReleased is shared by all of them so the release happens once. The static helpers take
 * the fragment as an argument to log page diagnostics and show a single load error.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import logging.ErrorLogger;
import app.share2.UserSession;
import app.share2.ViewPagerTouchListener;
import app.dispatch.KeyHandler;
import app.ui.binding.WebProgressBinding;
import app.util.StringUtil2;
import app.util.ToastUtils;
import app.webview.ClickHandler;
import app.webview.LoggingWebChromeClient;
import app.webview.MultiHostWebViewClient;
import com.example.core.base.BaseFragment;
import mvp.BasePresenter;
import webview.bridge.ScrubStateController;

public class ArticleQuestionsFragment extends BaseFragment<BasePresenter, WebProgressBinding> {

    /**
     * Created in onLazyLoad, so it is null before the first load; every use checks for that.
     */
    public ScrubStateController webTouchHelper;
    public String sourceUrl;
    public String pageTitle;
    /**
     * sourceUrl with the token added; it is only ever logged with the token value masked.
     */
    public String loadedUrl;
    /**
     * Cleared before each load and set by showLoadError, so only the first error of a load is
     * shown.
     */
    public boolean errorShown;
    /**
     * Once true, the lifecycle methods skip all WebView calls; onLazyLoad sets it back to false.
     */
    public boolean webViewReleased = false;


    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return WebProgressBinding.inflate(layoutInflater, viewGroup);
    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void initView() {
        applyMargins(getResources().getConfiguration());
        // Built once here from the URL read in onAttach, then loaded by onLazyLoad.
        loadedUrl = ToastUtils.addQueryParam(sourceUrl, "token", UserSession.getToken());
        ((RelativeLayout) binding.toolbar.layout).setOnClickListener(new ClickHandler(this, 9));
    }

    @Override
    public final void onLazyLoad() {
        webViewReleased = false;
        WebSettings openPageWebSettings2 = binding.webView.getSettings();
        openPageWebSettings2.setJavaScriptEnabled(true);
        openPageWebSettings2.setCacheMode(2);
        openPageWebSettings2.setLoadsImagesAutomatically(true);
        openPageWebSettings2.setDomStorageEnabled(true);
        openPageWebSettings2.setDatabaseEnabled(true);
        openPageWebSettings2.setMediaPlaybackRequiresUserGesture(false);
        openPageWebSettings2.setAllowFileAccess(true);
        openPageWebSettings2.setAllowContentAccess(true);
        openPageWebSettings2.setLoadWithOverviewMode(true);
        openPageWebSettings2.setUseWideViewPort(true);
        openPageWebSettings2.setGeolocationEnabled(false);
        openPageWebSettings2.setSupportMultipleWindows(false);
        openPageWebSettings2.setJavaScriptCanOpenWindowsAutomatically(true);
        openPageWebSettings2.setTextZoom(100);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        // The helper is created and its JS interfaces registered before the touch listener that
        // uses it is installed.
        webTouchHelper = new ScrubStateController(binding.webView);
        webTouchHelper.registerJsInterfaces();
        binding.webView.setOnTouchListener(new ViewPagerTouchListener(webTouchHelper));
        // API level 27 and below use one layer type, and newer levels use the other.
        if (Build.VERSION.SDK_INT <= 27) {
            binding.webView.setLayerType(1, null);
        } else {
            binding.webView.setLayerType(2, null);
        }
        openPageWebSettings2.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.clearFormData();
        binding.webView.setWebViewClient(new MultiHostWebViewClient(this, 6));
        binding.webView.setWebChromeClient(new LoggingWebChromeClient(3));
        binding.webView.setOnKeyListener(new KeyHandler(this, 8));
        // With a blank URL nothing is loaded, and only a toast is shown.
        if (!StringUtil2.isBlank(loadedUrl)) {
            String url = loadedUrl;
            // the token query value is masked before the url is logged
            Log.d("ArticleQuestionsFragment", "loadUrl: "
                    + (!StringUtil2.isBlank(url) ? url.replaceAll("(?i)([?&]token=)[^&#]*", "$1***") : url));
            // Reset so this load can show its own error even if an earlier load already showed
            // one.
            errorShown = false;
            binding.webView.loadUrl(loadedUrl);
            return;
        }
        showToast("阅读地址无效");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("itemId");
            bundle.getInt("bookId");
            sourceUrl = bundle.getString("url");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (binding != null) {
            applyMargins(configuration);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (isHidden()) {
            return;
        }
        if (binding != null && !webViewReleased) {
            binding.webView.onResume();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webTouchHelper != null) {
            webTouchHelper.setScrubbing(false);
        }
        if (!isRemoving() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            if (binding != null && !webViewReleased) {
                WebView webView = binding.webView;
                webView.evaluateJavascript("(function(){try{var fn=window.onH5AudioPlayerStateChange||window.pauseH5AudioPlayer||window.updateH5AudioPlayerState||window.notifyH5AudioPlayer;if(typeof fn==='function'){fn({paused:true});return true;}}catch(e){}return false;})();", null);
                webView.onPause();
                return;
            }
            return;
        }
        releaseWebView();

    }

    @Override
    public final void onHiddenChanged(boolean z) {
        super.onHiddenChanged(z);
        if (z) {
            if (webTouchHelper != null) {
                webTouchHelper.setScrubbing(false);
            }
            if (binding != null && !webViewReleased) {
                WebView webView = binding.webView;
                webView.evaluateJavascript("(function(){try{var fn=window.onH5AudioPlayerStateChange||window.pauseH5AudioPlayer||window.updateH5AudioPlayerState||window.notifyH5AudioPlayer;if(typeof fn==='function'){fn({paused:true});return true;}}catch(e){}return false;})();", null);
                webView.onPause();
                return;
            }
            return;
        }
        if (binding != null && !webViewReleased) {
            binding.webView.onResume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (!isRemoving() && getHostActivity() != null && !getHostActivity().isFinishing()) {
            return;
        }
        if (webTouchHelper != null) {
            webTouchHelper.setScrubbing(false);
        }
        releaseWebView();

    }

    @Override
    public final void onDestroyView() {
        if (webTouchHelper != null) {
            webTouchHelper.setScrubbing(false);
        }
        releaseWebView();
        super.onDestroyView();
    }

    public final void applyMargins(Configuration some) {
        // In landscape the WebView gets the dimension as left and right margins; in portrait both
        // are 0.
        int dim = some.orientation == Configuration.ORIENTATION_LANDSCAPE ? getResources().getDimensionPixelSize(2131165637) : 0;
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        marginLayoutParams.leftMargin = dim;
        marginLayoutParams.rightMargin = dim;
        binding.webView.setLayoutParams(marginLayoutParams);
    }

    public final void releaseWebView() {
        // The flag is set before the release call, so calls from onPause, onStop and onDestroyView
        // release the WebView only once.
        if (binding != null && !webViewReleased) {
            webViewReleased = true;
            ErrorLogger.release(binding.webView);
        }
    }

    public static void reportDiagnostics(ArticleQuestionsFragment some, WebView aWebView, String source) {
        // Runs a script that returns JSON with the source tag, page location, ready state, title,
        // body text and HTML lengths, the HTML length of the app or root element (-1 if neither
        // exists) and the script count. If the script throws, it returns a diagnose_error message
        // instead, and WhiteScreenLogCallback receives the result.
        aWebView.evaluateJavascript("(function(){try{var body=document.body;var app=document.getElementById('app')||document.getElementById('root');return JSON.stringify({from:'" + source + "',href:location.href,readyState:document.readyState,title:document.title,bodyTextLength:body&&body.innerText?body.innerText.length:0,bodyHtmlLength:body&&body.innerHTML?body.innerHTML.length:0,rootHtmlLength:app&&app.innerHTML?app.innerHTML.length:-1,scripts:document.scripts?document.scripts.length:0});}catch(e){return 'diagnose_error:'+e.message;}})();", new WhiteScreenLogCallback());
    }

    public static void showLoadError(ArticleQuestionsFragment some, String errorMessage) {
        // Does nothing without a binding or once an error is shown for the current load; it then
        // logs the URL with the token masked.
        if (some.binding == null || some.errorShown) {
            return;
        }
        some.errorShown = true;
        String url = some.loadedUrl;
        Log.e("ArticleQuestionsFragment", "showWebLoadError: " + errorMessage + ", url="
                + (!StringUtil2.isBlank(url) ? url.replaceAll("(?i)([?&]token=)[^&#]*", "$1***") : url));
        // INVISIBLE keeps the WebView's layout space while the toolbar shows the error message.
        some.binding.webView.setVisibility(View.INVISIBLE);
        ((TextView) some.binding.toolbar.text).setText(errorMessage);
        ((RelativeLayout) some.binding.toolbar.layout).setVisibility(View.VISIBLE);
    }

}
