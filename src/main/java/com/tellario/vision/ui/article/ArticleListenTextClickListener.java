/*
 * Handles the clickable controls of the listen-text chapter practice screen in one listener class,
 * choosing the behaviour by the action code fixed at construction. Several codes share a
 * behaviour: 0 and 1 switch to style 1, 17 and the default switch to style 0, 2 and 3 open text
 * settings, 5 to 7 share the chapter, 13 and 14 replay the subtitle, and 15 and 16 go back. Paths
 * that open a popup or share hide the keyboard first. Paths acting on the current page fetch the
 * practice fragment from the activity and do nothing when it is null.
 */
package com.tellario.vision.ui.article;

import android.content.res.Resources;
import android.view.View;

import app.popup.PopupConfig;
import app.util.ScreenUtil;
import app.util.StringUtil2;
import app.util.ClickThrottle;
import toast.ToastUtils;

import com.tellario.vision.R;
import com.tellario.vision.databean.ListenChapterBean;
import com.tellario.vision.databean.ListenSubtitlesBean;
import com.tellario.vision.ui.article.dialog.ArticleChapterListDialog;
import com.tellario.vision.ui.listen.dialog.ListenTextAnswerDialog;
import com.tellario.vision.ui.listen.fragment.ListenPracticeChapterFragment;

import java.util.ArrayList;

