// Stand-in for Alipay SDK's H5 pay web window (SDK not served; the app's files name it
// com.alipay.sdk.m.c0.e): a title bar (back, title, refresh), a progress bar and a WebView. With no
// Alipay service no payment page is ever opened in it.
package com.alipay.sdk.m.c0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.webkit.WebView;

import app.paywindow.PayWindowCallback;

public class e extends LinearLayout {

    /** Window options. */
    public static final class Options {
        /** Show loading progress. */
        public boolean c = true;
    }

    /** Main-thread handler of all windows. */
    public static final Handler l = new Handler(Looper.getMainLooper());

    /** Back button. */
    public final View b;
    /** Refresh button. */
    public final View d;
    /** Loading progress. */
    public final ProgressBar e_3;
    public final Options g = new Options();
    /** The controller (a {@link d}), as the web chrome client sees it. */
    public PayWindowCallback h;
    /** The controller, as the web view client sees it. */
    public PayWindowCallback i;
    /** The controller, as the title bar sees it. */
    public PayWindowCallback j;
    private final TextView title;
    private final WebView webView;

    public e(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        title = new TextView(context);
        ImageView refresh = new ImageView(context);
        refresh.setImageResource(android.R.drawable.ic_popup_sync);
        refresh.setVisibility(INVISIBLE);
        bar.addView(back);
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(refresh);
        addView(bar);
        e_3 = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        e_3.setMax(100);
        addView(e_3);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        b = back;
        d = refresh;
    }

    /** Sets the controller that every part of the window reports to. */
    public void setController(PayWindowCallback controller) {
        h = controller;
        i = controller;
        j = controller;
    }

    public WebView getWebView() {
        return webView;
    }

    public View getRefreshButton() {
        return d;
    }

    public TextView getTitle() {
        return title;
    }

    public String getUrl() {
        String url = webView.getUrl();
        return url != null ? url : "";
    }

    /** Loads a page. */
    public void c(String url) {
        webView.loadUrl(url);
    }
}
