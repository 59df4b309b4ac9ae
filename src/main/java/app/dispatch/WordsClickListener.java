/*
 * Routes clicks on the words screen by the integer action fixed at construction, so one listener
 * instance serves one button. Most actions first send a logged-out user to the login screen. They
 * then check the fragment's cached vipInfo and either open a word screen or show the VIP dialog.
 * Action 3 reloads the fragment with no checks. Action 1 needs login but no VIP, and posts an
 * event or opens the shop depending on the fragment's type. Action 6 also needs a saved word book
 * id before it opens the word list.
 */
package app.dispatch;

import android.view.View;

import app.event.EventCenter;
import app.navigation.ActivityNavigator;
import app.share2.UserSession;
import app.share2.VipDialogManager;
import app.tag.TaggedValue;
import app.ui.binding.ArcProgressBinding;
import app.util.SettingsStore;

import com.tellario.vision.databean.UserVipBean;
import com.tellario.vision.ui.fragment.WordsFragment;
import com.tellario.vision.ui.login.LoginActivity;
import com.tellario.vision.ui.mine.ShopActivity;
import com.tellario.vision.ui.word.WordClassifyActivity;
import com.tellario.vision.ui.word.WordCollectListActivity;
import com.tellario.vision.ui.word.WordListActivity;
import com.tellario.vision.ui.word.WordReviewActivity;
import com.tellario.vision.ui.word.WordSearchActivity;

public final class WordsClickListener implements View.OnClickListener {
    /**
     * Selects the branch taken in onClick; the value is fixed for the listener's lifetime.
     */
    public final int action;
    public final WordsFragment fragment;

    public WordsClickListener(WordsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Case labels match by value, not position, so 4 and 1 still reach their own cases even
        // though they follow default; default catches every other code, e.g. 7 or -1, and opens
        // the search screen.
        switch (this.action) {
            case 0: {
                // Login is checked before VIP status, so a logged-out user never sees the VIP
                // dialog.
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                UserVipBean vipInfo = fragment.vipInfo;
                // A null vipInfo, such as before it has loaded, is treated as non-VIP; any nonzero
                // is_vip, e.g. 1 or 2, counts as VIP.
                if (vipInfo != null && vipInfo.getIs_vip() != 0) {
                    ActivityNavigator.navigate(fragment.context, WordCollectListActivity.class);
                    return;
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            }
            case 2: {
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                UserVipBean vipInfo = fragment.vipInfo;
                if (vipInfo != null && vipInfo.getIs_vip() != 0) {
                    ActivityNavigator.navigate(fragment.context, WordReviewActivity.class);
                    return;
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            }
            case 3:
                // Action 3 skips the login and VIP checks and only reruns the fragment's lazy
                // load.
                this.fragment.onLazyLoad();
                return;
            case 5: {
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                UserVipBean vipInfo = fragment.vipInfo;
                if (vipInfo != null && vipInfo.getIs_vip() != 0) {
                    ActivityNavigator.navigate(fragment.context, WordClassifyActivity.class);
                    return;
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            }
            case 6: {
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                UserVipBean vipInfo = fragment.vipInfo;
                if (vipInfo != null && vipInfo.getIs_vip() != 0) {
                    // A stored wordBookId of 0, which is also the default when the key is missing,
                    // means no textbook has been chosen, so a toast prompt is shown instead of the
                    // list.
                    if (SettingsStore.getInt("wordBookId", 0) == 0) {
                        fragment.showToast("请先选择教材");
                        return;
                    } else {
                        ActivityNavigator.navigate(fragment.context, com.tellario.vision.ui.word.WordListActivity.class);
                        return;
                    }
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            }
            default: {
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                UserVipBean vipInfo = fragment.vipInfo;
                if (vipInfo != null && vipInfo.getIs_vip() != 0) {
                    ActivityNavigator.navigate(fragment.context, WordSearchActivity.class);
                    return;
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            }
            case 4: {
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                UserVipBean vipInfo = fragment.vipInfo;
                if (vipInfo != null && vipInfo.getIs_vip() != 0) {
                    ((ArcProgressBinding) fragment.binding).titleText.setVisibility(View.GONE);
                    return;
                } else {
                    VipDialogManager.showVipDialog();
                    return;
                }
            }
            case 1: {
                if (!UserSession.isLoggedIn()) {
                    ActivityNavigator.navigate(fragment.context, LoginActivity.class);
                    return;
                }
                // Action 1 skips the VIP check; fragmentType 0 posts TaggedValue(11) on the
                // default EventCenter for listeners elsewhere, and any other type opens the shop.
                if (fragment.fragmentType == 0) {
                    EventCenter.getDefault().post(new TaggedValue(11));
                    return;
                } else {
                    ActivityNavigator.navigate(fragment.context, ShopActivity.class);
                    return;
                }
            }
        }
    }
}
