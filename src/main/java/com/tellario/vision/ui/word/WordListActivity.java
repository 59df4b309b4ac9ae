/*
 * Shows the words of one category, with tabs for its sub-categories, four study-status filter
 * buttons, a sort index and per-word audio playback. initView reads the intent extras, wires the
 * list, listeners and a VOD player, then requests the classify list. Both requests run on a
 * background scheduler, are observed on the main thread and hand their results to presenter
 * consumers, so loadWordList reads fourCatId, studyLogStatus and sortIndex at call time. playWord
 * fills voiceUrls for one word and starts its first URL. WordEvent bus events either reload the
 * list or update one word's collect status.
 */
package com.tellario.vision.ui.word;

import app.norlalio.NorlaLioManager;

import app.util.SettingsStore;

import app.util.StringUtil2;

import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.article.dialog.DelegatingCallback;

import app.bus.EventHub;
import org.greenrobot.eventbus.Subscribe;

import progress.ProgressHelper;

import app.rx.RxBuffers;
import app.rx.RxScheduler;
import app.rx.RxSource;
import app.rx.android.MainSchedulers;
import app.rx.android.MainThreadScheduler;
import app.rx.observers.ConsumerObserver;
import app.rx.operators.ObserveOnSource;
import app.rx.operators.OperatorSource;
import app.rx.schedulers.BackgroundSchedulers;
import app.rx.util.RxHelper;

import app.share2.FocusAwareVodPlayer;
import app.share2.VodConfigFactory;

import toast.ToastHelper;

import app.ui.binding.RefreshTabBinding;

import app.widget.SpaceItemDecoration;

import contract.WordListView;
import app.word.WordListPresenter;
import app.word.WordListResultConsumer;

import app.word.adapter.WordSwipeAdapter;

