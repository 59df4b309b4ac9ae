/*
 * Each instance pairs a type with two captured objects, and run casts them to the classes that
 * type expects, so constructor arguments that don't match the type throw ClassCastException.
 * Several cases compare the captured object with the target's current one and do nothing when it
 * has changed, so a stale post is harmless. Type 2 does disk work, must run off the main thread
 * and posts its UI part back. Types 7, 9, 10 and 12 return at once.
 */
package app.norlalio;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
// import androidx.lifecycle.DispatchQueue; (lifecycle internals, see kind 9)
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.MultiInstanceInvalidationClient;
// import androidx.room.MultiInstanceInvalidationClient$callback$1; (room internals, see kind 10)
import androidx.room.TransactionExecutor;
import androidx.viewbinding.ViewBinding;

import image.glide.Glide;
// import com.google.android.material.datepicker.B_2; (material internals, see kind 12)
import com.google.android.material.textfield.TextInputLayout;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.fragment.ArticleFollowReadFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.article.fragment.ArticleQuestionsFragment;
import com.tellario.vision.ui.article.fragment.EvalRequest;
import com.tellario.vision.ui.dialog.CustomerServiceDialog;
import com.tellario.vision.ui.fragment.HomeFragment;
import com.tellario.vision.ui.fragment.MineFragment;
import com.tellario.vision.ui.fragment.ShopFragment;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import app.common.UiTaskRunnable;
import app.dispatch.LiveOrientationBridge;
import app.dispatch.ViewportRetryCallback;
import app.dispatch2.PendingRecord;
import app.share2.RecordCallback;
import app.ui.binding.HomeBinding;
import app.ui.binding.WebViewBinding;
import app.util.FileUtils;
import app.webview.MultiHostWebViewClient;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

