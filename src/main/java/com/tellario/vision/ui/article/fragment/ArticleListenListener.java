/*
 * Gathers the listen page's callbacks into one class and forwards each to the
 * ArticleListenFragment it holds: player events, subtitle and word taps, chapter picks, option
 * results and page changes. The mode given at construction picks which adapter, list or fragment
 * setter a shared callback works on, so one class can serve several registrations. Several
 * handlers first check isViewReady, the loading flag or ClickThrottle before touching the
 * fragment. onVodPlayEvent does most of the work: it fills in duration and end times, keeps the
 * progress bars and labels in step, follows the current subtitle, and decides whether playback
 * goes on, pauses or resets.
 */
package com.tellario.vision.ui.article.fragment;

import android.os.Bundle;
import android.view.View;

import adapter.AdapterItemView;
import androidx.constraintlayout.core.motion.key.ListItems;
import binding.PlayerPageBinding;
import bus.EventDispatcher;
import app.share2.RatioCalculator;
import app.share2.UserSession;
import app.article.dialog.ArticleSelectListener;
import app.norlalio.NorlaLioManager;
import progress.ProgressHelper;
import listener.InputCallback;
import app.popup.TextResultCallback;
import app.ui.adapter.CallbackRunnable;
import app.ui.adapter.ChapterNavAdapter;
import app.ui.adapter.SubtitlesWordsCallback;
import app.ui.adapter.WordSubtitleAdapter;
import task.PageSelectListener;
import app.task.Refreshable;
import app.util.ClickThrottle;
import util.StringUtil;
import app.util.TimeUtils;

import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;
import com.tellario.vision.event.ArticleVideoEvent;
import com.tellario.vision.event.NotificationEvent;
import com.tencent.liteav.demo.superplayer.model.ISuperPlayerListener;
import com.tencent.liteav.demo.superplayer.model.SuperPlayer;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;

public class ArticleListenListener implements InputCallback, ISuperPlayerListener, TextResultCallback, ArticleSelectListener, Refreshable, PageSelectListener, SubtitlesWordsCallback {

    /**
     * Selects the behaviour for each registration: 2 makes onResult set the speed icon, 0, 8 and
     * 10 pick the list onItemClick reads, and 7 points onWordHighlighted at enSubtitleAdapter; any
     * other value takes each method's default branch.
     */
    public final int mode;
    public final ArticleListenFragment fragment;
    /** The fragment again, under the name the word popups read it by. */
    public final ArticleListenFragment owner;

