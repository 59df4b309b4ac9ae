/*
 * Popup listener whose behaviour depends on type. Type 0 repositions the listen-text answer popup
 * when it shows; type 1 clears a fragment's record of its attach dialog when that dialog closes.
 * target and builder are untyped and cast per type, so each type must be given matching objects:
 * the chapter activity and its popup builder for 0, and the intensive-reading fragment and its
 * dialog for 1.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.tellario.vision.ui.article.fragment.ArticleIntensiveReadingFragment;
import com.tellario.vision.ui.dialog.AttachViewListDialog;

import app.popup.PopupConfig;
import app.popup.PopupViewListener;

public final class ArticlePopupCallback
        extends PopupViewListener {

    public final Object builder;
    public final Object target;
    public final int type;

    public ArticlePopupCallback(int type, Object target, Object builder) {
        this.type = type;
        this.target = target;
        this.builder = builder;
    }

    @Override
    public void onPopupShow(BasePopupView popup) {
        switch (type) {
            case 0:
                ArticleListenTextChapterActivity host8 = (ArticleListenTextChapterActivity) target;
                int i2 = ArticleListenTextChapterActivity.defaultArg;
                if (host8.isLandscapeVideo()) {
                    View obj = popup.getPopupContentView();
                    int measuredWidth = obj.getMeasuredWidth();
                    // A content view that has not been measured yet is measured with the content
                    // width as upper bound, so its width is known before layout.
                    if (measuredWidth <= 0) {
                        int i3 = View.MeasureSpec.makeMeasureSpec(host8.binding.contentLayout.getWidth(), View.MeasureSpec.AT_MOST);
                        obj.measure(i3, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        measuredWidth = obj.getMeasuredWidth();
                    }
                    // offsetX centres the popup over contentLayout: the content's centre minus the
                    // popup's untranslated left minus half its width. For example, content at x
                    // 100 and 1000 wide, with a popup at left 300 and 400 wide, gives
                    // 100+500-300-200=100. Centring is then turned off so the offset applies.
                    if (measuredWidth > 0) {
                        int[] objArr6 = new int[2];
                        obj.getLocationOnScreen(objArr6);
                        int[] objArr7 = new int[2];
                        host8.binding.contentLayout.getLocationOnScreen(objArr7);
                        ((PopupConfig) ((com.google.android.material.button.e) this.builder).c).offsetX = objArr7[0] + (host8.binding.contentLayout.getWidth() / 2) - (objArr6[0] - (int) obj.getTranslationX()) - (measuredWidth / 2);
                        ((PopupConfig) ((com.google.android.material.button.e) this.builder).c).centerHorizontal = false;
                    }
                }
                break;
        }
    }

    @Override
    public void onPopupDismiss() {
        switch (type) {
            case 1:
                ArticleIntensiveReadingFragment host4 = (ArticleIntensiveReadingFragment) target;
                // The fields are cleared only when the closing dialog is still the fragment's
                // current one, so dismissing an older dialog does not wipe the state of a newer
                // one.
                if (host4.attachDialog == (AttachViewListDialog) builder) {
                    host4.attachDialog = null;
                    host4.dialogShowing = false;
                }
                break;
        }
    }
}