import api.facade.ApiService;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.databean.WordsListBean;
import com.tellario.vision.event.WordEvent;
import com.tellario.vision.ui.article.fragment.ParamsMap;
import com.tencent.rtmp.TXVodPlayer;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class WordListActivity extends BaseActivity<WordListPresenter, RefreshTabBinding> 
        implements WordListView {

    public static final int DEFAULT_STATE = 0;

    public final ArrayList<WordBean> items = new ArrayList<>();
    public int type;
    /**
     * Sent as "three_cat_id" by loadClassifyList; when the intent has no "bookId" extra, initView
     * falls back to the stored "wordBookId" setting.
     */
    public int bookId; // 3级分类id
    public final String[] sortOptions = {"默认排序", "字母正序", "字母倒序"};
    public final String[] coverOptions = {"无遮盖", "遮盖单词", "遮盖翻译"};

    public LinearLayoutManager layoutManager;
    public WordSwipeAdapter adapter;
    /**
     * Sent as the "sort" parameter of loadWordList, so set it before calling that method.
     */
    public int sortIndex = 0; // 排序分类
    public int coverIndex = 0; // 遮盖分类
    /**
     * Backs the adapter directly (it is passed to WordSwipeAdapter in initView), so any change
     * here must be followed by an adapter notify call to show on screen.
     */
    public final ArrayList<WordBean> words = new ArrayList<>();
    /**
     * Audio queue for the selected word: index 0 is the whole word, and any later entries are its
     * syllable recordings in order.
     */
    public final ArrayList<String> voiceUrls = new ArrayList<>();
    public FocusAwareVodPlayer player;
    public ObjectAnimator rotateAnimator;
    /**
     * Stays -1 until playWord accepts a valid position.
     */
    public int selectedPosition = -1; // 当前播放的单词位置
    public int voicePosition = 0;
    /**
     * Values 0 to 3 each select one of the four filter buttons in updateStatusTabs; sent as
     * "study_log_status".
     */
    public int studyLogStatus = 0;
    /**
     * Sent as "four_cat_id" by loadWordList.
     */
    public int fourCatId = 0; // 4级分类ID
    /**
     * onWordEvent clears this before reloading the list.
     */
    public boolean shouldReload = true;
    /** 4级分类列表 (the tabs), filled by the classify-list result. */
    public final ArrayList<WordClassifyBean> categoryList = new ArrayList<>();
    /** Whether a word list has been shown once (later loads scroll back to the top). */
    public boolean hasLoaded;

    // 依次播放单词读音及其各音节读音
    public static void playWord(WordListActivity activity, int position) {
        ArrayList<String> voiceUrls = activity.voiceUrls;
        ArrayList<WordBean> words = activity.words;
        NorlaLioManager norlaLioManager = NorlaLioManager.getInstance();
        TXVodPlayer norlaLio = norlaLioManager.player;
        // When the other player object exists, its live isPlaying() decides; when it does not, the
        // stored wasPlaying flag decides. Either way it is paused so two audio streams do not
        // overlap.
        if (norlaLio != null ? norlaLio.isPlaying() : norlaLioManager.wasPlaying) {
            NorlaLioManager.getInstance().pausePlayback();
        }
        // A position of -1 or one past the list end does nothing, and selectedPosition keeps its
        // old value.
        if (position != -1 && position < words.size()) {
            activity.selectedPosition = position;
            voiceUrls.clear();
            WordBean word = words.get(position);
            // Setting value 1 picks the US voice and its split list; any other value picks the
            // getWordVoiceEn voice. If the chosen voice is empty, the method returns after
            // selectedPosition has been set and voiceUrls cleared, so nothing plays.
            if (SettingsStore.getInt("wordPlayType", 0) == 1) {
                if (StringUtil2.isEmpty(word.getWordVoiceUs())) {
                    return;
                }
                voiceUrls.add(StringUtil2.resolveUrl(word.getWordVoiceUs()));
                // Syllables are queued only when there are at least two splits; for example, three
                // splits give four URLs (word plus three), while one split gives just the word.
                // Null split entries are skipped.
                if (word.getSyllable_letterSplitDataList() != null
                        && word.getSyllable_letterSplitDataList().size() > 1) {
                    for (int i = 0; i < word.getSyllable_letterSplitDataList().size(); i++) {
                        if (word.getSyllable_letterSplitDataList().get(i) != null) {
                            voiceUrls.add(StringUtil2.resolveUrl(
                                    ((WordSplitBean) word.getSyllable_letterSplitDataList().get(i)).getLetterVoice()));
                        }
                    }
                }
            } else {
                if (StringUtil2.isEmpty(word.getWordVoiceEn())) {
                    return;
                }
                voiceUrls.add(StringUtil2.resolveUrl(word.getWordVoiceEn()));
                if (word.getEn_syllable_letterSplitDataList() != null
                        && word.getEn_syllable_letterSplitDataList().size() > 1) {
                    for (int i = 0; i < word.getEn_syllable_letterSplitDataList().size(); i++) {
                        if (word.getEn_syllable_letterSplitDataList().get(i) != null) {
                            voiceUrls.add(StringUtil2.resolveUrl(
                                    ((WordSplitBean) word.getEn_syllable_letterSplitDataList().get(i)).getLetterVoice()));
                        }
                    }
                }
            }
            // The current clip is stopped before the new queue starts, and voicePosition returns
            // to 0 so it points at the whole-word URL.
            if (activity.player.isPlaying()) {
                activity.player.stopPlay(true);
            }
            activity.voicePosition = 0;
            // voiceUrls always has index 0 here because the word URL was added above. Auto-play is
            // off, which is why resume() follows.
            activity.player.startVodPlay(voiceUrls.get(0));
            activity.player.resume();
        }
    }

    // 更新学习状态按钮的选中状态并重新加载列表
    public static void updateStatusTabs(WordListActivity activity) {
        // Exactly one of the four buttons ends up selected; a progress dialog is shown and then
        // the list is reloaded with the new status.
        activity.binding.chatButton.setSelected(activity.studyLogStatus == 0);
        activity.binding.pageButton.setSelected(activity.studyLogStatus == 1);
        activity.binding.sendButton.setSelected(activity.studyLogStatus == 2);
        activity.binding.followButton.setSelected(activity.studyLogStatus == 3);
        ProgressHelper.show(activity);
        activity.loadWordList();
    }

    @Override
    public final WordListPresenter createPresenter() {
        return new WordListPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return RefreshTabBinding.inflate(getLayoutInflater());
    }

    @Override
    public final boolean isTabsActivity() {
        return true;
    }

    @Override
    public final void initView() {
        // This progress dialog stays up until refreshEmptyState dismisses it.
        ProgressHelper.show(this);
        type = getIntent().getIntExtra("type", 0);
        bookId = getIntent().getIntExtra("bookId", SettingsStore.getInt("wordBookId", 0));
        
        binding.chatButton.setSelected(true);
        // Only pull-to-refresh is enabled; the whole list arrives in one request.
        binding.refreshLayout.setEnableLoadMore(false);

        // 设置底部间距
        int spaceDp = (int) activity.getResources().getDimension(R.dimen.space9);
        // Only the bottom padding from this call survives, because applyOrientation below rewrites
        // left and right and keeps the bottom value.
        binding.list.setPadding(0, 0, 0, spaceDp);

        // 同步初始横竖屏布局
        applyOrientation(getResources().getConfiguration());

        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        binding.list.setItemAnimator(null);
        binding.list.setLayoutManager(layoutManager);
        adapter = new WordSwipeAdapter(this, words);
        binding.list.setAdapter(adapter);
        binding.list.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(R.dimen.space24)));
        adapter.onItemInnerClickListener = new ClickListener(this, 4);
        adapter.actionListener = new ClickListener(this, 6);

        binding.titleView.setLeftViewListener(new ClickListener(this, 7));
        binding.titleView.setRightViewListener(new ClickListener(this, 8));
        binding.tabLayout.setOnTabClickListener(new DelegatingCallback(this, 15));
        binding.countText.setOnClickListener(new WordListClickListener(this, 2));
        binding.headerLayout.setOnClickListener(new WordListClickListener(this, 3));
        binding.chatButton.setOnClickListener(new WordListClickListener(this, 4));
        binding.pageButton.setOnClickListener(new WordListClickListener(this, 5));
        binding.sendButton.setOnClickListener(new WordListClickListener(this, 6));
        binding.followButton.setOnClickListener(new WordListClickListener(this, 0));
        binding.actionButton.setOnClickListener(new WordListClickListener(this, 1));
        binding.refreshLayout.setOnRefreshListener(new ClickListener(this, 0));

        // Auto-play is disabled so playback starts only when playWord calls resume().
        player = new FocusAwareVodPlayer(activity, null);
        player.setAutoPlay(false);
        player.setConfig(VodConfigFactory.createVodConfig());
        player.setVodListener(new ClickListener(this, 5));

        // Classify data is requested first.
        loadClassifyList();
    }

    // 加载分类列表
    public final void loadClassifyList() {
        // The chain subscribes on the background scheduler, observes on the main scheduler with
        // the shared buffer size, and delivers success and failure to presenter consumers 0 and 1.
        // The observer is registered with the presenter so it can be disposed with it.
        AbstractMap map = new ParamsMap();
        map.put("three_cat_id", bookId);
        RxSource<BaseResponse<List<WordClassifyBean>>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiProvider))
                        .getWordClassifyList(map);
        Object view = presenter.view;
        RxScheduler backgroundScheduler = BackgroundSchedulers.BACKGROUND;
        OperatorSource subscribed = RxHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
        MainThreadScheduler mainScheduler = MainSchedulers.MAIN;
        // These checks throw before any subscription if the main scheduler is missing or the
        // buffer size is not positive.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxBuffers.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnSource observed = new ObserveOnSource(subscribed, mainScheduler, bufferSize);
        RxSource withLoading = new OperatorSource(observed, new DelegatingCallback(view, 4), 0);
        ConsumerObserver observer = new ConsumerObserver(
                new WordListResultConsumer(presenter, 0), new WordListResultConsumer(presenter, 1));
        withLoading.subscribe(observer);
        presenter.addDisposable(observer);
    }

    // 加载单词列表
    public final void loadWordList() {
        // Same chain as loadClassifyList, but the results go to presenter consumers 2 and 3. Its
        // parameters come from three fields, so callers set them first.
        AbstractMap map = new ParamsMap();
        map.put("four_cat_id", fourCatId);
        map.put("study_log_status", studyLogStatus);
        map.put("sort", sortIndex);
        RxSource<BaseResponse<WordsListBean>> request =
                ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiProvider))
                        .getWordList(map);
        Object view = presenter.view;
        RxScheduler backgroundScheduler = BackgroundSchedulers.BACKGROUND;
        OperatorSource subscribed = RxHelper.subscribeOn(backgroundScheduler, "scheduler is null", request, backgroundScheduler);
        MainThreadScheduler mainScheduler = MainSchedulers.MAIN;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = RxBuffers.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObserveOnSource observed = new ObserveOnSource(subscribed, mainScheduler, bufferSize);
        RxSource withLoading = new OperatorSource(observed, new DelegatingCallback(view, 4), 0);
        ConsumerObserver observer = new ConsumerObserver(
                new WordListResultConsumer(presenter, 2), new WordListResultConsumer(presenter, 3));
        withLoading.subscribe(observer);
        presenter.addDisposable(observer);
    }

    @Override
    public final void onCollectStatus(String words_collect_status, int statusCode, int position) {
        // The posted event status is based on the word's state before the update: a word at status
        // 1 posts 5, any other value posts 4. The local state then follows statusCode, where 4
        // becomes 1 and anything else becomes 0.
        ProgressHelper.dismiss();
        ToastHelper.show(words_collect_status);
        if (position >= 0 && position < words.size()) {
            EventHub.getInstance().post(new WordEvent(words.get(position).getNew_words_id(), words.get(position).getWords_collect_status() == 1 ? 5 : 4));
            words.get(position).setWords_collect_status(statusCode == 4 ? 1 : 0);
            adapter.notifyItemChanged(position);
        }
    }

    public final void refreshEmptyState() {
        // Whether the list is empty or not, the refresh indicators are finished and the progress
        // dialog is dismissed, so this method closes out each load.
        if(!StringUtil2.isListEmpty(words)) {
            binding.list.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.titleBar.emptyLayout).setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.VISIBLE);
        } else {
            binding.list.setVisibility(View.GONE);
            ((RelativeLayout) binding.titleBar.emptyLayout).setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

    /**
     * 根据当前横竖屏配置更新 padding 和动态部分的显隐。
     */
    public final void applyOrientation(Configuration cfg) {
        // In landscape nameText becomes INVISIBLE and keeps its space; in portrait it is GONE and
        // takes no space.
        boolean isLandscape = cfg.orientation == Configuration.ORIENTATION_LANDSCAPE;

        binding.nameText.setVisibility(isLandscape ? View.INVISIBLE : View.GONE);

        int pad = getResources().getDimensionPixelSize(isLandscape ? R.dimen.space15 : R.dimen.space3);
        // Only the left padding of the tab strip changes; its other sides are kept as they are.
        binding.tabLayout.setPadding(pad, binding.tabLayout.getPaddingTop(), binding.tabLayout.getPaddingRight(), binding.tabLayout.getPaddingBottom());

        pad = getResources().getDimensionPixelSize(isLandscape ? R.dimen.space15 : R.dimen.space3);
        // The row, bottom bar and list get the same value on both sides, and the list gets no side
        // padding at all in portrait.
        binding.rowLayout.setPadding(pad, binding.rowLayout.getPaddingTop(), pad, binding.rowLayout.getPaddingBottom());

        pad = getResources().getDimensionPixelSize(isLandscape ? R.dimen.space14 : R.dimen.space5);
        binding.bottomBar.setPadding(pad, binding.bottomBar.getPaddingTop(), pad, binding.bottomBar.getPaddingBottom());

        pad = isLandscape ? getResources().getDimensionPixelSize(R.dimen.space15) : 0;
        binding.list.setPadding(pad, binding.list.getPaddingTop(), pad, binding.list.getPaddingBottom());

        int margin = getResources().getDimensionPixelSize(isLandscape ? R.dimen.space7 : R.dimen.space13);
        ViewGroup.LayoutParams lp = binding.actionButton.getLayoutParams();
        // Margins apply only when the parent's layout params support them, and setLayoutParams is
        // called only when a value actually changes, which avoids an extra layout pass.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
            if (mlp.leftMargin != margin || mlp.rightMargin != margin) {
                mlp.leftMargin  = margin;
                mlp.rightMargin = margin;
                binding.actionButton.setLayoutParams(mlp);
            }
        }
    }

    /** 监听横竖屏切换，动态调整 padding。 */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity declares it handles, and the layout is
        // adjusted in place.
        applyOrientation(newConfig);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // 通知悬浮播放器：当前页面不可见
        NorlaLioManager.getInstance().onVisibilityChanged(1);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 通知悬浮播放器：当前页面回到前台
        NorlaLioManager.getInstance().onVisibilityChanged(0);
    }

    @Override
    public final void onDestroy() {
        // Playback is stopped and the listener removed before super.onDestroy(), so no player
        // callback reaches a destroyed activity.
        if (player != null) {
            player.stopPlay(true);
            player.setVodListener(null);
        }
        super.onDestroy();
    }

    /**
     * 单词数据变化事件回调（在主线程消费）。
     * 状态 0、1、2 时重新加载列表；状态 4、5 时更新对应单词的收藏状态。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordEvent(WordEvent event) {
        // Events are ignored until at least one word has been loaded.
        if (event == null || StringUtil2.isListEmpty(words)) {
            return;
        }
        switch (event.getStatus()) {
            case 0:
            case 1:
            case 2:
                // 重新加载列表
                shouldReload = false;
                loadWordList();
                break;
            case 4:
            case 5:
                // 更新收藏状态
                for (int i = 0; i < words.size(); i++) {
                    if (event.getId() == words.get(i).getNew_words_id()) {
                        words.get(i).setWords_collect_status(event.getStatus() == 4 ? 1 : 0);
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

}
