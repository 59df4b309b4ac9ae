/*
 * Shows a lecture handout page in a WebView. onAttach reads the "content" argument, and initView
 * appends the session token to it to form url and wires the error, footer and text click
 * listeners. onLazyLoad configures the WebView, installs the ScrubStateController JavaScript
 * bridge, then loads url, or shows a toast when url is blank. The released flag guards later
 * WebView calls: releaseWebView destroys the WebView through ErrorLogger.recycle only once until
 * onLazyLoad resets the flag. That call comes from onPause or onStop when the fragment or activity
 * is going away, and from onDestroyView. Hiding or pausing runs a script telling the page's audio
 * player it is paused, then pauses the WebView.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.R;

import java.util.Set;

import webview.bridge.ScrubStateController;
import app.ui.binding.WebProgressBinding;
import app.dispatch.KeyHandler;
import logging.ErrorLogger;
import mvp.BasePresenter;
import net.UrlHelper;
import app.share2.UserSession;
import app.share2.ViewPagerTouchListener;
import app.share2.ViewPagerTouchUtil;
import app.util.StringUtil2;
import app.webview.ClickHandler;
import app.webview.LoggingWebChromeClient;
import app.webview.MultiHostWebViewClient;

public class ArticleLectureFragment extends BaseFragment<BasePresenter, WebProgressBinding> {
    /**
     * True once the WebView has been passed to ErrorLogger.recycle. onLazyLoad sets it back to
     * false.
     */
    public boolean released = false;

    /**
     * Limits showLoadError to one message per load. It is cleared just before loadUrl.
     */
    public boolean errorShown;
    /**
     * Built in initView from content, with the session token appended under the "token" key.
     */
    public String url;
    public String content;
    /**
     * Replaced on every onLazyLoad. Pause, hide, stop and destroy paths turn its scrubbing off,
     * each checking for null first.
     */
    public ScrubStateController audioController;
    public String textbook;

    public ArticleReadDownloadCallback webView;

    public ArticleLectureFragment() {
    }

    // 显示加载错误提示（只显示一次）
    public static void showLoadError(ArticleLectureFragment fragment, String message) {
        WebProgressBinding binding = fragment.binding;
        if (binding != null && !fragment.errorShown) {
            fragment.errorShown = true;
            // INVISIBLE rather than GONE, so the WebView keeps its layout space while the error
            // layout is shown over the page.
            binding.webView.setVisibility(View.INVISIBLE);
            ((TextView) fragment.binding.toolbar.errorMessage).setText(message);
            ((RelativeLayout) fragment.binding.toolbar.errorLayout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebProgressBinding.inflate(inflater, container);

    }

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final void onLazyLoad() {
        // Re-arms releaseWebView for the page about to load. Without this reset, a WebView
        // reloaded after a release would never be recycled again.
        released = false;
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // 设置支持video标签
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(false);

        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);

        // The bridge is built on the current WebView and its JavaScript interfaces registered
        // before loadUrl, so they are in place for the first page.
        audioController = new ScrubStateController(binding.webView);
        //添加JS接口
        audioController.registerJsInterfaces();

        Set touchTargets = ViewPagerTouchUtil.pagersWithLockedInput;
        // Touches on the WebView go to ViewPagerTouchListener, which holds the bridge.
        binding.webView.setOnTouchListener(new ViewPagerTouchListener(audioController));



        // Software rendering on API 27 (O_MR1) and lower, hardware rendering above.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
           binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } else {
            binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        binding.webView.clearFormData();
        binding.webView.setWebViewClient(new MultiHostWebViewClient(this,5));
        binding.webView.setWebChromeClient(new LoggingWebChromeClient(2));
        binding.webView.setOnKeyListener(new KeyHandler(this,7));

        // errorShown is cleared only when a load actually starts. A blank url leaves it unchanged
        // and shows a toast instead.
        if (!StringUtil2.isBlank(url)) {
            errorShown=false;
            binding.webView.loadUrl(url);
        }else
            showToast("讲义地址无效");

    }

    @Override
    public final void initView() {
        // Margins are applied for the current orientation before the rest of the view setup.
        applyWebViewMargins(getResources().getConfiguration());
        // content comes from the arguments read in onAttach.
        url = UrlHelper.appendToken(content,"token", UserSession.getToken());
        ((RelativeLayout) binding.toolbar.errorLayout).setOnClickListener(new ClickHandler(this,8));
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(View.GONE);
        binding.errorText.setOnClickListener(new LecturePageClickListener(this,0));
        binding.urlText.setOnClickListener(new LecturePageClickListener(this,1));
    }

    public final void releaseWebView() {
        // Is a no-op once released or when there is no binding, so onPause, onStop and
        // onDestroyView can all call it and only the first call recycles the WebView.
        if (binding != null && !released) {
            released = true;
            // 通过 ErrorLogger.recycle 销毁 WebView（只执行一次）
            ErrorLogger.recycle(binding.webView);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            content = getArguments().getString("content");
            getArguments().getString("textbook");
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            applyWebViewMargins(newConfig);
        }
    }

    public final void applyWebViewMargins(Configuration configuration) {
        // Landscape gets default_margin_50px on both sides and portrait gets 0. For example,
        // rotating back to portrait sets both margins to 0.
        int margin = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.default_margin_50px)
                : 0;
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        // Setting the params again makes the new margins take effect in the next layout.
        binding.webView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (audioController != null) {
                // Scrubbing is turned off even when the binding is gone. The WebView calls below
                // are skipped once released.
                audioController.setScrubbing(false);
            }
            if (binding == null || released) return;
            // The script calls the first of four page functions that exists with {paused:true}. It
            // returns true when one was found, or false when none exists or the call throws. No
            // callback is given, so the result is ignored.
            binding.webView.evaluateJavascript(
                    "(function(){try{" +
                            "var fn=window.onH5AudioPlayerStateChange||window.pauseH5AudioPlayer" +
                            "||window.updateH5AudioPlayerState||window.notifyH5AudioPlayer;" +
                            "if(typeof fn==='function'){fn({paused:true});return true;}}catch(e){}return false;})();",
                    null);
            binding.webView.onPause();
        } else {
            // Resumes only a WebView that has not been recycled.
            if (binding != null && !released) {
                binding.webView.onResume();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (audioController != null) {
            audioController.setScrubbing(false);
        }
        // When the fragment is being removed or the activity is finishing, the WebView is
        // destroyed at once instead of paused, and nothing after this touches it.
        if (isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            releaseWebView();
            return;
        }
        // Same pause path as onHiddenChanged. It runs only while the WebView is still alive.
        if (binding == null || released) return;
        binding.webView.evaluateJavascript(
                "(function(){try{" +
                        "var fn=window.onH5AudioPlayerStateChange||window.pauseH5AudioPlayer" +
                        "||window.updateH5AudioPlayerState||window.notifyH5AudioPlayer;" +
                        "if(typeof fn==='function'){fn({paused:true});return true;}}catch(e){}return false;})();",
                null);
        binding.webView.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped while the fragment is hidden, so a hidden page's WebView stays paused when the
        // activity resumes.
        if (!isHidden() && binding != null && !released) {
            binding.webView.onResume();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Same leaving test as onPause. If onPause already released the WebView, the flag makes
        // this release a no-op.
        if (isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            if (audioController != null) {
                audioController.setScrubbing(false);
            }
            releaseWebView();
        }
    }

    @Override
    public final void onDestroyView() {
        if (audioController != null) {
            audioController.setScrubbing(false);
        }
        // Called unconditionally. It has no effect if an earlier callback already released the
        // WebView.
        releaseWebView();
        super.onDestroyView();
    }
}
