/*
 * Runs a paged listen-and-spell screen for one chapter's words. requestWords asks the presenter
 * for one page, and onPageLoaded appends that page to words and to the ViewPager2 adapter. On the
 * first page it also plays the word's voice and focuses the input box. The shared state is
 * currentIndex, which marks the shown word, and playingIndex, which marks the word whose voice is
 * playing; helper listeners and runnables are built with this activity plus a numeric selector and
 * act on that state. ListenPlayEvent messages on the main thread drive the input text, focus,
 * playback and icons, and onBeforeDestroy cancels every posted task and the handler.
 */
package com.tellario.vision.ui.article;

import app.article.reading.WordListRequester;

import app.norlalio.NorlaLioManager;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.dispatch.KeyHandler;
import app.listen.chapter.ListenTextWatcher;
import app.ui.binding.PlayerPageBinding;
import app.share2.FocusAwareVodPlayer;
import app.share2.UserSession;
import app.share2.VodConfigFactory;
import app.share2.WeChatShareHelper;
import app.share2.WindowInsetsHelper;
import app.util.FileUtils;
import app.util.SettingsStore;
import app.util.StatusBarPadder;
import app.util.StringUtil2;
import app.util.TimeUtils;

import toast.ToastUtils;
import app.contract.ListenWordView;
import progress.ProgressHelper;
import mvp.BasePresenter;
import app.popup.PopupConfig;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.utils.LargeDataViewModel;
import com.tellario.vision.event.ListenModelEvent;
import com.tellario.vision.event.ListenPlayEvent;
import com.tellario.vision.ui.article.fragment.ArticleListenWordFragment;
import com.tellario.vision.ui.listen.dialog.ListenTextSetDialog;
import com.stkouyu.SkEgnManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleListenWordActivity extends  BaseActivity<WordListRequester, PlayerPageBinding> implements ListenWordView {
    public static final int DEFAULT_STYLE = 0;
    public FocusAwareVodPlayer player;
    /**
     * Index-aligned with pager positions, since the adapter is sized or extended by exactly the
     * entries added here.
     */
    public final ArrayList<WordBean> words = new ArrayList<>();
    /**
     * total comes from the server's page data and is shown as the denominator in countView.
     */
    public int chapterId, total;
    public String chapterName, chapterImage;
    /**
     * 1-based page number; a value of 1 makes onPageLoaded reset all paging state before filling
     * words.
     */
    public int page = 1;
    /**
     * loading makes requestWords drop calls while a request is in flight; both result callbacks
     * clear it.
     */
    public boolean hasMore = false, loading = false;
    public LargeDataViewModel dataViewModel;
    public ArticlePagerAdapter pagerAdapter;
    public RecyclerView pagerRecyclerView;
    /**
     * 0 selects the typing mode, which shows actionButton and focuses the input; 1 hides the
     * keyboard instead.
     */
    public int practiceType = 0;
    public int showChinese = 0;
    /**
     * currentIndex is the pager position of the word on screen and indexes words directly.
     */
    public int currentIndex = 0, playIndex = 0;
    /**
     * handler and pageTask are discarded and rebuilt on every first-page load.
     */
    public Handler handler;
    public ArticleListenWordTaskRunnable pageTask;
    /**
     * Ensures pageTask is posted at most once per first-page load.
     */
    public boolean pageScheduled = false;
    public ListenTextWatcher inputWatcher;
    /**
     * Copied from the most recent -100 or -500 event.
     */
    public boolean inputOver = false, correct = true;
    public boolean pendingFlag = false, pendingFlag2 = false;
    public AnimationDrawable speakerAnimation;
    public boolean autoPlay = true;
    public boolean keyboardRequested;
    /**
     * Tracks whether inputWatcher is registered on searchInput, so it is never added twice and is
     * removed only once.
     */
    public boolean watcherAttached = false;
    /**
     * -1 means nothing is playing; stopPlayback uses this index to reset the matching animation.
     */
    public int playingIndex = -1;
    /**
     * Adapter positions whose view holders were actually marked non-recyclable, kept so
     * clearRecycleDisabled can restore exactly those.
     */
    public final HashSet<Integer> recycleDisabledPositions = new HashSet<>();
    /**
     * These runnables are posted on searchInput rather than on handler, which is why
     * onBeforeDestroy removes each one from searchInput by name.
     */
    public final ArticleListenWordTaskRunnable focusInputTask = new ArticleListenWordTaskRunnable(this, 0);
    public final ArticleListenWordTaskRunnable focusRetryTask = new ArticleListenWordTaskRunnable(this, 3);
    public final ArticleListenWordTaskRunnable scrollTask = new ArticleListenWordTaskRunnable(this, 4);
    public final ArticleListenWordPageListener pageChangeListener = new ArticleListenWordPageListener(this);
    public final ArticleListenWordTaskRunnable autoNextTask = new ArticleListenWordTaskRunnable(this, 1);

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordListRequester();
    }

    @Override
    public final ViewBinding createBinding() {
        return PlayerPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        // The progress indicator stays up until onPageLoaded or onRequestFailed dismisses it.
        ProgressHelper.show(this);
        StatusBarPadder.applyStatusBarPadding(this);
        chapterId = getIntent().getIntExtra("chapterId", 0);
        chapterName = getIntent().getStringExtra("chapterName");
        chapterImage = getIntent().getStringExtra("chapterImage");
        int model = getIntent().getIntExtra("model", -1);
        // A missing "model" extra reads as -1 and falls back to the stored preference; for
        // example, extra 1 gives showChinese 1 whatever is stored.
        showChinese = model == -1 ? SettingsStore.getInt("listenShowChinese", 0) : model;
        practiceType = SettingsStore.getInt("listenModelStyle", 0);
        // Both resolved values are written back so the stored practice settings match this screen.
        SettingsStore.putValue("practiceType", practiceType);
        SettingsStore.putValue("practiceShowChinese", showChinese);
        String sharedTitle = SettingsStore.getString("APPShareTitle", getString(2131886736));
        binding.nameText.setText(sharedTitle);
        binding.tagText.setText(sharedTitle);
        binding.countText.setText(sharedTitle);
        // The player is set up before requestWords because the first page's load calls
        // playWordVoice.
        player = new FocusAwareVodPlayer(activity, null);
        player.setAutoPlay(true);
        player.setConfig(VodConfigFactory.createVodConfig());
        player.setVodListener(new ArticleListenWordPlayerListener(this));
        dataViewModel = new ViewModelProvider(this).get(LargeDataViewModel.class);
        // The cast requires coverImage's drawable to be an AnimationDrawable, or a
        // ClassCastException is thrown here.
        speakerAnimation = (AnimationDrawable) binding.coverImage.getDrawable();
        binding.ratingText.setText(!StringUtil2.isBlank(chapterName) ? chapterName : "");
        binding.playerView.setVisibility(View.GONE);
        binding.moreButton.setVisibility(View.VISIBLE);
        binding.likeButton.setVisibility(View.VISIBLE);
        binding.shareLayout.setVisibility(View.INVISIBLE);
        binding.searchIcon.setVisibility(View.GONE);
        binding.likeLayout.setBackgroundColor(Color.WHITE);
        binding.ratingText.setTextColor(Color.parseColor("#333333"));
        // These three calls apply the starting orientation's layout; onConfigurationChanged
        // repeats them on rotation.
        applyHorizontalMargins(getResources().getConfiguration());
        applyPadding(getResources().getConfiguration());
        updateLayoutVisibility(getResources().getConfiguration());
        pagerAdapter = new ArticlePagerAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        // ViewPager2 holds its pages in an internal RecyclerView as its first child, and
        // disableRecycle and clearRecycleDisabled pin and unpin view holders through it.
        pagerRecyclerView = (RecyclerView) binding.viewPager.getChildAt(0);
        inputWatcher = new ListenTextWatcher(this, 3);
        // The guard keeps the watcher from being registered twice, in line with watcherAttached.
        if (!watcherAttached) {
            binding.searchInput.addTextChangedListener(inputWatcher);
            watcherAttached = true;
        }
        binding.searchInput.setOnKeyListener(new KeyHandler(this, 6));
        updateModeTabs();
        WindowInsetsHelper.attachImeListener(this, new ArticleListenWordPlayerListener(this));
        // Each click listener gets a distinct selector, 0 to 17, that picks which action it runs.
        binding.headerLayout.setOnClickListener(new ArticleListenWordClickListener(this, 15));
        binding.toolbarLayout.setOnClickListener(new ArticleListenWordClickListener(this, 16));
        binding.collectButton.setOnClickListener(new ArticleListenWordClickListener(this, 17));
        binding.buyButton.setOnClickListener(new ArticleListenWordClickListener(this, 0));
        binding.downloadButton.setOnClickListener(new ArticleListenWordClickListener(this, 1));
        binding.playButton.setOnClickListener(new ArticleListenWordClickListener(this, 2));
        binding.shareImage.setOnClickListener(new ArticleListenWordClickListener(this, 3));
        binding.closeImage.setOnClickListener(new ArticleListenWordClickListener(this, 4));
        binding.toolLayout.setOnClickListener(new ArticleListenWordClickListener(this, 5));
        binding.priceLayout.setOnClickListener(new ArticleListenWordClickListener(this, 6));
        binding.actionButton.setOnClickListener(new ArticleListenWordClickListener(this, 7));
        binding.actionBarLayout.setOnClickListener(new ArticleListenWordClickListener(this, 8));
        binding.bannerLayout.setOnClickListener(new ArticleListenWordClickListener(this, 9));
        binding.menuLayout.setOnClickListener(new ArticleListenWordClickListener(this, 10));
        binding.moreButton.setOnClickListener(new ArticleListenWordClickListener(this, 11));
        binding.likeButton.setOnClickListener(new ArticleListenWordClickListener(this, 12));
        binding.coverImage.setOnClickListener(new ArticleListenWordClickListener(this, 13));
        binding.backImage.setOnClickListener(new ArticleListenWordClickListener(this, 14));
        // Loads page 1; everything that depends on the word list waits for onPageLoaded.
        requestWords();
    }

    /**
     * Stops audio and cancels every pending runnable before the views go away, so none of them
     * runs against a torn-down screen.
     */
    @Override
    public final void onBeforeDestroy() {
        stopPlayback();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        clearRecycleDisabled();
        binding.searchInput.removeCallbacks(autoNextTask);
        binding.searchInput.removeCallbacks(focusInputTask);
        binding.searchInput.removeCallbacks(focusRetryTask);
        binding.searchInput.removeCallbacks(scrollTask);
        binding.playerView.onPause();
        binding.playerView.resetPlayer();
        pageScheduled = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        pageTask = null;
        // The recorded-voice folder is deleted only when the engine reports a non-blank last
        // recording path, and that path is read after recycle.
        SkEgnManager.getInstance(activity).recycle();
        if (!StringUtil2.isBlank(SkEgnManager.getInstance(activity).getLastRecordPath())) {
            FileUtils.deleteQuietly(FileUtils.getVoicePath(activity) + "voice/");
        }
    }

    /**
     * True only while the binding exists and the activity is neither finishing nor destroyed; the
     * focus paths check it before touching views.
     */
    public final boolean isActive() {
        return binding != null && !isFinishing() && !isDestroyed();
    }

    /**
     * Holders that are no longer attached are skipped, but the set is cleared in every case, so no
     * stale positions carry over to a new first page.
     */
    public final void clearRecycleDisabled() {
        if (pagerRecyclerView != null && !recycleDisabledPositions.isEmpty()) {
            for (Integer pos : recycleDisabledPositions) {
                if (pos == null) continue;
                RecyclerView.ViewHolder holder = pagerRecyclerView.findViewHolderForAdapterPosition(pos);
                if (holder != null) holder.setIsRecyclable(true);
            }
        }
        recycleDisabledPositions.clear();
    }

    /**
     * A second call while loading is ignored. The request carries the current page, the chapter id
     * and category 0, and the result arrives in onPageLoaded or onRequestFailed.
     */
    public final void requestWords() {
        if (loading) return;
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("book_chapter_id", chapterId);
        params.put("words_cat_id", 0);
        presenter.requestWords(params);
    }

    /**
     * May return null when no adapter exists yet or the adapter has no fragment for that position.
     */
    public final ArticleListenWordFragment getFragment(int position) {
        return pagerAdapter != null ? pagerAdapter.getFragment(position) : null;
    }

    /**
     * Page 1 rebuilds everything, while later pages only append. For example, with 20 words held
     * and page 2 returning 20 more, insertStart is 20 and appendRange(20, 20) is called.
     */
    @Override
    public final void onPageLoaded(final ListPageDataBean dataBean) {
        loading = false;
        if (page == 1) {
            pageScheduled = false;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            pageTask = null;
            currentIndex = 0;
            // A fresh handler and pageTask replace the ones just cancelled, so no task from an
            // earlier load survives.
            handler = new Handler(Looper.getMainLooper());
            pageTask = new ArticleListenWordTaskRunnable(this, 2);
            binding.descriptionText.setText(TimeUtils.formatHms(0));
            binding.subtitleText.setText(TimeUtils.formatHms(0));
            clearRecycleDisabled();
            words.clear();
        }
        if (dataBean != null) {
            // hasMore is true while pages remain; for example, last_page 3 on page 2 gives true,
            // and on page 3 gives false.
            hasMore = dataBean.getLast_page() > page;
            total = dataBean.getTotal();
            if (!StringUtil2.isListEmpty(dataBean.getData())) {
                final int insertStart = words.size();
                words.addAll(dataBean.getData());
                if (page == 1) {
                    pagerAdapter.submitCount(words.size());
                    // Pins the first page's holder, but only if it is already laid out; if it is
                    // not, disableRecycle does nothing and records nothing.
                    disableRecycle(0);
                } else {
                    pagerAdapter.appendRange(insertStart, dataBean.getData().size());
                }
            } else if (page == 1) {
                // An empty first page still resets the adapter count to 0 so old pages disappear.
                pagerAdapter.submitCount(0);
            }
            if (page == 1) {
                // currentIndex was reset to 0 above, so this reads "1/total".
                binding.countView.setText((currentIndex + 1) + "/" + total);
                if (currentIndex >= 0 && currentIndex < words.size()) {
                    updateCollectIcon(words.get(currentIndex).getWords_collect_status());
                    updateStudyLogIcon(words.get(currentIndex).getWords_study_log_status());
                }
                if (!pageScheduled) {
                    pageScheduled = true;
                    // The first word's voice and input focus follow only a first-page load.
                    handler.post(pageTask);
                }
                playWordVoice();
                focusInput();
            }
        }
        // Runs even when dataBean is null, so the empty view reflects whatever words already
        // holds.
        if (!StringUtil2.isListEmpty(words)) {
            binding.viewPager.setVisibility(View.VISIBLE);
            binding.commentBar.emptyView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        } else {
            binding.viewPager.setVisibility(View.GONE);
            binding.commentBar.emptyView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
        ProgressHelper.dismiss();
        ProgressHelper.dismiss();
    }

    @Override
    public final void onRequestFailed(String error) {
        loading = false;
        // Rolls back the page number so a retry asks for the same page again; page 1 never drops
        // to 0.
        if (page > 1) page = page - 1;
        ProgressHelper.dismiss();
        ToastUtils.show(error);
    }

    public final void applyHorizontalMargins(Configuration config) {
        // One dimension chosen by orientation is used for both the left and right margins of
        // contentLayout, whose layout params must be MarginLayoutParams.
        int rightMargin = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(2131165348)
                : getResources().getDimensionPixelSize(2131165389);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.contentLayout.getLayoutParams();
        layoutParams.leftMargin = rightMargin;
        layoutParams.rightMargin = rightMargin;
        binding.contentLayout.setLayoutParams(layoutParams);
    }

    public final void applyPadding(Configuration config) {
        // Portrait removes the side padding; top and bottom padding are kept as they are.
        int sideMargin = config.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(2131165637)
                : 0;
        binding.detailLayout.setPadding(sideMargin, binding.detailLayout.getPaddingTop(), sideMargin, binding.detailLayout.getPaddingBottom());
    }

    public final void updateLayoutVisibility(Configuration config) {
        // Landscape shows chapterLayout and hides the comment, like and count views, and portrait
        // does the reverse.
        boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        binding.chapterLayout.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        binding.commentLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        binding.likeLayout.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        binding.countView.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Skips the layout work when the binding is not yet available.
        if (binding == null) return;
        applyHorizontalMargins(config);
        applyPadding(config);
        updateLayoutVisibility(config);
    }

    @Override
    public final void onDestroy() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        clearRecycleDisabled();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        hideKeyboard2();
        // The manager is passed 1 on pause and 0 on resume.
        NorlaLioManager.getInstance().onVisibilityChanged(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }

    /**
     * Does nothing when the position is already pinned or its holder is not laid out, so the set
     * only ever holds positions that were really changed.
     */
    public final void disableRecycle(int position) {
        if (pagerRecyclerView == null || recycleDisabledPositions.contains(position)) return;
        RecyclerView.ViewHolder holder = pagerRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            holder.setIsRecyclable(false);
            recycleDisabledPositions.add(position);
        }
    }

    /**
     * Direction 0 moves to the previous word and any other value to the next. The current
     * fragment's gif is hidden and stopped, and auto-next and playback are cancelled before the
     * page changes, so nothing from the old word carries over.
     */
    public static void moveToNeighbor(ArticleListenWordActivity activity, int direction) {
        ArticleListenWordFragment fragment = activity.getFragment(activity.currentIndex);
        if (fragment != null) {
            if (fragment.binding != null) {
                fragment.binding.gifImage.setAlpha(0f);
            }
            if (fragment.gifDrawable != null && fragment.gifDrawable.isRunning()) {
                fragment.gifDrawable.stop();
            }
        }
        activity.binding.searchInput.removeCallbacks(activity.autoNextTask);
        activity.stopPlayback();
        if (StringUtil2.isListEmpty(activity.words)) return;
        if (direction == 0) {
            // At the first word, going back only clamps currentIndex to 0; at the last word, going
            // forward does nothing.
            if (activity.currentIndex <= 0) {
                activity.currentIndex = 0;
                return;
            }
            activity.binding.viewPager.setCurrentItem(activity.currentIndex - 1, false);
        } else {
            if (activity.currentIndex >= activity.words.size() - 1) return;
            // The page change is not smoothly animated; currentIndex itself is not changed in this
            // method.
            activity.binding.viewPager.setCurrentItem(activity.currentIndex + 1, false);
        }
    }

    /**
     * State 0 starts both the fragment's animation and the header speaker animation; any other
     * state rewinds both to frame 0 and stops them.
     */
    public final void playAnimation(int index, int state) {
        ArticleListenWordFragment fragment = getFragment(index);
        if (fragment != null && fragment.playingAnimation != null) {
            if (state == 0) {
                fragment.playingAnimation.start();
            } else {
                fragment.playingAnimation.selectDrawable(0);
                fragment.playingAnimation.stop();
            }
        }
        if (speakerAnimation != null) {
            if (state == 0) {
                speakerAnimation.start();
            } else {
                speakerAnimation.selectDrawable(0);
                speakerAnimation.stop();
            }
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Enter while the input has focus submits on ACTION_DOWN and consumes both down and up, so
        // the key never reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (binding.searchInput.isFocused()) {
                ArticleListenWordFragment fragment = getFragment(currentIndex);
                if (fragment != null && event.getAction() == KeyEvent.ACTION_DOWN) fragment.submitAnswers();
                return true;
            }
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_TAB) {
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            ArticleListenWordFragment fragment = getFragment(currentIndex);
            if (fragment != null) fragment.moveToWord(0);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            ArticleListenWordFragment fragment = getFragment(currentIndex);
            if (fragment != null) fragment.moveToWord(1);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    public final void updateModeTabs() {
        // Type 0 selects collectButton and buyButton, type 1 selects downloadButton and
        // playButton, and any other value selects none of them.
        binding.collectButton.setSelected(practiceType == 0);
        binding.buyButton.setSelected(practiceType == 0);
        binding.downloadButton.setSelected(practiceType == 1);
        binding.playButton.setSelected(practiceType == 1);
        binding.actionButton.setVisibility(practiceType != 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Plays the current word, preferring the US voice when wordPlayType is 1 and the EN voice
     * otherwise, and falls back to the other if the preferred one is blank. When both are blank,
     * or currentIndex is out of range, it only stops playback.
     */
    public final void playWordVoice() {
        if (player != null && currentIndex >= 0 && currentIndex < words.size()) {
            int playType = SettingsStore.getInt("wordPlayType", 0);
            WordBean item = words.get(currentIndex);
            String url = playType == 1 ? item.getWordVoiceUs() : item.getWordVoiceEn();
            if (StringUtil2.isBlank(url)) {
                url = playType == 1 ? words.get(currentIndex).getWordVoiceEn() : words.get(currentIndex).getWordVoiceUs();
            }
            if (StringUtil2.isBlank(url)) {
                stopPlayback();
                return;
            }
            // The previous playback is stopped before playingIndex changes, so its animation
            // resets on the old index.
            stopPlayback();
            playingIndex = currentIndex;
            player.setAudioPlayoutVolume(100);
            player.setAutoPlay(true);
            // A non-zero return from startVodPlay counts as failure and resets the playback state.
            if (player.startVodPlay(StringUtil2.toCloudUrl(url)) != 0) {
                stopPlayback();
            }
        } else {
            stopPlayback();
        }
    }

    public final void updateCollectIcon(int status) {
        binding.backImage.setImageResource(status == 1 ? 2131231386 : 2131231385);
    }

    public final void updateStudyLogIcon(int status) {
        // Status 0 selects moreButton, status 1 selects likeButton, and any other status deselects
        // both.
        binding.moreButton.setSelected(status == 0);
        binding.likeButton.setSelected(status == 1);
    }

    /**
     * Acts only in typing mode when the current word is not yet answered correctly, or when
     * currentIndex is out of range. Focus is requested at once and focusInputTask is posted after
     * 150 ms; the earlier post is removed first, so repeated calls leave one pending task.
     */
    public final void focusInput() {
        if (isActive() && practiceType == 0) {
            if (!StringUtil2.isListEmpty(words) && (currentIndex < 0 || currentIndex >= words.size() || !words.get(currentIndex).isInputCorrect())) {
                binding.searchInput.setFocusableInTouchMode(true);
                binding.searchInput.requestFocus();
                binding.searchInput.removeCallbacks(focusInputTask);
                binding.searchInput.postDelayed(focusInputTask, 150);
            }
        }
    }

    /**
     * The animation is reset with playingIndex before that index is cleared to -1, and the reverse
     * order would lose the index.
     */
    public final void stopPlayback() {
        if (player != null) player.stopPlay(false);
        playAnimation(playingIndex, 1);
        playingIndex = -1;
    }

    /**
     * Stores the new type, broadcasts it together with showChinese, refreshes the tabs and updates
     * the current fragment. Type 1 then hides the keyboard, and any other type calls focusInput.
     */
    public static void changePracticeType(ArticleListenWordActivity activity, int type) {
        SettingsStore.putValue("practiceType", type);
        EventBus.getDefault().post(new ListenModelEvent(type, activity.showChinese));
        activity.updateModeTabs();
        ArticleListenWordFragment fragment = activity.getFragment(activity.currentIndex);
        if (fragment != null) {
            fragment.practiceType = type;
            if (type == 1) fragment.binding.gifImage.setAlpha(0f);
            fragment.stopPlayback();
        }
        if (type == 1) {
            activity.hideKeyboard2();
        } else {
            activity.focusInput();
        }
    }

    public static void shareArticle(ArticleListenWordActivity activity) {
        // With no chapter id the share is refused and a toast is shown; a blank chapterName is
        // replaced by a string resource before sharing.
        if (activity.chapterId == 0) {
            ToastUtils.show("无法分享，未获取到分享内容");
            return;
        }
        if (StringUtil2.isBlank(activity.chapterName)) {
            activity.chapterName = activity.getString(2131886127);
        }
        // The mini-program path carries the chapter id and the user's invite code.
        String path = "subpkg-articles/learn/learn?module=听&style=0&book_chapter_id=" + activity.chapterId + "&invite_code=" + UserSession.getInviteCode();
        String webUrl = "https://web.reader.example/pc_share?invite_code=" + UserSession.getInviteCode();
        WeChatShareHelper.shareMiniProgramWithThumbnail(
                activity.activity,
                1,
                activity.chapterName,
                activity.getString(2131886127),
                webUrl,
                path,
                activity.chapterImage);
    }

    public static void showSettingsDialog(ArticleListenWordActivity activity) {
        // The dialog closes on back but not on an outside touch, moves above the keyboard, has no
        // shadow and is kept when dismissed.
        ListenTextSetDialog dialog = new ListenTextSetDialog(activity.activity, 1);
        dialog.setListenTextSetClickListener(new ArticleListenWordPlayerListener(activity));
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.dismissOnBackPressed = Boolean.TRUE;
        popupConfig.dismissOnTouchOutside = Boolean.FALSE;
        popupConfig.moveUpToKeyboard = true;
        popupConfig.hasShadowBg = Boolean.FALSE;
        popupConfig.destroyOnDismiss = false;
        dialog.popupConfig = popupConfig;
        dialog.show();
    }

    /**
     * Dispatches on the event id, and each id triggers a single action on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ListenPlayEvent(ListenPlayEvent event) {
        if (event == null) return;
        final ArrayList<WordBean> data = words;
        // Ids -100 and -500 carry the current input text
        if (event.getId() == -100 || event.getId() == -500) {
            // The watcher is detached before setText, so the programmatic text change is not
            // reported to it; this method does not re-add it.
            if (watcherAttached && inputWatcher != null) {
                binding.searchInput.removeTextChangedListener(inputWatcher);
                watcherAttached = false;
            }
            String input = !StringUtil2.isBlank(event.getInputData()) ? event.getInputData() : "";
            binding.searchInput.setText(input);
            // Places the cursor after the new text.
            binding.searchInput.setSelection(binding.searchInput.getText().length());
            inputOver = event.isInputOver();
            correct = event.isCorrect();
            // -500 applies the same conditions as focusInput but posts focusRetryTask instead of
            // focusInputTask.
            if (event.getId() == -500) {
                if (isActive() && practiceType == 0 && !StringUtil2.isListEmpty(data)) {
                    if (currentIndex < 0 || currentIndex >= data.size() || !data.get(currentIndex).isInputCorrect()) {
                        binding.searchInput.setFocusableInTouchMode(true);
                        binding.searchInput.requestFocus();
                        binding.searchInput.removeCallbacks(focusRetryTask);
                        binding.searchInput.postDelayed(focusRetryTask, 150);
                    }
                }
            } else {
                focusInput();
            }
            // Any pending scrollTask is replaced, so only one runs, 50 ms after the latest text
            // update.
            binding.searchInput.removeCallbacks(scrollTask);
            binding.searchInput.postDelayed(scrollTask, 50);
        } else if (event.getId() == -300) {
            focusInput();
        } else if (event.getId() == -400) {
            stopPlayback();
        } else if (event.getId() == -600) {
            updateCollectIcon(event.getIsCollect());
        } else if (event.getId() == -700) {
            updateStudyLogIcon(event.getIsCollect());
        } else if (!StringUtil2.isListEmpty(data) && currentIndex < data.size()) {
            if (event.getId() == -200) {
                // -200 marks the current word as answered correctly. With listenAutoNext at 0 the
                // next word follows after 500 ms; otherwise the keyboard is hidden.
                data.get(currentIndex).setInputCorrect(true);
                if (SettingsStore.getInt("listenAutoNext", 0) == 0) {
                    binding.searchInput.postDelayed(autoNextTask, 500);
                } else {
                    hideKeyboard2();
                }
            } else {
                // Any other id replays the current word's voice.
                playWordVoice();
            }
        }
    }

    public final void hideKeyboard2() {
        // Hides the keyboard using searchInput's window token; a null manager is skipped.
        final InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(binding.searchInput.getWindowToken(), 0);
        }
    }
}
