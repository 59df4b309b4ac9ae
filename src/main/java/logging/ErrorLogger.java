package logging;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Reports errors that no observer can take (RxJavaPlugins.onError) and tears down WebViews.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    /**
     * Hands error to RxJava's global error handler as it is (the app installs DelegatingCallback
     * there), or to RxJavaPlugins.onError, which prints it and passes it to the thread's uncaught
     * exception handler, when none is set.
     */
    public static void log(Throwable error) {
        Consumer<? super Throwable> handler = RxJavaPlugins.getErrorHandler();
        if (handler == null) {
            RxJavaPlugins.onError(error);
            return;
        }
        try {
            handler.accept(error);
        } catch (Throwable e) {
            e.printStackTrace();
            Thread thread = Thread.currentThread();
            thread.getUncaughtExceptionHandler().uncaughtException(thread, e);
        }
    }

    /**
     * Stops and destroys webView: detaches it from its parent first so it no longer draws, then
     * clears what it loaded. Does nothing for null.
     */
    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    /** {@link #destroyWebView} under the name the lecture page uses. */
    public static void recycle(WebView webView) {
        destroyWebView(webView);
    }

    /** {@link #destroyWebView} under the name the questions page uses. */
    public static void release(WebView webView) {
        destroyWebView(webView);
    }
}
