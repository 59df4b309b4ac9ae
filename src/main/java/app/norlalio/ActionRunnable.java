/*
 * Runnable that bundles several deferred UI jobs into one class. The action code picks a branch in
 * run, objArg is cast to that branch's receiver, intArg to its object payload, and target supplies
 * the integer. Action 0 positions a float window, 5 moves the article pager and updates the listen
 * fragment, 6 shows a load error in the textbook fragment, and codes above 6 send a paused state
 * through ScrubSession. Each cast relies on the creator passing the types its action expects; a
 * mismatch throws ClassCastException when run executes.
 */
package app.norlalio;

import android.content.IntentSender;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

// import androidx.activity.ComponentActivity$activityResultRegistry$1; (library internal, see kinds 2 and 3)
import androidx.activity.result.contract.ActivityResultContract;
import androidx.profileinstaller.DeviceProfileWriter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.ViewPagerBinding;
import app.ui.binding.WebProgressBinding;
import webview.bridge.ScrubSession;
import dialog.PayDialogBase;
import app.swipe.SwipeDismissTouchListener;

import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.article.fragment.ArticleTextbookFragment;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final Object objArg;
    public final int target;
    public final Object intArg;

    /**
     * Both constructors fill the same four fields and differ only in parameter order; here the
     * first object becomes objArg and the second becomes intArg.
     */
    public ActionRunnable(Object object, Object object2, int index, int action) {
        this.action = action;
        this.objArg = object;
        this.target = index;
        this.intArg = object2;
    }

    /**
     * Same result as the other constructor, with the integer placed between the two objects.
     */
    public ActionRunnable(Object o2, int i1, Object o1, int action) {
        this.action = action;
        this.objArg = o2;
        this.target = i1;
        this.intArg = o1;
    }

    @Override
    public final void run() {
        Object obj = this.intArg;
        int i2 = this.target;
        Object obj2 = this.objArg;
        switch (this.action) {
            case 0:
                NorlaLioManager manager = (NorlaLioManager) obj2;
                // Passes target plus one, so a target of 0 arrives as 1.
                manager.positionWindow((app.window.FloatWindow) obj, i2 + 1);
                return;
            case 1:
                // No caller creates kind 1: the end of the float window's slide is handled by
                // SlideEndListener, and the listener members this branch read are not in this build.
                return;
            case 2:
            case 3:
                // androidx.activity's internal runnables (kinds 2 and 3, ComponentActivity's result
                // registry): the served library runs its own copies; they can't be reached here.
                return;
            case 4:
                DeviceProfileWriter.b((DeviceProfileWriter) obj2, i2, obj);
                return;
            case 5:
                ArticleDetailsActivity this$0 = (ArticleDetailsActivity) obj2;
                ViewPager2 viewPager2 = (ViewPager2) obj;
                int i = ArticleDetailsActivity.DEFAULT_INDEX;
                // Bails out when the binding is gone, the activity is closing, or the pager has
                // been replaced since this job was posted, so a late run cannot move a stale
                // pager.
                if (this$0.binding == null || this$0.isFinishing() || this$0.isDestroyed() || ((ViewPagerBinding) this$0.binding).viewPager != viewPager2) {
                    return;
                }
                viewPager2.setCurrentItem(i2, false);
                ArticleListenFragment fragment = this$0.listenFragment;
                if (fragment != null) {
                    boolean listen = this$0.isListenTab(i2);
                    // The XOR flips listen, so the field becomes 0 on the listen tab and 1 on any
                    // other tab.
                    fragment.unusedCounter = listen ^ true ? 1 : 0;
                    // On the listen tab the list is hidden, and the play controls are reset only
                    // while the fragment's binding exists; leaving the tab pauses playback.
                    if (listen) {
                        fragment.listVisible = false;
                        if (fragment.binding != null) {
                            fragment.updatePlayButtons(false);
                            fragment.notifyPlayState(false);
                        }
                    } else {
                        fragment.pauseIfPlaying();
                    }
                }
                return;
            case 6:
                ArticleTextbookFragment this$02 = (ArticleTextbookFragment) obj2;
                String reason = (String) obj;
                if (this$02.binding == null) {
                    return;
                }
                this$02.loadFailed = true;

                // strip links, host names and IP addresses from the error text
                String safeReason;
                if (!TextUtils.isEmpty(reason)) {
                    safeReason = (reason == null ? "" : reason.toString()).replaceAll("(?i)\\b(?:https?|wss?)://[^\\s\\\"'<>]+", "")
                            .replaceAll("(?i)\\b(?:[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?\\.)+(?:[a-z]{2,63})(?::\\d+)?(?:/[^\\s\\\"'<>]*)?", "")
                            .replaceAll("(?<![\\w.])(?:\\d{1,3}\\.){3}\\d{1,3}(?::\\d+)?(?:/[^\\s\\\"'<>]*)?", "")
                            .replaceAll("\\s{2,}", " ")
                            .trim();
                    // The fragment's url is also removed as a literal substring.
                    if (!TextUtils.isEmpty(this$02.url)) {
                        safeReason = safeReason.replace(this$02.url, "");
                    }
                    // If stripping leaves nothing, the reason falls back to "unknown", the same
                    // value used for an empty input.
                    if (TextUtils.isEmpty(safeReason)) {
                        safeReason = "unknown";
                    }
                } else {
                    safeReason = "unknown";
                }

                ((WebProgressBinding) this$02.binding).loadingBar.setVisibility(View.GONE);
                ((WebProgressBinding) this$02.binding).webView.setVisibility(View.INVISIBLE);
                String baseMsg = this$02.getString(2131886129);
                // A positive target is appended as a code, e.g. 404 gives " (404)"; zero or a
                // negative value adds nothing.
                if (i2 > 0) {
                    baseMsg = baseMsg + " (" + i2 + ")";
                }
                String msg = baseMsg;
                // "unknown" is never shown, so an empty or fully stripped reason leaves only the
                // base text; otherwise the reason goes on a second line.
                if (!TextUtils.isEmpty(safeReason) && !"unknown".equals(safeReason)) {
                    msg = baseMsg + (String.valueOf('\n') + safeReason);
                }
                ((TextView) ((WebProgressBinding) this$02.binding).toolbar.messageView).setText(msg);
                ((RelativeLayout) ((WebProgressBinding) this$02.binding).toolbar.errorLayout).setVisibility(View.VISIBLE);
                return;
            default:
                // Every action above 6 lands here; target plus one is sent, with intArg as the
                // string.
                ScrubSession manager2 = (ScrubSession) obj2;
                String priceStr = (String) obj;
                manager2.sendPausedState(i2 + 1, priceStr);
                return;
        }
    }
}
