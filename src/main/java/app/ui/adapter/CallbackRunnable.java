/*
 * Runs one deferred UI action, chosen by an integer kind, against a target object and an integer
 * position given at construction. Kind 0 refreshes one subtitle-adapter row and kind 3 switches
 * the article list page. Kind 4 reacts to a playback position in whole seconds, and kinds 5 and 6
 * jump to a tapped subtitle. Kinds 1 and 2 return at once, and any other kind passes the position
 * to a dialog. Each case reads the target's public fields only when run, so their values at that
 * moment decide the outcome.
 */
package app.ui.adapter;

import app.event.EventHub;
import app.norlalio.NorlaLioManager;
import app.share2.UserSession;
import app.ui.binding.ArticleListBinding;
import app.ui.binding.PlayerPageBinding2;
import app.util.StringUtil2;
import app.util.TimeUtils;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.google.android.material.navigation.NavigationBarItemView;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.event.NotificationEvent;
import com.tellario.vision.ui.article.ArticleListActivity;
import com.tellario.vision.ui.article.fragment.ArticleListenFragment;
import com.tellario.vision.ui.article.fragment.ArticleListenListener;

/**
 * The meaning of position depends on type: it is a row index for kinds 0, 5 and 6, a page index
 * for kind 3, and whole seconds for kind 4.
 */
public final class CallbackRunnable implements Runnable {
  public int position;
  public final Object target;
  public final int type;

  public CallbackRunnable(int position, int type, Object target) {
    this.type = type;
    this.target = target;
    this.position = position;
  }

  /**
   * Built this way, the type is always 2 and the position is -1.
   */
  // material's internal slider accessibility helper (kind 2) is not reachable here: the target is kept as a plain object.
  public CallbackRunnable(Object rect) {
    this.type = 2;
    this.target = rect;
    this.position = -1;
  }