// Runs one of several deferred actions, chosen by type, on two captured values.
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((CustomerServiceDialog) this.target).adjustImageSize((Configuration) this.argument);
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                RecyclerView recyclerView = (RecyclerView) this.argument;
                // Plays only while the page is visible and its binding still holds the same
                // RecyclerView, so a post made for an older view does nothing.
                if (homeFragment.isPageVisible() && ((HomeBinding) homeFragment.binding).recyclerView == recyclerView) {
                    int i = homeFragment.currentPosition;
                    // Example: with 4 videos, positions 0 to 3 play, while -1 or 4 is ignored.
                    if (i >= 0 && i < homeFragment.videoList.size()) {
                        homeFragment.playAt(homeFragment.currentPosition);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                MineFragment mineFragment = (MineFragment) this.target;
                Context context = (Context) this.argument;
                // A null context skips the deletions and the cache clear, but the UI task below is
                // still posted.
                if (context != null) {
                    FileUtils.deleteRecursive(context.getCacheDir());
                    FileUtils.deleteRecursive(context.getCodeCacheDir());
                    File[] externalCacheDirs = context.getExternalCacheDirs();
                    if (externalCacheDirs != null) {
                        // getExternalCacheDirs can list several storage volumes; each entry is
                        // deleted recursively.
                        for (File deleteRecursive : externalCacheDirs) {
                            FileUtils.deleteRecursive(deleteRecursive);
                        }
                    }
                }
                if (context != null) {
                    Glide glide = Glide.get(context);
                    // Throws when this case runs on the main thread, so the runnable must be
                    // posted to a background thread; only the follow-up task goes to the UI
                    // thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        throw new IllegalArgumentException("You must call this method on a background thread");
                    }
                    glide.b.g.b().clear();
                }
                FragmentActivity activity = mineFragment.requireActivity();
                // Posted after the deletions above have finished, so the UI work sees the cleared
                // state.
                activity.runOnUiThread(new UiTaskRunnable(mineFragment, 5));
                return;
            case 3:
                ShopFragment shopFragment = (ShopFragment) this.target;
                FragmentActivity fragmentActivity = (FragmentActivity) this.argument;
                // Cleared before the activity check, so the flag resets even when the activity is
                // finishing or destroyed.
                shopFragment.orientationRestoring = false;
                if (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed()) {
                    ShopFragment.applyDefaultOrientation(fragmentActivity);
                    return;
                }
                return;
            case 4:
                ShopFragment shopFragment2 = (ShopFragment) this.target;
                WebView webView = (WebView) this.argument;
                ViewBinding viewBinding = shopFragment2.binding;
                // Skips when the binding is gone or holds another WebView, so a delayed call never
                // reaches an old page.
                if (viewBinding != null && ((WebViewBinding) viewBinding).webView == webView) {
                    try {
                        // The script returns not_ready when the page's bridge flag is unset or
                        // pauseH5Player is missing, otherwise handled or not_handled;
                        // ViewportRetryCallback receives that string.
                        webView.evaluateJavascript("(function(){if(window.__H5_PLAYBACK_NATIVE_BRIDGE_READY__!==true||typeof window.pauseH5Player!=='function'){return 'not_ready';}return window.pauseH5Player()===true?'handled':'not_handled';})()", new ViewportRetryCallback(shopFragment2, false, webView));
                        return;
                    } catch (IllegalStateException e2) {
                        Log.w("H5Playback", "Unable to call H5 playback bridge", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                LiveOrientationBridge liveOrientationBridge = (LiveOrientationBridge) this.target;
                String str = (String) this.argument;
                ShopFragment shopFragment3 = liveOrientationBridge.shopFragment;
                FragmentActivity hostActivity = shopFragment3.getActivity();
                if (hostActivity != null) {
                    // Portrait leaves live fullscreen when it is active, otherwise it restores the
                    // default orientation and shows the title bar. Every other value goes to the
                    // rotation branch.
                    if ("portrait".equals(str)) {
                        if (shopFragment3.liveFullscreen) {
                            shopFragment3.exitFullscreen();
                        } else {
                            ShopFragment.applyDefaultOrientation(hostActivity);
                            shopFragment3.setTitleBarVisible(true);
                        }
                    } else {
                        Log.d("LiveOrientation", "Receive orientation: " + str);
                        // Large screens on newer systems keep the orientation unspecified.
                        if (hostActivity.getResources().getConfiguration().smallestScreenWidthDp >= 600
                                && Build.VERSION.SDK_INT >= 35) {
                            if (hostActivity.getRequestedOrientation() != -1) {
                                hostActivity.setRequestedOrientation(-1);
                            }
                        } else if (hostActivity.getRequestedOrientation() != 6) {
                            hostActivity.setRequestedOrientation(6);
                        }
                    }
                }
                return;
            case 6:
                ListenPracticeChapterFragment listenPracticeChapterFragment = (ListenPracticeChapterFragment) this.target;
                PendingRecord pendingRecord = (PendingRecord) this.argument;
                // Identity check: stopTask runs only if the timed-out record is still the current
                // task, so a timeout for a finished recording does nothing.
                if (listenPracticeChapterFragment.currentTask == pendingRecord) {
                    listenPracticeChapterFragment.stopTask(pendingRecord, "评测超时，请重新跟读", true);
                    return;
                }
                return;
            case 7:
                // constraintlayout's internal ViewTransition task (kind 7): the served library runs its own copy; its private members can't be reached here.
                return;
            case 8:
                ((ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 9:
                // lifecycle's internal DispatchQueue task (kind 9): the served library runs its own copy; its private members can't be reached here.
                return;
            case 10:
                // room's internal invalidation callback (kind 10): the served library runs its own copy; its private members can't be reached here.
                return;
            // The finally below makes scheduleNext run even when the task throws, so later queued
            // tasks still start while the exception still propagates.
            case 11:
                // Room's TransactionExecutor task: run it, then start the next queued one.
                try {
                    ((Runnable) this.target).run();
                } finally {
                    ((TransactionExecutor) this.argument).scheduleNext();
                }
                return;
            case 12:
                // material's internal date text watcher (kind 12): the served library runs its own copy; its private members can't be reached here.
                return;
            case 13:
                TabsActivity tabsActivity = (TabsActivity) this.target;
                Fragment fragment = (Fragment) this.argument;
                // getView returns null before the fragment's view exists or after it is destroyed;
                // the player state is refreshed either way.
                View view = fragment.getView();
                if (view != null) {
                    view.bringToFront();
                    view.requestLayout();
                    view.invalidate();
                }
                tabsActivity.refreshPlayerState();
                return;
            case 14:
                ArticleFollowReadFragment articleFollowReadFragment = (ArticleFollowReadFragment) this.target;
                EvalRequest evalRequest = (EvalRequest) this.argument;
                // Same identity guard as type 6, here ending the session through stopSession.
                if (articleFollowReadFragment.currentRequest == evalRequest) {
                    articleFollowReadFragment.stopSession(evalRequest, "评测超时，请重新跟读", true);
                    return;
                }
                return;
            case 15:
                ArticleListenWordFragment articleListenWordFragment = (ArticleListenWordFragment) this.target;
                PendingRecord pendingRecord2 = (PendingRecord) this.argument;
                // Same identity guard as type 6, here through cancelTask.
                if (articleListenWordFragment.currentTask == pendingRecord2) {
                    articleListenWordFragment.cancelTask(pendingRecord2, "评测超时，请重新跟读", true);
                    return;
                }
                return;
            case 16:
                MultiHostWebViewClient multiHostWebViewClient = (MultiHostWebViewClient) this.target;
                WebView webView2 = (WebView) this.argument;
                // The client's host is cast to ArticleQuestionsFragment, so this type fits only
                // clients hosted by that fragment; delayed labels the report.
                ArticleQuestionsFragment.reportDiagnostics((ArticleQuestionsFragment) multiHostWebViewClient.host, webView2, "delayed");
                return;
            case 17:
                FragmentStrictMode.c((FragmentStrictMode.Policy) this.target, (Violation) this.argument);
                return;
            case 18:
                FragmentStrictMode.b((String) this.target, (Violation) this.argument);
                return;
            // Every type not matched above lands here and must carry a RecordCallback target and a
            // String argument.
            default:
                ((RecordCallback) this.target).onError((String) this.argument);
                return;
        }
    }
}