    public ArticleListenListener(ArticleListenFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {}

    /**
     * The title bar's left action and the chapter list's outside tap both arrive under this name
     * (the two interfaces each give it an empty default); neither asks anything of the page.
     */
    @Override
    public void onClose() {}

    @Override
    public void onWordsReady(ArticleSubtitlesWordsBean wordsBean) {
        // Both branches run the same steps. A word is dropped unless the view is ready, nothing is
        // loading and a word is given. loading is set before the lookup, so a second word that
        // arrives meanwhile is ignored until the flag is cleared, as refresh does.
        switch (mode) {
            case 7: {
                ArticleListenFragment f = fragment;
                if (!f.isViewReady() || f.loading || wordsBean == null) return;
                f.loading = true;
                ArticleListenFragment.searchWord(f, wordsBean.getName());
                return;
            }
            default: {
                ArticleListenFragment f = fragment;
                if (!f.isViewReady() || f.loading || wordsBean == null) return;
                f.loading = true;
                ArticleListenFragment.searchWord(f, wordsBean.getName());
            }
        }
    }

    @Override
    public void onResult(int index, String value) {
        // Mode 2 treats the chosen index as a playback speed for the icon; every other mode treats
        // it as the play order type.
        switch (mode) {
            case 2: fragment.setSpeedIcon(index); return;
            default: fragment.setOrderType(index);
        }
    }

    @Override
    public void onArticleSelected(ArticleBean article) {
        // Picking the chapter that is already playing does nothing. Otherwise the current position
        // is saved before pausing, and the switch itself is requested through an ArticleVideoEvent
        // rather than done here.
        if (article == null || article.getId() == fragment.chapterId) return;
        fragment.saveProgress(fragment.playProgress, false);
        fragment.pauseAndSave();
        EventDispatcher.getInstance().post(new ArticleVideoEvent(
                article.getId(), 1,
                article.getEnd_chapter_id(), false
        ));
    }

    @Override
    public void onPageSelected(int position) {
        fragment.pageIndex = position;
    }

    @Override
    public void refresh() {
        // Clears the in-flight flag that onWordsReady, the row taps and the word taps check, so
        // the next request gets through.
        fragment.loading = false;
    }

    @Override
    public void onItemClick(AdapterItemView item, View view, int position) {
        // Modes 0 and 8 jump to a tapped row in enSubtitleAdapter or zhSubtitleAdapter. Mode 10
        // and the default instead select a sentence in sentenceAdapter or sentenceAdapter2 and
        // hand off through a delayed CallbackRunnable tagged 5 or 6.
        switch (mode) {
            case 0: {
                ArticleListenFragment f = fragment;
                // Taps are dropped while a lookup is loading, or when ClickThrottle reports the
                // tap as too soon after the last one.
                if (f.loading || ClickThrottle.isTooSoon()) return;
                ArticleSubtitlesBean bean = (ArticleSubtitlesBean) f.enSubtitleAdapter.data.get(position);
                ArticleListenFragment.onSubtitleClick(f, bean, position);
                return;
            }
            case 8: {
                ArticleListenFragment f = fragment;
                if (f.loading || ClickThrottle.isTooSoon()) return;
                ArticleSubtitlesBean bean = (ArticleSubtitlesBean) f.zhSubtitleAdapter.data.get(position);
                ArticleListenFragment.onSubtitleClick(f, bean, position);
                return;
            }
            case 10: {
                ArticleListenFragment f = fragment;
                ArticleSubtitlesBean bean = (ArticleSubtitlesBean) f.vttSentences.get(position);
                // Subtitle ids count from 1 while list positions count from 0, so a bean with id 4
                // targets index 3.
                int targetIndex = bean.getId() - 1;
                ChapterNavAdapter adapter = f.sentenceAdapter;
                int oldIndex = adapter.selectedPosition;
                // The old row and the new row are both refreshed so the previous highlight clears.
                // Tapping the row that is already selected skips the redraw but still schedules
                // the callback.
                if (oldIndex != position) {
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(oldIndex);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                // The runnable runs 100 ms later on the fragment's handler with targetIndex and
                // tag 5; the branch for sentenceAdapter2 below uses tag 6.
                f.handler.postDelayed(new CallbackRunnable(targetIndex, 5, this), 100L);
                return;
            }
            default: {
                ArticleListenFragment f = fragment;
                ArticleSubtitlesBean bean = (ArticleSubtitlesBean) f.vttSentences.get(position);
                int targetIndex = bean.getId() - 1;
                ChapterNavAdapter adapter = f.sentenceAdapter2;
                int oldIndex = adapter.selectedPosition;
                if (oldIndex != position) {
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(oldIndex);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
                f.handler.postDelayed(new CallbackRunnable(targetIndex, 6, this), 100L);
            }
        }
    }

    @Override
    public void onWordHighlighted(ArticleSubtitlesWordsBean wordsBean, int position) {
        // Mode 7 reads the tapped row from enSubtitleAdapter and any other mode reads it from
        // zhSubtitleAdapter; the partner row for the dialog comes from zhSubtitles at the same
        // position in both branches.
        switch (mode) {
            case 7: {
                ArticleListenFragment f = fragment;
                if (f.isViewReady() && !f.loading && !ClickThrottle.isTooSoon()) {
                    ArticleSubtitlesBean item = null;
                    WordSubtitleAdapter adapter = f.enSubtitleAdapter;
                    if (adapter != null) {
                        List<ArticleSubtitlesBean> list = (List) adapter.data;
                        // An out-of-range position, including -1, yields null, and handling ends
                        // without error.
                        item = (position >= 0 && position < list.size()) ? list.get(position) : null;
                    }
                    if (item != null) {
                        // A word whose name equals the stop-listening string opens the resolve
                        // dialog with two rows instead of jumping. The dialog needs both rows, so
                        // it is skipped when zhSubtitles has no entry at that position.
                        if (wordsBean != null && f.getString(R.string.articleplayer_text_stop_listening).equals(wordsBean.getName())) {
                            ArrayList<ArticleSubtitlesBean> list = f.zhSubtitles;
                            ArticleSubtitlesBean zhItem = null;
                            if (list != null) {
                                zhItem = (position >= 0 && position < list.size()) ? list.get(position) : null;
                            }
                            if (zhItem != null) ArticleListenFragment.showResolveDialog(f, item, zhItem);
                        } else {
                            // Any other word, or a null one, jumps playback to the row just as a
                            // row tap does.
                            ArticleListenFragment.onSubtitleClick(f, item, position);
                        }
                    }
                }
                return;
            }
            default: {
                ArticleListenFragment f = fragment;
                if (f.isViewReady() && !f.loading && !ClickThrottle.isTooSoon()) {
                    ArticleSubtitlesBean item = null;
                    WordSubtitleAdapter adapter = f.zhSubtitleAdapter;
                    if (adapter != null) {
                        List<ArticleSubtitlesBean> list = (List) adapter.data;
                        item = (position >= 0 && position < list.size()) ? list.get(position) : null;
                    }
                    if (item != null) {
                        if (wordsBean != null && f.getString(R.string.articleplayer_text_stop_listening).equals(wordsBean.getName())) {
                            ArrayList<ArticleSubtitlesBean> list = f.zhSubtitles;
                            ArticleSubtitlesBean zhItem = null;
                            if (list != null) {
                                zhItem = (position >= 0 && position < list.size()) ? list.get(position) : null;
                            }
                            if (zhItem != null) ArticleListenFragment.showResolveDialog(f, item, zhItem);
                        } else {
                            ArticleListenFragment.onSubtitleClick(f, item, position);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onVodNetStatus(TXVodPlayer player, Bundle bundle) {}

    @Override
    public void onLiveNetStatus(Bundle status) {}

    @Override
    public void onLivePlayEvent(int event, Bundle bundle) {}

    @Override
    public void onVodPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        ArticleListenFragment f = fragment;
        if (!f.isViewReady()) return;
        // While unusedCounter is non-zero, every event, whatever its code, only pauses the player
        // and shows the paused buttons.
        if (f.unusedCounter != 0) {
            ((PlayerPageBinding) f.binding).playerView.mSuperPlayer.pause();
            f.updatePlayButtons(false);
            return;
        }
        // Duration is taken from the player on the first event that finds it still zero, so later
        // comparisons against it have a value.
        if (f.duration == 0.0f) f.duration = player.getDuration();
        // -2301 shows the network-failure toast without its code, unlike the other negative codes
        // handled at the end.
        if (event == -2301) {
            f.showToast(f.getString(R.string.txt_network_fail));
            return;
        }
        if (event == 2009) {
            // The player's frame width and height are turned into a ratio string for the player
            // area.
            f.applyAspectRatio(RatioCalculator.ratioString(player.getWidth(), player.getHeight()));
            return;
        }
        // 2013 sets up the loaded source: it stores the player, reads the real duration, fills in
        // end times, and decides whether to resume at playProgress or stay paused.
        if (event == 2013) {
            f.vodPlayer = player;
            float duration = player.getDuration();
            f.duration = duration;
            f.completionSaving = false;
            ArrayList<ArticleSubtitlesBean> enList = f.enSubtitles;
            // tail is minutes:seconds:milliseconds with no hour field. For example, 125.5 s gives
            // totalSec 125 and "02:05:500", while 3700 s gives "61:40:000".
            int totalSec = (int) duration;
            String tail = String.format("%02d:%02d:%03d",
                    totalSec / 60, totalSec % 60,
                    (int) ((duration - totalSec) * 1000.0f));
            if (f.article != null && !StringUtil.isListEmpty(enList)) {
                // Only the last entry gets a fallback end time, and only when its end time is
                // blank or "00:00:000".
                ArticleSubtitlesBean last = (ArticleSubtitlesBean) ListItems.get(enList, 1);
                if (StringUtil.isBlank(last.getEnd_time())
                        || "00:00:000".equals(last.getEnd_time())) {
                    last.setEnd_time(tail);
                }
            }
            if (f.enSubtitleAdapter != null) {
                f.enSubtitleAdapter.defaultEndTime = tail;
            }
            if (f.zhSubtitleAdapter != null) {
                f.zhSubtitleAdapter.defaultEndTime = tail;
            }
            // A saved position at or past the end restarts from zero, so playProgress 300 with
            // duration 300 becomes 0.
            float progress = f.playProgress >= f.duration ? 0.0f : f.playProgress;
            f.playProgress = progress;
            ((PlayerPageBinding) f.binding).menuLabelTwo.setText(TimeUtils.formatShortDuration((int) progress));
            // The bars are sized in whole seconds and are left untouched while duration is still
            // 0.
            if (f.duration > 0.0f) {
                ((PlayerPageBinding) f.binding).volumeBar.setMax((int) f.duration);
                ((PlayerPageBinding) f.binding).volumeBar.setProgress((int) f.playProgress);
                ((PlayerPageBinding) f.binding).progressBar.setMax((int) f.duration);
                ((PlayerPageBinding) f.binding).progressBar.setProgress((int) f.playProgress);
            }
            ((PlayerPageBinding) f.binding).hintText.setText(
                    TimeUtils.formatShortDuration((int) f.playProgress) + "/"
                            + TimeUtils.formatShortDuration((int) f.duration));
            ((PlayerPageBinding) f.binding).speedLabel.setText(
                    TimeUtils.formatShortDuration((int) f.duration));
            // For logged-in users with vipLevel 1, NorlaLioManager gets the duration in seconds,
            // but its progress view is sized in milliseconds (total * 1000).
            if (UserSession.isLoggedIn() && f.vipLevel == 1) {
                NorlaLioManager fpm = NorlaLioManager.getInstance();
                float total = f.duration;
                fpm.duration = total;
                if (fpm.progressView != null) {
                    fpm.progressView.setProgressMax((int) (total * 1000.0f));
                }
            }
            if (f.article != null && f.vodPlayer != null) {
                EventDispatcher.getInstance().post(new NotificationEvent(6, f.article.getChapter_name(), f.article.getBanner_image(), f.playProgress, (int) f.duration, false, f.article.getBook_name()));
            }
            // needToPause keeps the loaded source paused instead of seeking to playProgress and
            // playing. It and jumpType are reset on either path, so they apply to this load only.
            if (f.needToPause) {
                SuperPlayer sp = ((PlayerPageBinding) f.binding).playerView.mSuperPlayer;
                if (sp != null) sp.pause();
                f.updatePlayButtons(false);
                f.notifyPlayState(false);
            } else {
                ((PlayerPageBinding) f.binding).playerView.seek(f.playProgress);
                f.updatePlayButtons(true);
                f.notifyPlayState(true);
            }
            f.needToPause = false;
            f.jumpType = 0;
            return;
        }
        switch (event) {
            case 2004:
                return;
            case 2005: {
                // Both bundle values are in milliseconds.
                int totalDur = bundle.getInt("EVT_PLAY_DURATION_MS");
                int posMs = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                // Integer division drops the fraction before the float cast, so 12999 ms becomes
                // 12.0 s.
                f.playProgress = (float) (posMs / 1000L);
                // completionSaving is cleared only while the position lies strictly inside (0,
                // duration - 1), so progress ticks in the last second do not reset it.
                if (f.duration > 0.0f && f.playProgress > 0.0f && f.playProgress < f.duration - 1.0f) {
                    f.completionSaving = false;
                }
                if (f.duration > 0.0f) {
                    ((PlayerPageBinding) f.binding).volumeBar.setProgress((int) f.playProgress);
                    ((PlayerPageBinding) f.binding).progressBar.setProgress((int) f.playProgress);
                }
                ((PlayerPageBinding) f.binding).hintText.setText(
                        TimeUtils.formatShortDuration((int) f.playProgress) + "/"
                                + TimeUtils.formatShortDuration((int) f.duration));
                ((PlayerPageBinding) f.binding).speedLabel.setText(
                        TimeUtils.formatShortDuration((int) f.duration));
                // The manager's progress is fed only while listVisible is false.
                if (UserSession.isLoggedIn() && f.vipLevel == 1 && !f.listVisible) {
                    NorlaLioManager.getInstance().playProgress = f.playProgress;
                }
                // The remaining steps follow subtitles, so they need an article and a non-empty
                // enSubtitles list.
                if (f.article == null || StringUtil.isListEmpty(f.enSubtitles)) return;
                // In subtitleMode, once posMs reaches segmentEndTime, pauseAndSave ends this tick.
                if (f.subtitleMode && posMs >= f.segmentEndTime) {
                    f.pauseAndSave();
                    return;
                }
                // The row found for posMs sets both caption labels, each left blank if its list is
                // shorter; a negative index leaves the labels as they were.
                int idx = f.findSubtitleIndex(posMs);
                int oldSel = f.enSubtitleAdapter.selectedPosition;
                if (idx >= 0) {
                    ((PlayerPageBinding) f.binding).qualityLabelText.setText(
                            (!StringUtil.isListEmpty(f.enSubtitles) && idx < f.enSubtitles.size())
                                    ? f.enSubtitles.get(idx).getText() : "");
                    ((PlayerPageBinding) f.binding).speedValueText.setText(
                            (!StringUtil.isListEmpty(f.zhSubtitles) && idx < f.zhSubtitles.size())
                                    ? f.zhSubtitles.get(idx).getText() : "");
                    if (!f.segmentMode) {
                        // Scrolling happens only when the index differs from the adapter's
                        // selection or from lastIndex, so steady playback inside one row does not
                        // scroll again and again.
                        if (oldSel != idx || f.lastIndex != idx) {
                            f.scrollToSubtitle(idx);
                        }
                        f.currentIndex = idx;
                    }
                }
                // studyProgress is a percentage of the full length: 30 s into a 120000 ms track
                // gives 30 / 120 * 100 = 25.
                f.studyProgress = (int) ((double) f.playProgress / (totalDur / 1000.0) * 100.0);
                // segmentMode hands the raw millisecond position to onPlayProgress and skips the
                // pause below.
                if (f.segmentMode) {
                    ArticleListenFragment.onPlayProgress(f, posMs);
                    return;
                }
                // Outside segmentMode, only logged-in users with vipLevel 1 keep playing; for
                // anyone else, each progress event pauses playback and removes the progress
                // callback.
                if (UserSession.isLoggedIn() && f.vipLevel == 1) return;
                ((PlayerPageBinding) f.binding).playerView.mSuperPlayer.pause();
                f.removeProgressCallback();
                f.notifyPlayState(false);
                f.updatePlayButtons(false);
                return;
            }
            case 2006: {
                // On this code, segmentMode again defers to onPlayProgress. Otherwise playback
                // counts as finished: position 0 is saved with the true flag, the captions are
                // cleared and ProgressHelper is reset.
                if (f.segmentMode) {
                    ArticleListenFragment.onPlayProgress(f, bundle.getInt("EVT_PLAY_PROGRESS_MS"));
                    return;
                }
                ((PlayerPageBinding) f.binding).playerView.onPause();
                ((PlayerPageBinding) f.binding).playerView.mSuperPlayer.pause();
                f.notifyPlayState(false);
                f.updatePlayButtons(false);
                f.removeProgressCallback();
                f.playProgress = 0.0f;
                f.saveProgress(0.0f, true);
                ((PlayerPageBinding) f.binding).qualityLabelText.setText("");
                ((PlayerPageBinding) f.binding).speedValueText.setText("");
                ProgressHelper.reset();
                return;
            }
            default:
                // Other negative codes put the code number in front of the network-failure text;
                // unknown non-negative codes are ignored.
                if (event < 0) {
                    f.showToast(event + f.getString(R.string.txt_network_fail));
                }
        }
    }
}