  @Override
  public final void run() {
    switch (this.type) {
      case 0:
        ((WordSubtitleAdapter) this.target).refreshItem(this.position);
        break;
      case 1:
        // material's internal badge update (kind 1): the served library runs its own copy; its private members can't be reached here.
        return;
      case 2:
        // material's internal slider accessibility event (kind 2): the served library runs its own copy; its private members can't be reached here.
        return;
      case 3:
        ArticleListActivity articleListActivity = (ArticleListActivity) this.target;
        int tabIndex = ArticleListActivity.DEFAULT_TAB_INDEX;
        int position = this.position;
        ((ArticleListBinding) articleListActivity.binding).viewPager.setCurrentItem(position, false);
        if (position == 0) {
          ((ArticleListBinding) articleListActivity.binding).scrollView.scrollTo(0, 0);
        }
        break;
      case 4:
        int seconds = this.position;
        ArticleListenFragment articleListenFragment =
            (ArticleListenFragment) this.target;
        // Any whole second past duration minus one counts as the end. With a duration of 120.0,
        // 120 ends playback but 119 does not, because 119 > 119.0 is false.
        if (seconds > articleListenFragment.duration - 1.0f) {
          ((PlayerPageBinding2) articleListenFragment.binding).playerView.mSuperPlayer.pause();
          articleListenFragment.removeProgressCallback();
          EventHub.getDefault().post(new NotificationEvent(8, 0.0f, false));
          articleListenFragment.playProgress = 0.0f;
          // Clears both the in-memory progress and the saved copy, so the finished article is
          // recorded at zero.
          articleListenFragment.saveProgress(0.0f, true);
          // The shared playing flag is cleared only for a logged-in user whose vipLevel is exactly
          // 1. For anyone else it keeps its state.
          if (UserSession.isLoggedIn()
              && articleListenFragment.vipLevel == 1) {
            NorlaLioManager.getInstance().setPlaying(false);
          }
        } else if (seconds == 0) {
          if (articleListenFragment.article != null
              && !StringUtil2.isListEmpty(articleListenFragment.enSubtitles)) {
            ArticleSubtitlesBean articleSubtitlesBean =
                (ArticleSubtitlesBean) articleListenFragment.enSubtitles.get(0);
            String startTime = articleSubtitlesBean.getStart_time();
            ArticleSubtitlesBean articleSubtitlesBean2 =
                (ArticleSubtitlesBean) articleListenFragment.enSubtitles.get(0);
            articleListenFragment.subtitleEndTime =
                TimeUtils.parseDurationMillis(articleSubtitlesBean2.getEnd_time());
            if (articleListenFragment.segmentMode) {
              articleListenFragment.seekStartTime = TimeUtils.parseFloatDuration(startTime);
            }
            if (articleListenFragment.subtitleMode) {
              articleListenFragment.segmentEndTime = articleListenFragment.subtitleEndTime;
            }
            articleListenFragment.currentIndex = 0;
            articleListenFragment.scrollToSubtitle(0);
            ((PlayerPageBinding2) articleListenFragment.binding)
                .playerView
                .seek(0);
            ((PlayerPageBinding2) articleListenFragment.binding).playerView.mSuperPlayer.resume();
          }
        } else if (articleListenFragment.article != null
            && !StringUtil2.isListEmpty(articleListenFragment.enSubtitles)) {
          // The lookup works in milliseconds, so 42 seconds is searched as 42000.
          long positionMs = 1000L * seconds;
          int findSubtitleIndex = articleListenFragment.findSubtitleIndex(positionMs);
          // A valid index seeks by subtitle, after updating the segment start and end when those
          // modes are on. An index of -1 falls back to a plain seek to the raw seconds followed by
          // resume. Any other out-of-range value is ignored.
          if (findSubtitleIndex >= 0
              && findSubtitleIndex < articleListenFragment.enSubtitles.size()) {
            if (articleListenFragment.segmentMode) {
              articleListenFragment.seekStartTime =
                  TimeUtils.parseFloatDuration(
                      ((ArticleSubtitlesBean) articleListenFragment.enSubtitles.get(findSubtitleIndex))
                          .getStart_time());
            }
            if (articleListenFragment.subtitleMode) {
              articleListenFragment.segmentEndTime =
                  TimeUtils.parseDurationMillis(
                      ((ArticleSubtitlesBean) articleListenFragment.enSubtitles.get(findSubtitleIndex))
                          .getEnd_time());
            }
            articleListenFragment.seekToSubtitle(findSubtitleIndex);
          } else if (findSubtitleIndex == -1) {
            ((PlayerPageBinding2) articleListenFragment.binding)
                .playerView
                .seek(seconds);
            ((PlayerPageBinding2) articleListenFragment.binding).playerView.mSuperPlayer.resume();
          }
        }
        break;
      case 5:
        // Kinds 5 and 6 run identical steps. The index must lie inside the subtitle list and an
        // article must be loaded, or the tap is dropped. onSubtitleClick runs before the list
        // scrolls to the row.
        ArticleListenFragment articleListenFragment2 =
            ((ArticleListenListener) this.target).fragment;
        int itemIndex = this.position;
        if (itemIndex >= 0 && articleListenFragment2.article != null
            && !StringUtil2.isListEmpty(articleListenFragment2.enSubtitles)
            && itemIndex < articleListenFragment2.enSubtitles.size()) {
          ArticleListenFragment.onSubtitleClick(
              articleListenFragment2,
              (ArticleSubtitlesBean) articleListenFragment2.enSubtitles.get(itemIndex),
              itemIndex);
          articleListenFragment2.scrollToSubtitle(itemIndex);
        }
        break;
      case 6:
        ArticleListenFragment articleListenFragment3 =
            ((ArticleListenListener) this.target).fragment;
        int itemIndex2 = this.position;
        if (itemIndex2 >= 0 && articleListenFragment3.article != null
            && !StringUtil2.isListEmpty(articleListenFragment3.enSubtitles)
            && itemIndex2 < articleListenFragment3.enSubtitles.size()) {
          ArticleListenFragment.onSubtitleClick(
              articleListenFragment3,
              (ArticleSubtitlesBean) articleListenFragment3.enSubtitles.get(itemIndex2),
              itemIndex2);
          articleListenFragment3.scrollToSubtitle(itemIndex2);
        }
        break;
      default:
        ((ModalDialog) this.target).i.setText(this.position);
        break;
    }
  }
}
