/*
 * Shows a textbook page in a WebView and offers footer buttons to download the answer and
 * no-answer PDFs when their addresses are given. The page loads the "url" argument with the
 * session token appended as a "token" query parameter. Arguments are read in onAttach, buttons and
 * margins are set up in initView, and WebView settings are applied in onLazyLoad before the page
 * loads. showLoadError replaces the WebView with an error panel once per load. Downloads go
 * through checkPermissionThenDownload and then downloadPdf.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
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
import com.tellario.vision.ui.dialog.PermissionExplainDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Set;

import app.ui.binding.WebProgressBinding;
import app.dispatch.KeyHandler;
import app.download.DownloadUtil;
import app.dispatch3.MultiModeHolder;
import mvp.BasePresenter;
import permission.PermissionNames;
import permission.PermissionRequest2;
import app.popup.PopupConfig;
import app.share2.UserSession;
import app.share2.ViewPagerTouchListener;
import app.share2.ViewPagerTouchUtil;
import urls.UrlUtil;
import app.util.StringUtil2;
import app.webview.ClickHandler;
import app.webview.LoggingWebChromeClient;
import app.webview.MultiHostWebViewClient;

public class ArticleReadTextbookFragment extends BaseFragment<BasePresenter, WebProgressBinding> {
    public String url;
    public String answerPdf;
    public String noAnswerPdf;
    public String chapterName;
    public DownloadUtil pdfDownloader;
    public IWXAPI wxApi;
    public String info;
    /**
     * Reset to false just before each load. showLoadError sets it, so only the first error of a
     * load writes to the panel.
     */
    public boolean loadFail;
    /**
     * Built in initView, so initView must run before onLazyLoad reads it.
     */
    public String authUrl;
    /** URL of the page the WebView last started loading (set by its WebViewClient). */
    public String unusedText;

    public PermissionExplainDialog permissionDialog;

    @Override
    public final BasePresenter createPresenter() {
        return null;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return WebProgressBinding.inflate(inflater, container);
    }

    @Override
    public final void initView() {
        binding.contentLayout.setBackgroundColor(Color.parseColor("#F5F5F5"));
        updateWebViewMargin(getResources().getConfiguration());// 应用初始padding
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The token is added as a query parameter, so the page receives the session on its first
        // request.
        authUrl = UrlUtil.appendQueryParam(url, "token", UserSession.getToken());

        binding.toolbar.errorLayout.setOnClickListener(new ClickHandler(this, 10));
        binding.urlText.setText("下载(不含答案)");
        binding.errorText.setText("下载(含答案)");
        // Each button shows only when its own address is set, and the footer hides when both
        // addresses are blank. errorText downloads the answer version through listener mode 0, and
        // urlText downloads the no-answer version through mode 1.
        binding.urlText.setVisibility(!StringUtil2.isBlank(noAnswerPdf) ? View.VISIBLE : View.GONE);
        binding.errorText.setVisibility(!StringUtil2.isBlank(answerPdf) ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(StringUtil2.isBlank(answerPdf) && StringUtil2.isBlank(noAnswerPdf) ? View.GONE : View.VISIBLE);
        // With both buttons visible, the no-answer button is recoloured to white with black text.
        if(!StringUtil2.isBlank(answerPdf) && !StringUtil2.isBlank(noAnswerPdf)){
            binding.urlText.setBackgroundColor(Color.WHITE);
            binding.urlText.setTextColor(Color.BLACK);
        }

        binding.errorText.setOnClickListener(new ArticleReadTextbookClickListener(this, 0));
        binding.urlText.setOnClickListener(new ArticleReadTextbookClickListener(this, 1));

    }


    @Override
    public final void onLazyLoad() {
        // JS交互，必须先设置参数
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // With caching disabled, each load fetches the page fresh instead of using a stored copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        // 启用DOM Storage API
        // 启用Local Storage API
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(true);
        //缩放
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setGeolocationEnabled(false); //禁用地理位置
        //去除webview滚动条
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        Set touchedViews = ViewPagerTouchUtil.pagersWithLockedInput;
        binding.webView.setOnTouchListener(new ViewPagerTouchListener(null));
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        binding.webView.clearFormData();
        // The WebViewClient, chrome client and key listener are attached before loadUrl, so they
        // see the very first load.
        binding.webView.setWebViewClient(new MultiHostWebViewClient(this, 7));
        binding.webView.setWebChromeClient(new LoggingWebChromeClient(4));
        binding.webView.setOnKeyListener(new KeyHandler(this, 9));
        // A blank address only shows a toast. The WebView stays empty and loadFail is left
        // unchanged.
        if(!StringUtil2.isBlank(authUrl)) {
            loadFail = false;
            binding.webView.loadUrl(authUrl);
        }else{
            showToast("地址无效");
        }
    }


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null) {
            updateWebViewMargin(newConfig);
        }
    }

    public final void updateWebViewMargin(Configuration configuration) {
        int horizontalMargin = 0;
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            horizontalMargin = getResources().getDimensionPixelSize(R.dimen.size_16dp);
        } else {
            // 横屏时添加 padding，竖屏时去掉 padding
            horizontalMargin = 0;
        }
        // The cast requires the WebView's layout params to be MarginLayoutParams; any other type
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) binding.webView.getLayoutParams();
        // In landscape, 16dp margins are set on the left and right; in portrait or undefined
        // orientation both margins are 0.
        layoutParams.leftMargin = horizontalMargin;
        layoutParams.rightMargin = horizontalMargin;
        binding.webView.setLayoutParams(layoutParams);

    }

    /**
     * onCreate 之前调用
     */
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
            answerPdf = args.getString("answerPdf");
            noAnswerPdf = args.getString("noAnswerPdf");
            chapterName = args.getString("chapterName");
        }

    }

    @Override
    public final void onDestroyView() {
        // The cancelled flag is set before the superclass tears the view down.
        if (pdfDownloader != null) {
            pdfDownloader.cancelled = true;
        }
        super.onDestroyView();
    }

    /*--------------------------------------------权限下载---------------------------------------------------------*/
    public static void checkPermissionThenDownload(ArticleReadTextbookFragment fragment, int type, String fileUrl) {
        // Mirrors the reading fragment's permission path, but this fragment's MultiModeHolder is
        // built with mode 2.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            // Android 11+ 使用分区存储，无需在这里申请权限
            fragment.downloadPdf(type, fileUrl);
        } else {
            if (!PermissionNames.getInstance().hasPermission(fragment.context)) {
                if (fragment.permissionDialog == null) {
                    fragment.permissionDialog = new PermissionExplainDialog(fragment.context, fragment.getString(R.string.dialog_storage_permission_content));
                }

                PopupConfig config = new PopupConfig();
                config.autoDismiss = false;
                config.dismissOnTouchOutside = true;
                config.popupType = 1;
                config.animationDuration = 12;
                config.maxWidth = 200;

                fragment.permissionDialog.b = config;
                fragment.permissionDialog.q();
                
                PermissionRequest2 request = new PermissionRequest2(fragment);
                request.setPermissions(PermissionNames.getInstance());
                request.setCallback(new MultiModeHolder(fragment, type, fileUrl, 2));
            } else {
                fragment.downloadPdf(type, fileUrl);
            }
        }
    }

    // 页面加载失败时隐藏 WebView 并显示错误信息（只显示一次）
    public static void showLoadError(ArticleReadTextbookFragment fragment, String message) {
        // A missing binding or an error already shown for this load leaves the screen as it is.
        if (fragment.binding != null && !fragment.loadFail) {
            fragment.loadFail = true;
            fragment.binding.webView.setVisibility(View.INVISIBLE);
            ((TextView) fragment.binding.toolbar.messageText).setText(message);
            ((RelativeLayout) fragment.binding.toolbar.errorLayout).setVisibility(View.VISIBLE);
        }
    }
/*--------------------------------------------链接下载---------------------------------------------------------*/

    public final void downloadPdf(int type, String fileUrl) {
        showLoading();
        // Type 2 is labelled "(不含答案)"; any other type is labelled "(含答案)". The chapter name loses
        // a trailing .mp3/.mp4 and is followed directly by the millis. For example, type 2 with
        // "Lesson 3" gives "阅读教材(不含答案)-Lesson 3<millis>.pdf".
        String title = chapterName.isEmpty() ? "阅读教材" + (type == 2 ? "(不含答案)" : "(含答案)") + "-" + System.currentTimeMillis()
                : "阅读教材" + (type == 2 ? "(不含答案)" : "(含答案)") + "-" + chapterName.replaceAll("(?i)\\.(mp3|mp4)$", "") + System.currentTimeMillis();
        String fileName = title + ".pdf";

        if (pdfDownloader == null) {
            pdfDownloader = new DownloadUtil();
        }
        pdfDownloader.startPublicDownload(context, fileUrl, fileName, false, new com.google.android.material.button.e(this, 7));
    }

}
