/*
 * Handles the system back press for four screens, with type choosing the behaviour: 0 hides
 * progress on a ListenTextChapterActivity, 1 calls P() on a PictureCommonFragment, 2 asks for a
 * second press on TabsActivity before the task is sent to the background, and any other value runs
 * the article-details logic. target must be an instance of the class its type expects, or the cast
 * throws ClassCastException. The double-press timing keeps its state in the static
 * BufferHolder.buffer, so it carries over between callback instances.
 */
package app.listen.chapter;

import app.ui.adapter.DispatchTask;

import toast.ToastUtils;

import app.util.BufferHolder;
import app.util.ClickThrottle;

import android.os.SystemClock;

import androidx.activity.OnBackPressedCallback;

import com.example.core.base.BaseActivity;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.ui.TabsActivity;
import com.tellario.vision.ui.article.ArticleDetailsActivity;
import com.tellario.vision.ui.listen.ListenTextChapterActivity;

import app.popup.PopupConfig;

import progress.ProgressHelper;

import app.callback.PermissionHelper;

import pager.TabPagerAdapter;

public final class ListenBackPressedCallback extends OnBackPressedCallback {

    public final int type;
    public final Object target;

    public ListenBackPressedCallback(Object object, int type) {
        // Passing true registers the callback as enabled, so it takes every back press until it is
        // disabled or removed.
        super(true);
        this.type = type;
        this.target = object;

    }

    @Override
    public void handleOnBackPressed() {
        switch (type) {
            case 0: {
                ListenTextChapterActivity chapterActivity = (ListenTextChapterActivity) target;
                ProgressHelper.hide(chapterActivity);
                break;
            }
            case 1:
                ((PictureCommonFragment) target).P();
                break;
            case 2: {
                TabsActivity tabsActivity = (TabsActivity) target;
                // Leave only when back is pressed twice within 1.5 seconds
                long[] backTimes = BufferHolder.buffer;
                // The buffer must hold at least two entries: the previous press time moves from
                // slot 1 to slot 0, and the current time goes into slot 1. For example, presses at
                // 10,000 ms and then 11,200 ms give 10,000 >= 11,200 - 1,500 = 9,700, so the
                // second press leaves; a second press at 12,000 ms would only show the toast.
                System.arraycopy(backTimes, 1, backTimes, 0, 1);
                backTimes[1] = SystemClock.uptimeMillis();
                if (backTimes[0] >= (SystemClock.uptimeMillis() - 1500)) {
                    tabsActivity.moveTaskToBack(false);
                    // With false, moveTaskToBack acts only when this activity is the root of its
                    // task; the DispatchTask with code 17 is then posted on the activity's handler
                    // with a 300 ms delay.
                    tabsActivity.handler.postDelayed(new DispatchTask( this, 17), 300);
                } else {
                    ToastUtils.show(tabsActivity.getString(2131886306));
                }
                break;
            }
            default: {
                ArticleDetailsActivity detailsActivity = (ArticleDetailsActivity) target;
                // The index is bounds-checked against fragments but then used to read titles, so
                // the two lists must line up. When the selected tab's title matches one string
                // resource, a ConfirmPopupView is configured and q() is called, and the method
                // returns before the upload path runs.
                if (detailsActivity.currentTabIndex >= 0 && detailsActivity.currentTabIndex < detailsActivity.tabAdapter.fragments.size()) {
                    String takeNoteTitle = detailsActivity.getString(2131886831);
                    TabPagerAdapter tabAdapter = detailsActivity.tabAdapter;
                    CharSequence title = (CharSequence) tabAdapter.titles.get(detailsActivity.currentTabIndex);
                    if (takeNoteTitle.contentEquals(title)) {
                        BaseActivity baseActivity = detailsActivity.activity;
                        PopupConfig popupConfig = new PopupConfig();
                        String messageDesc = detailsActivity.getString(2131886221);
                        String messageStr = detailsActivity.getString(2131886202);
                        String cancelTxt = detailsActivity.getString(2131886190);
                        String confirmTxt = detailsActivity.getString(2131886191);
                        com.google.android.material.button.e confirmAction = new com.google.android.material.button.e(detailsActivity, 5);
                        PermissionHelper permissionHelper = new PermissionHelper(13);
                        ConfirmPopupView popupView = new ConfirmPopupView(baseActivity, 2131492973);
                        popupView.t(messageDesc, messageStr, null);
                        popupView.A = cancelTxt;
                        popupView.B = confirmTxt;
                        popupView.w = permissionHelper;
                        popupView.x = confirmAction;
                        popupView.b = popupConfig;
                        popupView.q();
                        return;
                    }
                }
                // Otherwise, a press that ClickThrottle reports as too soon only shows a toast,
                // and any other press calls uploadProgress with the current chapterId.
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(detailsActivity.getString(2131886878));
                } else {
                    detailsActivity.uploadProgress(detailsActivity.chapterId);
                }
                break;
            }
        }
    }
}
