/*
 * Shows a textbook in a WebView: a non-blank textbook URL is opened through the bundled PDF viewer
 * page, otherwise the H5 page is loaded with the session token added as a query parameter.
 * onAttach reads the arguments, initView sets the footer texts' visibility by type, and onLazyLoad
 * configures the WebView, installs the JavaScript bridge, page client, chrome client and key
 * handler, then starts the load. showLoading2 hides the page and shows the loading bar before each
 * load, and notifyError posts failures to the UI thread only while the fragment is attached.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;

import app.ui.binding.WebProgressBinding;
import app.dispatch.FragmentWebChromeClient;
import app.dispatch.KeyHandler;
import app.norlalio.ActionRunnable;
import mvp.BasePresenter;
import net.UrlUtils;
import app.share2.UserSession;
import app.share2.ViewPagerTouchListener;
import app.share2.ViewPagerTouchUtil;
import app.util.FileUtils;
import app.util.StringUtil2;
import app.webview.ClickHandler;
import app.webview.MultiHostWebViewClient;

import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ArticleTextbookFragment extends BaseFragment<BasePresenter, WebProgressBinding> {

    public ArticleReadDownloadCallback bridge;

    public String textbook;
    public String textbookH5;
    public String lecture;
    public String url;

    /**
     * Set from the arguments; in initView 1 shows errorText, 2 shows urlText, and any other value
     * hides both.
     */
    public int type;

    public String userAgentSuffix;

    /**
     * True when textbook is non-blank, which selects the PDF viewer path in onLazyLoad.
     */
    public boolean isLocalPdf;

    /**
     * This flag and loadFailed are both reset to false by showLoading2 at the start of each load.
     */
    public boolean loading;

    public boolean loadFailed;

    public ArticleTextbookFragment() {

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebProgressBinding.inflate(inflater, container);
    }

    @Override
    public final void onLazyLoad() {
        // The same blank check decides both isLocalPdf and url, so textbook wins over textbookH5
        // and the two fields always agree.
        isLocalPdf = !StringUtil2.isBlank(textbook);
        url = !StringUtil2.isBlank(textbook) ? textbook : UrlUtils.addQueryParameter(textbookH5, "token", UserSession.getToken());
        WebSettings settings = binding.webView.getSettings();
        // API level 27 and below render the WebView in software; loadPdf uses the same cutoff to
        // pick the smaller viewer limits.
        if (Build.VERSION.SDK_INT <= 27) {
            binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        Context context = getContext();
        // Falls back to a fixed version string when no context is available; the suffix is
        // appended after a space to the default user agent.
        userAgentSuffix = context != null ? "MeiRiTingDuHttp/".concat(FileUtils.getAppVersion(context)) : "MeiRiTingDuHttp/1.10.0";
        settings.setUserAgentString(settings.getUserAgentString() + " " + userAgentSuffix);
        binding.webView.setBackgroundColor(Color.WHITE);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(true);
        View webView = binding.webView;
        Set excludedViews = ViewPagerTouchUtil.pagersWithLockedInput;
        webView.setOnTouchListener(new ViewPagerTouchListener(null));
        // Pages loaded here can call into this fragment under the name AndroidBridge.
        binding.webView.addJavascriptInterface(new ArticleTextbookJsBridge(this), "AndroidBridge");
        binding.webView.setWebViewClient(new MultiHostWebViewClient(this, 8));
        binding.webView.setWebChromeClient(new FragmentWebChromeClient(this, 4));
        binding.webView.setOnKeyListener(new KeyHandler(this, 10));
        // loadPdf shows the loading state itself, so only the web page path calls showLoading2
        // here before loadUrl.
        if (isLocalPdf) {
            loadPdf(url);
        } else {
            showLoading2();
            binding.webView.loadUrl(url);
        }
    }

    public final void loadPdf(String pdfUrl) {
        // An empty URL is reported with code -1 instead of opening the viewer.
        if (TextUtils.isEmpty(pdfUrl)) {
            notifyError(-1, "pdfUrl is empty");
            return;
        }
        showLoading2();
        boolean low = Build.VERSION.SDK_INT <= 27;
        // Older devices get lower density and pixel limits; both variants keep maxSide at 4096.
        String dpr = low ? "&dpr=1.8&maxPixels=4800000&maxSide=4096" : "&dpr=2.2&maxPixels=8000000&maxSide=4096";
        String viewerUrl;
        try {
            String encodedUrl = URLEncoder.encode(pdfUrl, "UTF-8").replace("+", "%20") ;
            viewerUrl = "file:///android_asset/pdfjs/viewer.html?url=" + encodedUrl + dpr;
            binding.webView.loadUrl(viewerUrl);
        } catch (Exception e) {
            // Any failure while encoding or loading is reported with code -1, the exception's
            // class name and its message.
            notifyError(-1, "exception=" + e.getClass().getSimpleName() + ", message=" + e.getMessage());
        }
    }

    public final void notifyError(int code, String message) {
        // Skipped when the fragment is detached, since there is no activity to post to.
        if (!isAdded() || getActivity() == null) {
            return;
        }
        // ActionRunnable receives the message, code and selector 6 and is run on the UI thread.
        getActivity().runOnUiThread(new ActionRunnable(this, message, code, 6));
    }

    public final void showLoading2() {
        // Each new load clears both flags, hides the page and toolbar, and shows the loading bar.
        loading = false;
        loadFailed = false;
        binding.webView.setVisibility(View.INVISIBLE);
        ((RelativeLayout) binding.toolbar.rootLayout).setVisibility(View.GONE);
        binding.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initView() {
        ((RelativeLayout) binding.toolbar.rootLayout).setOnClickListener(new ClickHandler(this, 11));
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.errorText.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        binding.urlText.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        binding.errorText.setOnClickListener(new ArticleTextbookClickListener(this, 0));
        binding.urlText.setOnClickListener(new ArticleTextbookClickListener(this, 1));
    }

    @Override
    public final BasePresenter createPresenter() {
        // Returns null; nothing in this class reads a presenter.
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            textbook = getArguments().getString("textbook");
            textbookH5 = getArguments().getString("textbookH5");
            getArguments().getString("lecture");
            type = getArguments().getInt("type");
        }
    }

    /**
     * Copies response headers into an insertion-ordered map, joining multiple values with commas;
     * entries with an empty or null key, such as the status line's, or with no values are dropped.
     * For example two Set-Cookie values a and b become "a,b".
     */
    public static LinkedHashMap getResponseHeaders(HttpURLConnection connection) {
        LinkedHashMap headers = new LinkedHashMap();
        Map headerFields = connection.getHeaderFields();
        if (headerFields != null) {
            for (Map.Entry entry : (Set<Map.Entry>) headerFields.entrySet()) {
                String key = (String) entry.getKey();
                List values = (List) entry.getValue();
                if (!TextUtils.isEmpty(key) && values != null && !values.isEmpty()) {
                    String value = TextUtils.join(",", values);
                    headers.put(key, value);
                }
            }
        }
        return headers;
    }

}
