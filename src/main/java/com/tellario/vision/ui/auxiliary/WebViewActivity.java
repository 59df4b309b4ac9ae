/*
 * Shows web content in a WebView under a title bar, with a progress bar and a retry layout for
 * errors. initView reads the "h5Url", "titleName" and "type" extras. Type 1, the default, treats
 * h5Url as an HTML fragment to wrap, type 2 loads it as an address, and other types load nothing.
 * Both load paths reset errorShown and install the same client and key-listener classes, with mode
 * 0 for addresses and 1 for HTML. showError and setProgressVisibility check isPageAlive, which
 * onBeforeDestroy turns false before it detaches and destroys the WebView.
 */
package com.tellario.vision.ui.auxiliary;

import app.ui.adapter.TaggedDispatcher;

import app.webview.ClickHandler;
import app.webview.BackKeyListener;
import app.webview.LoggingWebChromeClient;
import app.webview.MultiHostWebViewClient;
import app.webview.WebChromeProgressClient;

import errorview.ErrorLayoutBinding;

import app.util.StringUtil2;

import mvp.BasePresenter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseActivity;
import com.example.core.widget.view.MyTitleView;
import com.tellario.vision.R;

import databinding.WebViewBinding;

public class WebViewActivity extends BaseActivity<BasePresenter, WebViewBinding> {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Lets showError act once per load; each load method clears it just before loading.
     */
    public boolean errorShown;
    /**
     * Set in onBeforeDestroy so later UI updates from WebView callbacks are ignored.
     */
    public boolean destroyed;
    public String url;
    public String titleName;
    public String extraText;
    /**
     * 1 loads h5Url as HTML text, 2 as an address.
     */
    public int type;

    @Override
    public final ViewBinding createBinding() {
        // 逐个查找必需的视图，缺失时报告其 ID
        View view = getLayoutInflater().inflate(2131492913, null, false);
        // missingId is updated before each lookup, so the exception below names the first view not
        // found.
        int missingId = R.id.llRetry;
        View retryView = ViewBindings.findChildViewById(view, R.id.llRetry);
        if (retryView != null) {
            // Only binds the retry layout to check its children; the result isn't kept, so later
            // code finds the retry views by id.
            ErrorLayoutBinding.bind(retryView);
            missingId = 2131297371;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131297371);
            if (progressBar != null) {
                missingId = 2131297850;
                MyTitleView titleView = (MyTitleView) ViewBindings.findChildViewById(view, 2131297850);
                if (titleView != null) {
                    missingId = 2131298128;
                    WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131298128);
                    if (webView != null) {
                        return new WebViewBinding((LinearLayout) view, progressBar, titleView, webView);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public final void initView() {
        url = getIntent().getStringExtra("h5Url");
        titleName = getIntent().getStringExtra("titleName");
        // A missing type extra defaults to 1, so h5Url is treated as HTML content.
        type = getIntent().getIntExtra("type", 1);
        binding.titleView.setLeftViewListener(new TaggedDispatcher(this, 4));
        binding.titleView.setTitle(titleName);
        View retry = binding.getRoot().findViewById(R.id.llRetry);
        if (retry != null) retry.setOnClickListener(new ClickHandler(this, 0));
        // Any other type leaves the WebView empty and shows no error.
        switch (type) {
            case 1: {
                loadHtmlContent(url);
                break;
            }
            case 2: {
                loadUrlPage(url);
                break;
            }
        }
    }

    public final void loadUrlPage(String productUrl) {
        // A blank address shows the retry layout with a message instead of loading.
        if (StringUtil2.isBlank(productUrl)) {
            showError("地址异常，无法加载");
            return;
        }

        binding.webView.addJavascriptInterface(this, "android");
        // Cache and history are cleared before each load, so back navigation starts from this
        // page.
        binding.webView.clearCache(true);
        binding.webView.clearHistory();
        WebSettings settings = binding.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        // 适应内容大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //是否使用其内置的缩放机制
        settings.setBuiltInZoomControls(false);
        //是否支持缩放
        settings.setSupportZoom(false);
        //WebView是否使用预览模式加载界面。
        settings.setLoadWithOverviewMode(true);
        //设置DOM Storage存储模式
        settings.setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new MultiHostWebViewClient(WebViewActivity.this, 0));

        // Cleared before loading so an error during this load can show the retry layout even if an
        // earlier load showed it.
        errorShown = false;
        binding.webView.loadUrl(productUrl);
        WebChromeClient wc = new LoggingWebChromeClient(0);
        binding.webView.setWebChromeClient(wc);
        binding.webView.setWebChromeClient(new WebChromeProgressClient(WebViewActivity.this, 0));
        binding.webView.setOnKeyListener(new BackKeyListener(WebViewActivity.this, 0));
    }

    public final void loadHtmlContent(final String htmlContent) {
        // Wraps the fragment in a page with a device-width viewport and images capped at screen
        // width; "<p>Hi</p>" ends up as ...<body><p>Hi</p></body></html>.
        String htmlStringBody = "<html><head>" +
                // 自适应屏幕宽度
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                // 设置图片自适应屏幕宽度
                "<style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + htmlContent + "</body></html>";

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new MultiHostWebViewClient(WebViewActivity.this, 0));

        errorShown = false;
        // A null base URL and utf-8 encoding; the wrapped string is loaded as text/html.
        binding.webView.loadDataWithBaseURL(null, htmlStringBody, "text/html", "utf-8", null);
        WebChromeClient wc = new LoggingWebChromeClient(1);
        binding.webView.setWebChromeClient(wc);
        binding.webView.setWebChromeClient(new WebChromeProgressClient(WebViewActivity.this, 1));
        binding.webView.setOnKeyListener(new BackKeyListener(WebViewActivity.this, 1));
    }

    /**
     * False once onBeforeDestroy has run or before the binding exists.
     */
    public final boolean isPageAlive() {
        return !destroyed && binding != null;
    }

    public final void setProgressVisibility(int visibility) {
        if (!isPageAlive()) return;
        binding.progressBar.setVisibility(visibility);
    }

    /**
     * Hides the progress bar, makes the WebView invisible while keeping its space, writes the
     * message to tvErrorMsg and shows the retry layout; repeat calls are ignored until the next
     * load clears errorShown.
     */
    public final void showError(String message) {
        if (!isPageAlive()) return;
        if (errorShown) return;
        errorShown = true;
        setProgressVisibility(View.GONE);
        binding.webView.setVisibility(View.INVISIBLE);
        View retry = binding.getRoot().findViewById(R.id.llRetry);
        TextView txt = binding.getRoot().findViewById(R.id.tvErrorMsg);
        if (txt != null) txt.setText(message);
        if (retry != null) retry.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBeforeDestroy() {
        // Set first, so callbacks that arrive during teardown hit isPageAlive and return.
        destroyed = true;
        // Listeners and clients are removed and loading stopped before the WebView is taken out of
        // its parent and destroyed, so no callback reaches the activity afterwards.
        if (binding != null && binding.webView != null) {
            binding.webView.setOnKeyListener(null);
            binding.webView.setWebChromeClient(null);
            binding.webView.setWebViewClient(null);
            binding.webView.stopLoading();
            binding.webView.loadUrl("about:blank");
            binding.webView.clearHistory();
            ViewParent parent = binding.webView.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(binding.webView);
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }
    }

}