public final class ArticleListenTextClickListener
        implements View.OnClickListener {

    public final ArticleListenTextChapterActivity activity;
    public final int action;

    public ArticleListenTextClickListener(ArticleListenTextChapterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View widget) {
        switch (action) {
            case 0:
                // The field is set before the switch call. The pager adapter's createFragment
                // reads practiceStyle into each page's "type" argument, so pages built from here
                // on get the new style.
                activity.practiceStyle = 1;
                ArticleListenTextChapterActivity.switchPracticeStyle(activity, 1);
                break;
            case 1:
                activity.practiceStyle = 1;
                ArticleListenTextChapterActivity.switchPracticeStyle(activity, 1);
                break;
            case 2: {
                // 设置
                int i2 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host9 = activity;
                host9.hideKeyboard2();
                ArticleListenTextChapterActivity.showTextSetDialog(host9);
                break;
            }
            case 3: {
                // 设置
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host10 = activity;
                host10.hideKeyboard2();
                ArticleListenTextChapterActivity.showTextSetDialog(host10);
                break;
            }
            case 4: {
                // togglePlayerArea
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host2 = activity;
                // The player area toggles on its current visibility. applyTheme receives 0 when
                // the player is hidden and 1 when it is shown, so theme and visibility change
                // together.
                if (host2.binding.playerView.getVisibility() == View.VISIBLE) {
                    host2.binding.playerView.setVisibility(View.GONE);
                    host2.applyTheme(0);
                } else {
                    host2.binding.playerView.setVisibility(View.VISIBLE);
                    host2.applyTheme(1);
                }
                break;
            }
            case 5: {
                // 分享
                int i3 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host4 = activity;
                host4.hideKeyboard2();
                ArticleListenTextChapterActivity.shareChapter(host4);
                break;
            }
            case 6: {
                // shareChapter
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host3 = activity;
                host3.hideKeyboard2();
                ArticleListenTextChapterActivity.shareChapter(host3);
                break;
            }
            case 7: {
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host = activity;
                host.hideKeyboard2();
                ArticleListenTextChapterActivity.shareChapter(host);
                break;
            }
            case 8: {
                // 结束评测
                int i26 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host8 = activity;
                // If no current practice fragment exists, the click does nothing.
                ListenPracticeChapterFragment currentFragment3 = host8.getCurrentFragment();
                if (currentFragment3 != null) {
                    currentFragment3.finishEvaluation();
                }
                break;
            }
            case 9: {
                // selectChapterList
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host5 = activity;
                host5.hideKeyboard2();
                ListenChapterBean listenChapterBean9 = host5.listenChapter;
                if (listenChapterBean9 != null) {
                    int id8 = 0;
                    // A blank book_chapter_id gives id 0; a non-numeric one makes parseInt throw
                    // NumberFormatException.
                    if (!StringUtil2.isBlank(listenChapterBean9.getBook_chapter_id())) {
                        id8 = Integer.parseInt(host5.listenChapter.getBook_chapter_id());
                    }
                    // The dialog receives the chapter's book name and id, the loaded chapter
                    // items, page, play style and collected album id. It reports choices to an
                    // ArticleListenTextPlayerListener: its onArticleSelected reloads data when a
                    // different article is picked, and its onPageSelected stores the page and
                    // refocuses input.
                    ArticleChapterListDialog listDialog = new ArticleChapterListDialog(host5.activity,
                            id8, host5.listenChapter.getBook_name(), host5.listenChapter.getBook_id(), host5.chapterItems, host5.page, host5.playStyle, host5.collectAlbumId);
                    listDialog.setOnListDialogClickListener(new ArticleListenTextPlayerListener(host5));
                    // The list popup closes on back but not on a touch outside. It can be dragged,
                    // moves up above the keyboard and draws no shadow behind it.
                    PopupConfig xPopupConfig2 = new PopupConfig();
                    xPopupConfig2.dismissOnBackPressed = Boolean.TRUE;
                    xPopupConfig2.dismissOnTouchOutside = Boolean.FALSE;
                    xPopupConfig2.enableDrag = true;
                    xPopupConfig2.moveUpToKeyboard = true;
                    xPopupConfig2.hasShadowBg = false;
                    listDialog.b = xPopupConfig2;
                    listDialog.q();
                }
                break;
            }
            case 10: {
                // showAnswerPopup
                int i1 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host11 = activity;
                ListenPracticeChapterFragment currentFragment = host11.getCurrentFragment();
                if (currentFragment != null) {
                    // objArr receives the screen x,y of the answer list for the current practice
                    // type, listThird for type 1 and listFourth otherwise. Only y is used below.
                    int[] objArr = new int[2];
                    if (currentFragment.practiceType == 1) {
                        currentFragment.binding.listThird.getLocationOnScreen(objArr);
                    } else {
                        currentFragment.binding.listFourth.getLocationOnScreen(objArr);
                    }
                    // The vertical offset is the list's y minus lastIndex minus 13 dp. For
                    // example, a list at y 900 with lastIndex 300 on a 3x screen (13 dp = 39 px)
                    // gives 561.
                    int max = (objArr[1] - currentFragment.lastIndex) - ScreenUtil.dpToPx(13, currentFragment.context);
                    // The system status bar height is the lower bound for offsetY. With a 72 px
                    // bar, the 561 above stays 561, while a computed 40 would be raised to 72.
                    int statusBarHeight = Resources.getSystem().getDimensionPixelSize(Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android"));
                    host11.hideKeyboard2();
                    ArrayList<ListenSubtitlesBean> arrayList = host11.subtitles;
                    // The answer popup opens only when currentIndex points into subtitles, and it
                    // shows that subtitle's text and Chinese text.
                    if (host11.currentIndex >= 0 && host11.currentIndex < arrayList.size()) {
                        ListenTextAnswerDialog listenTextAnswerDialog = new ListenTextAnswerDialog(
                                host11, arrayList.get(host11.currentIndex).getText(), arrayList.get(host11.currentIndex).getZh_text(), "");
                        listenTextAnswerDialog.setListenTextAnswerCloseListener(new ArticleListenTextPlayerListener(host11));
                        // For landscape video, the content width minus the horizontal player
                        // margin caps the popup width, and the cap is held at least 1 px. For
                        // example, 1200 minus 48 gives 1152.
                        if (host11.isLandscapeVideo()) {
                            listenTextAnswerDialog.setMaxContentWidth(Math.max(1,
                                    host11.binding.contentLayout.getWidth() - host11.getResources().getDimensionPixelSize(R.dimen.listen_text_player_margin_horizontal)));
                        }
                        // This popup cannot be closed by back or an outside touch and cannot be
                        // dragged. ArticlePopupCallback type 0 receives obj5 so that, for
                        // landscape video, it can replace the horizontal centring with an offsetX
                        // once the popup shows.
                        com.google.android.material.button.e obj5 = new com.google.android.material.button.e(host11);
                        ((PopupConfig) obj5.c).dismissOnTouchOutside = false;
                        ((PopupConfig) obj5.c).dismissOnBackPressed = false;
                        ((PopupConfig) obj5.c).popupCallback = new ArticlePopupCallback(0, host11, obj5);
                        ((PopupConfig) obj5.c).enableDrag = false;
                        ((PopupConfig) obj5.c).centerHorizontal = true;
                        ((PopupConfig) obj5.c).position = 1;
                        ((PopupConfig) obj5.c).offsetY = Math.max(max, statusBarHeight);
                        listenTextAnswerDialog.b = ((PopupConfig) obj5.c);
                        listenTextAnswerDialog.q();
                    }
                }
                break;
            }
            case 11: {
                // Inside the throttle window only the repeat-click toast appears. Otherwise
                // navigateSubtitle runs with 0; case 12 passes 1.
                if (ClickThrottle.isTooSoon()) {
                    activity.getClass();
                    ToastUtils.show(activity.getString(R.string.common_repeat_click));
                } else {
                    ArticleListenTextChapterActivity.navigateSubtitle(activity, 0);
                }
                break;
            }
            case 12: {
                if (ClickThrottle.isTooSoon()) {
                    activity.getClass();
                    ToastUtils.show(activity.getString(R.string.common_repeat_click));
                } else {
                    ArticleListenTextChapterActivity.navigateSubtitle(activity, 1);
                }
                break;
            }
            case 13: {
                // The subtitle animation is reset to its first frame and stopped before replay.
                // When there is no animation, only the replay runs.
                if (activity.subtitleAnimation != null) {
                    activity.subtitleAnimation.selectDrawable(0);
                    activity.subtitleAnimation.stop();
                }
                ListenPracticeChapterFragment listenPracticeChapterFragment = activity.getCurrentFragment();
                if (listenPracticeChapterFragment != null) {
                    listenPracticeChapterFragment.playSubtitle();
                }
                break;
            }
            case 14: {
                // 重听
                int i2 = ArticleListenTextChapterActivity.defaultArg;
                ArticleListenTextChapterActivity host7 = activity;
                ListenPracticeChapterFragment curr = host7.getCurrentFragment();
                if (curr != null) {
                    curr.playSubtitle();
                }
                break;
            }
            case 15:
                activity.onBackPressed();
                break;
            case 16:
                activity.onBackPressed();
                break;
            case 17:
                // Style 0 is the style in which onSettingsChanged, onPlayStateChanged and the
                // focus runnable put focus on the answer input.
                activity.practiceStyle = 0;
                ArticleListenTextChapterActivity.switchPracticeStyle(activity, 0);
                break;
            default:
                activity.practiceStyle = 0;
                ArticleListenTextChapterActivity.switchPracticeStyle(activity, 0);
                break;
        }
    }
}
