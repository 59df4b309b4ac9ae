/*
 * Shows a web page for an article's "think" section in a WebView, under a header that carries the
 * chapter name and a collect icon. onAttach reads the arguments, initView builds the token-bearing
 * URL and applies the orientation layout, and onLazyLoad configures the WebView and starts the
 * load. The hide, pause, resume and stop callbacks pause the page's audio and the WebView while
 * the fragment is out of view and resume it when it returns. When the fragment is removed or the
 * activity finishes, they release the WebView exactly once. The errorShown and webReleased flags
 * are shared by all of these methods, so each one checks them before touching the page.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.utils.ArticleDataViewModel;

import java.util.Set;

import webview.bridge.ScrubStateController;
import app.share2.UserSession;
import app.share2.ViewPagerTouchListener;
import app.share2.ViewPagerTouchUtil;
import app.ui.binding.WebProgressBinding;
import app.dispatch.ActionClickListener;
import app.dispatch.KeyHandler;
import logging.ErrorLogger;
import mvp.BasePresenter;
import mvp.BaseView;
import net.UrlHelper;
import app.article.reading.ThinkRequester;
import app.ui.adapter.ClickDispatcher;
import app.util.SettingsStore;
import app.util.StringUtil2;
import app.webview.ClickHandler;
import app.webview.LoggingWebChromeClient;
import app.webview.MultiHostWebViewClient;

public class ArticleThinkFragment extends BaseFragment<ThinkRequester, WebProgressBinding> implements BaseView {
    /**
     * Read from the "pdf" argument in onAttach; it is the base of url.
     */
    public String pdfPath;
    public String title;
    /**
     * Built in initView from pdfPath plus a "token" query parameter; onLazyLoad loads it only when
     * it is not blank.
     */
    public String url;
    /**
     * Set from the "collect" argument; onLazyLoad shows the collected icon only for 1, and any
     * other value, including the default 0, shows the uncollected one.
     */
    public int collectState = 0; //默认未收藏
    /**
     * Copied from the activity-scoped ArticleDataViewModel in initView; it stays null when the
     * model holds no data, and the header text is then left unchanged.
     */
    public ArticleBean article;
    /** Visibility-scoped JS audio controller (scrub guard lifecycle). */
    public ScrubStateController audioController;

    /** Whether the error view has already been shown for the current load. */
    public boolean errorShown;

    /** Whether the WebView has already been released. */
    public boolean webReleased = false;

    @Override
    public final BasePresenter createPresenter() {
        return new ThinkRequester();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebProgressBinding.inflate(inflater, container);
    }

    /**
     * Shows the error only once per load: errorShown is cleared only in onLazyLoad just before
     * loadUrl. INVISIBLE keeps the WebView's layout space while the state layout shows the
     * message. It returns silently once the view binding is gone.
     */
    public static void showError(ArticleThinkFragment fragment, String s) {
        if (fragment.binding == null){
            return;
        }
        if (fragment.errorShown) {
            return;
        }
        fragment.errorShown = true;
        fragment.binding.webView.setVisibility(View.INVISIBLE);
        ((TextView) fragment.binding.toolbar.stateText).setText(s);
        ((RelativeLayout) fragment.binding.toolbar.stateLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public final void initView() {

        // Falls back to the app name when no "APPShareTitle" value is stored.
        binding.retryText.setText(SettingsStore.getString( "APPShareTitle", getString(R.string.app_name)));
        // Applies the current orientation now, because onConfigurationChanged only reacts to later
        // changes.
        updatePadding(getResources().getConfiguration());
        updateWebMargins(getResources().getConfiguration());
        // Must run before onLazyLoad, which reads url; pdfPath has already been set by onAttach.
        url= UrlHelper.concatUrlParams(pdfPath,"token", UserSession.getToken());
        ((RelativeLayout) binding.toolbar.stateLayout).setOnClickListener(new ClickHandler(this, 12));
        // Scoped to the activity, so the same model instance is shared with other fragments of
        // that activity.
        ArticleDataViewModel abs = new ViewModelProvider(requireActivity()).get(ArticleDataViewModel.class);
        if (abs.getDataValue()!=null){
           article=abs.getDataValue().getArticleBean();
        }
        binding.headerLayout.setVisibility(View.VISIBLE);
        binding.closeIcon.setOnClickListener(new ClickDispatcher(this, 25));
        binding.actionLayout.setOnClickListener(new ActionClickListener(6));
    }

    @Override
    public final void onLazyLoad() {

            if (article!=null){
                binding.backText.setText(article.getChapter_name());
                if (article!=null){
                    binding.closeIcon.setImageResource(collectState==1?R.drawable.icon_collected:R.drawable.icon_noncollect);
                }

            }

        // Marks the newly configured WebView as live again, so the lifecycle methods resume and
        // pause it instead of skipping it.
        webReleased = false;

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);                // Support scripts
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);    // Prefer online resources
        webSettings.setLoadsImagesAutomatically(true);         // Auto load images
        webSettings.setDomStorageEnabled(true);                // Enable DOM storage
        webSettings.setDatabaseEnabled(true);                  // Enable database
        webSettings.setMediaPlaybackRequiresUserGesture(false); // Autoplay optimization
        webSettings.setAllowFileAccess(true);                  // Allow file access
        webSettings.setLoadWithOverviewMode(true);             // Fit page
        webSettings.setUseWideViewPort(true);                  // Adapt to screen
        webSettings.setGeolocationEnabled(false);              // Disable geolocation

        binding.webView.setHorizontalScrollBarEnabled(false); // Hide horizontal scrollbar
        binding.webView.setVerticalScrollBarEnabled(false);   // Hide vertical scrollbar
        // The controller and its JS interfaces are set up before loadUrl further down, and the
        // touch listener below is given this same controller.
        audioController = new ScrubStateController(binding.webView);
        audioController.registerJsInterfaces();
        // Touches the helper's static state before the listener is attached
        Set trackedViews = ViewPagerTouchUtil.pagersWithLockedInput;
        binding.webView.setOnTouchListener(new ViewPagerTouchListener(audioController));
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null); // Hardware acceleration
        binding.webView.clearFormData();
        

        binding.webView.setWebViewClient(new MultiHostWebViewClient(this, 9));

        binding.webView.setWebChromeClient(new LoggingWebChromeClient(5));

        binding.webView.setOnKeyListener(new KeyHandler(this, 11));

        // For a blank url, only a toast is shown and the WebView stays empty; errorShown is reset
        // only when a real load starts.
        if (!StringUtil2.isBlank(url)) {
            errorShown = false;
            binding.webView.loadUrl(url);
        } else {
            showToast("思考地址无效");
        }
    }

    /** Release the WebView once. */
    public final void releaseWebView() {
        // Idempotent: the flag makes later calls no-ops, and every other method checks it before
        // using binding.webView again.
        if (binding == null || webReleased) return;
        webReleased = true;
        ErrorLogger.destroyWebView(binding.webView);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Bundle.getInt returns 0 for a missing key, so a missing "collect" means uncollected.
        if(getArguments()!=null){
            collectState =getArguments().getInt("collect");
            pdfPath=getArguments().getString("pdf");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            updatePadding(newConfig);
            updateWebMargins(newConfig);
        }
    }

    @Override
    public final void onDestroyView() {
        // Scrubbing is cleared before the WebView is destroyed.
        if (audioController != null) audioController.setScrubbing(false);
        releaseWebView();
        super.onDestroyView();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding clears scrubbing, notifies the page and pauses the WebView; showing only resumes
        // it, and both branches skip a WebView that has already been released.
        if (hidden) {
            if (audioController != null) audioController.setScrubbing(false);
            if (binding != null && !webReleased) {
                WebView w = binding.webView;
                // Tell the page's audio player that playback is paused
                w.evaluateJavascript("(function(){try{var fn=window.onH5AudioPlayerStateChange||window.pauseH5AudioPlayer||window.updateH5AudioPlayerState||window.notifyH5AudioPlayer;if(typeof fn==='function'){fn({paused:true});return true;}}catch(e){}return false;})();",
                        null);
                w.onPause();
            }
        } else {
            if (binding != null && !webReleased) {
                binding.webView.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (audioController != null) audioController.setScrubbing(false);
        // Release the WebView only when the fragment is really leaving
        if (isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            releaseWebView();
            return;
        }
        // When the fragment is only being paused, the page gets the same pause notice and
        // WebView.onPause as when it is hidden.
        if (binding != null && !webReleased) {
            WebView w = binding.webView;
            w.evaluateJavascript("(function(){try{var fn=window.onH5AudioPlayerStateChange||window.pauseH5AudioPlayer||window.updateH5AudioPlayerState||window.notifyH5AudioPlayer;if(typeof fn==='function'){fn({paused:true});return true;}}catch(e){}return false;})();",
                    null);
            w.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The isHidden check keeps a hidden fragment's WebView paused when the activity resumes.
        if (!isHidden() && binding != null && !webReleased) {
            binding.webView.onResume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Only release when the fragment is really going away
        if (isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            // This repeats the leave check from onPause; if the WebView was already released
            // there, releaseWebView's flag turns this call into a no-op.
            if (audioController != null) audioController.setScrubbing(false);
            releaseWebView();
        }
    }

    /**
     * Landscape gives the WebView a dp_30 left and right margin and portrait gives 0. The cast
     * requires the WebView's parent to supply margin layout params.
     */
    public final void updateWebMargins(Configuration newConfig) {

        int horizontalMargin = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.dp_30) : 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        params.leftMargin = horizontalMargin;
        params.rightMargin = horizontalMargin;
        binding.webView.setLayoutParams(params);
    }

    /**
     * Sets only the header's left and right padding (dp_30 in landscape, 0 otherwise) and keeps
     * its top and bottom padding.
     */
    public final void updatePadding(Configuration newConfig) {
        int horizontalPadding = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.dp_30) : 0;
        binding.headerLayout.setPadding(
                horizontalPadding,
                binding.headerLayout.getPaddingTop(),
                horizontalPadding,
                binding.headerLayout.getPaddingBottom()
        );
    }

}
