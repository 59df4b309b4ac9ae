/*
 * Routes every click on the listen-and-spell word screen through one listener whose integer action
 * picks the handler. The actions switch the practice mode, open settings or share, submit answers,
 * show the answer popup, page to a neighbouring word, set study status, replay audio, collect a
 * word, or close the screen. Most actions work on the activity's current word index, either
 * directly or through the fragment it returns for that index. Each instance is bound to one
 * activity and one fixed action when it is built.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.ui.binding.PageItemBinding;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.listen.dialog.ListenTextAnswerDialog;
import app.popup.PopupConfig;
import toast.ToastUtils;
import app.util.ClickThrottle;
import app.util.ScreenUtil;

import java.util.ArrayList;

public final class ArticleListenWordClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; it is fixed at construction, so one listener instance is needed
     * per button.
     */
    public final int action;
    public final ArticleListenWordActivity activity;
    @Override
    public final void onClick(View view) {
        int action = this.action;
        ArticleListenWordActivity activity = this.activity;
        // Several actions share a branch: 1 and 2 both pick practice type 1, 3 and 4 both open
        // settings, 5 and 6 both share, 15 and 16 both finish, and any unlisted value acts like 0.
        switch (action) {
            case 0:
                // The field is set before changePracticeType is called, so the activity's stored
                // mode and the mode being applied match.
                activity.practiceType = 0;
                ArticleListenWordActivity.changePracticeType(activity, 0);
                break;
            case 1:
                activity.practiceType = 1;
                ArticleListenWordActivity.changePracticeType(activity, 1);
                break;
            case 2:
                activity.practiceType = 1;
                ArticleListenWordActivity.changePracticeType(activity, 1);
                break;
            case 3:
                int style = ArticleListenWordActivity.DEFAULT_STYLE;
                // The soft keyboard is hidden first so it does not stay over the settings dialog.
                activity.hideSoftInput();
                ArticleListenWordActivity.showSettingsDialog(activity);
                break;
            case 4:
                int style1 = ArticleListenWordActivity.DEFAULT_STYLE;
                activity.hideSoftInput();
                ArticleListenWordActivity.showSettingsDialog(activity);
                break;
            case 5:
                int style2 = ArticleListenWordActivity.DEFAULT_STYLE;
                activity.hideSoftInput();
                ArticleListenWordActivity.shareArticle(activity);
                break;
            case 6:
                int style3 = ArticleListenWordActivity.DEFAULT_STYLE;
                activity.hideSoftInput();
                ArticleListenWordActivity.shareArticle(activity);
                break;
            case 7:
                // getFragment can return null for the current index, so each fragment action is
                // skipped rather than failing.
                ArticleListenWordFragment fragment = activity.getFragment(activity.currentIndex);
                if (fragment != null) {
                    fragment.submitAnswers();
                }
                break;
            case 8:
                ArticleListenWordFragment fragment1 = activity.getFragment(activity.currentIndex);
                if (fragment1 != null) {
                    // Receives the on-screen x and y of the answer list; only y is used, to place
                    // the popup.
                    int[] location = new int[2];
                    // Practice type 1 anchors the popup to one list and any other type anchors it
                    // to the other.
                    if (fragment1.practiceType == 1) {
                        ((PageItemBinding) fragment1.binding).listThird.getLocationOnScreen(location);
                    } else {
                        ((PageItemBinding) fragment1.binding).listFourth.getLocationOnScreen(location);
                    }
                    // The popup is raised above the list's top edge but never above the status
                    // bar. For example, list top 800, wrongCount 40 and a 13 dp gap of 39 px give
                    // 721; with a list top of 100 the result would be 21, so a status bar height
                    // of 72 is used instead.
                    int yPos = Math.max(location[1] - fragment1.wrongCount - ScreenUtil.dpToPx(13, fragment1.requireContext()), ScreenUtil.getStatusBarHeight(activity.activity));
                    activity.hideSoftInput();
                    String text = fragment1.symbolText;
                    ArrayList words = activity.words;
                    // The words list can be shorter than the page count while more pages are
                    // loading, so an out-of-range index shows no popup.
                    if (activity.currentIndex < 0 || activity.currentIndex >= words.size()) break;
                    WordBean bean = (WordBean) words.get(activity.currentIndex);
                    ListenTextAnswerDialog dialog = new ListenTextAnswerDialog(activity, bean.getWords(), bean.getAll_wordBookTranslate(), text);
                    // When the answer popup closes, the player listener's onAnswerClosed puts
                    // focus back on the input.
                    dialog.setListenTextAnswerCloseListener(new ArticleListenWordPlayerListener(activity));
                    PopupConfig vo = new PopupConfig();
                    // The popup closes only through its own close action, not by a touch outside
                    // or the back key.
                    vo.dismissOnTouchOutside = vo.dismissOnBackPressed = Boolean.FALSE;
                    vo.hasShadowBackground = false;
                    vo.isCenterHorizontal = true;
                    vo.position = 1;
                    vo.offsetY = yPos;
                    dialog.b = vo;
                    dialog.q();
                }
                break;
            case 9:
                // Rapid taps are turned away with a toast, so that one burst of taps cannot skip
                // several words.
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(activity.getString(2131886878));
                    return;
                }
                // Direction 0 moves back one word and direction 1 moves forward one, as the task
                // runnable's action 1 also uses 1 for the next word.
                ArticleListenWordActivity.moveToNeighbor(activity, 0);
                break;
            case 10:
                if (ClickThrottle.isTooSoon()) {
                    ToastUtils.show(activity.getString(2131886878));
                    return;
                }
                ArticleListenWordActivity.moveToNeighbor(activity, 1);
                break;
            case 11:
                ArticleListenWordFragment fragment2 = activity.getFragment(activity.currentIndex);
                if (fragment2 != null) {
                    fragment2.setStudyStatus(0);
                }
                break;
            case 12:
                ArticleListenWordFragment fragment3 = activity.getFragment(activity.currentIndex);
                if (fragment3 != null) {
                    fragment3.setStudyStatus(1);
                }
                break;
            case 13:
                // The speaker animation is reset to its first frame and stopped before the audio
                // plays again, so a replay always starts from a still icon.
                if (activity.speakerAnimation != null) {
                    activity.speakerAnimation.selectDrawable(0);
                    activity.speakerAnimation.stop();
                }
                activity.playWordVoice();
                break;
            case 14:
                ArticleListenWordFragment fragment4 = activity.getFragment(activity.currentIndex);
                if (fragment4 != null) {
                    fragment4.collectWord();
                }
                break;
            case 15:
                activity.finish();
                break;
            case 16:
                activity.finish();
                break;
            default:
                activity.practiceType = 0;
                ArticleListenWordActivity.changePracticeType(activity, 0);

                break;

        }
    }

    public ArticleListenWordClickListener(ArticleListenWordActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }


}
