/*
 * Lists the words of one book chapter page by page in an expandable RecyclerView and plays a
 * word's pronunciation through a VOD player. onAttach reads the chapter and book ids, initView
 * builds the list, adapter, refresh and load-more listeners and the player, and onLazyLoad asks
 * the presenter for the current page. Results come back through onWordsLoaded or onWordsFailed,
 * and both end in refreshEmptyState. ArticleWordListListener instances receive the list clicks,
 * the refresh and load-more gestures and the player events. Word study-status events update
 * matching rows in place, and playback stops when the fragment is hidden, paused or about to be
 * destroyed.
 */
package com.tellario.vision.ui.article.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.ListPageDataBean;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.event.WordEvent;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import app.word.adapter.WordExpandAdapter;
import app.share2.AdapterUpdates;
import app.share2.FocusAwareVodPlayer;
import app.share2.ScrollIntentTouchListener;
import app.share2.ViewPagerTouchUtil;
import app.share2.VodConfigFactory;
import contract.ListenWordView;
import databinding.WordListBinding;
import org.greenrobot.eventbus.Subscribe;
import app.norlalio.NorlaLioManager;
import include.EmptyStateBinding;
import mvp.BasePresenter;
import progress.ProgressHelper;
import app.article.reading.WordListRequester;
import app.ui.adapter.ClickDispatcher;
import app.util.SettingsStore;
import app.util.StringUtil2;

public class ArticleWordListFragment extends BaseFragment<WordListRequester, WordListBinding> implements ListenWordView {
    /**
     * Created in initVodPlayer and set to null in onBeforeDestroy; playWordVoice does nothing once
     * it is null.
     */
    public FocusAwareVodPlayer vodPlayer;

    public LinearLayoutManager layoutManager;

    public WordExpandAdapter adapter;

    public ObjectAnimator animator;

    /**
     * From the "itemId" argument; requestWords sends it as "book_chapter_id".
     */
    public int itemId ;

    public int bookId ;
    /**
     * The page sent with each request, starting at 1; onWordsLoaded compares it with last_page,
     * and onWordsFailed steps it back when it is above 1.
     */
    public int page = 1;
    public int playPosition = 0;

    /**
     * The same list is handed to the adapter, so it is updated in place, and every update must be
     * followed by an adapter notification.
     */
    public final ArrayList<WordBean> words = new ArrayList<>();

    /**
     * Cleared on every playWordVoice call and filled with at most one URL; playPosition indexes
     * into it and is reset to 0 before each play.
     */
    public final ArrayList<String> playQueue = new ArrayList<>();
    /**
     * The row position last passed to playWordVoice, set even when that word has no voice URL; -1
     * means none yet.
     */
    public int playingIndex=-1;
    public boolean hasMore=false;

    /**
     * The bottom padding last applied to the list; starting at -1 guarantees that the first
     * response applies its padding.
     */
    public int listPaddingBottom=-1;

    @Override
    public final BasePresenter createPresenter() {
        return new WordListRequester();
    }


    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Each required child is looked up in turn, and id is set to that child's id just before
        // the lookup. If any lookup returns null, the nested checks fall through and the exception
        // names the last id set. For example, a missing refresh layout leaves id at the refresh
        // layout's id. The five text views are checked only for presence and are not kept in the
        // binding.
        View view = inflater.inflate(2131492969, container, false);
        LinearLayout root = (LinearLayout) view;
        int id = 2131296867;
        ShapeTextView addButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131296867);
        if (addButton != null) {
            id = 2131296988;
            View emptyView = ViewBindings.findChildViewById(view, 2131296988);
            if (emptyView != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
                id = 2131297415;
                RecyclerView wordList = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
                if (wordList != null) {
                    id = 2131297420;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, 2131297420);
                    if (refreshLayout != null) {
                        id = 2131298319;
                        if ((TextView) ViewBindings.findChildViewById(view, 2131298319) != null) {
                            id = 2131298320;
                            if ((TextView) ViewBindings.findChildViewById(view, 2131298320) != null) {
                                id = 2131298321;
                                if ((TextView) ViewBindings.findChildViewById(view, 2131298321) != null) {
                                    id = 2131298322;
                                    if ((TextView) ViewBindings.findChildViewById(view, 2131298322) != null) {
                                        id = 2131298323;
                                        if ((TextView) ViewBindings.findChildViewById(view, 2131298323) != null) {
                                            return new WordListBinding(root, root, addButton, emptyState, wordList, refreshLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {

        // Applies the current orientation now, because onConfigurationChanged only covers later
        // changes.
        updateListPadding(getResources().getConfiguration());

        layoutManager = new LinearLayoutManager(context);
        // With no item animator, the notifyItemChanged call in onWordEvent redraws a row without a
        // change animation.
        binding.wordList.setItemAnimator(null);
        binding.wordList.setLayoutManager(layoutManager);
        adapter = new WordExpandAdapter(context, words);
        // This has to come before setAdapter: RecyclerView throws if stable ids are changed while
        // the adapter already has observers.
        adapter.setHasStableIds(true);
        binding.wordList.setAdapter(adapter);
        // Touches the helper's static state before the listener is attached
        Set trackedViews = ViewPagerTouchUtil.pagersWithLockedInput;
        ScrollIntentTouchListener touchListener = new ScrollIntentTouchListener();
        touchListener.touchSlop = -1;
        binding.wordList.setOnTouchListener(touchListener);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_color_e4e4e4));
        binding.wordList.addItemDecoration(dividerDecoration);
        // Each role gets its own ArticleWordListListener, and all of them hold this fragment: item
        // clicks, expand clicks, refresh, load more, and player events in initVodPlayer.
        adapter.listener = new ArticleWordListListener(this);
        adapter.onExpandChildClickListener = new ArticleWordListListener(this);

        binding.addButton.setOnClickListener(new ClickDispatcher(this, 26));

        binding.refreshLayout.setOnRefreshListener(new ArticleWordListListener(this));

        binding.refreshLayout.setOnLoadMoreListener(new ArticleWordListListener(this));
        initVodPlayer();

    }

    // 文章听单词不可见时停止播放
    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopPlayback();
        }
    }

    @Override
    public final void onBeforeDestroy() {
        stopPlayback();
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer = null;
        }
    }

    @Override
    public final void onLazyLoad() {
        // Both result callbacks end in refreshEmptyState, which dismisses the progress dialog and
        // stops the refresh animations.
        showLoading();
        requestWords();
    }

    /**
     * The result arrives later, through onWordsLoaded or onWordsFailed; words_cat_id is always
     * sent as 0.
     */
    public final void requestWords(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("book_chapter_id", itemId);
        params.put("words_cat_id", 0);
        presenter.requestWords(params);
    }

    /**
     * A non-empty list shows the list and the add button, and an empty one shows the empty state
     * and hides the button. Either way, the refresh and load-more animations are finished and the
     * progress is dismissed.
     */
    public final void refreshEmptyState(){
        if (!StringUtil2.isListEmpty(words)){
            binding.wordList.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyState.stateLayout).setVisibility(View.GONE);
            binding.addButton.setVisibility(View.VISIBLE);
        }else {
            binding.wordList.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyState.stateLayout).setVisibility(View.VISIBLE);
            binding.addButton.setVisibility(View.GONE);
        }
        binding.refreshLayout.finishRefresh();// 停止刷新动画
        binding.refreshLayout.finishLoadMore(); // 停止加载更多动画
        ProgressHelper.dismiss();
    }

    /**
     * The floating player is paused before any other check, so this also happens when position is
     * -1 or vodPlayer is null. playingIndex is set and the queue cleared before the voice check.
     * For example, with wordPlayType 0 and an empty English voice URL, the queue stays empty,
     * nothing plays, and playingIndex still holds the position.
     */
    public static void playWordVoice(ArticleWordListFragment fragment, int position){

        // Pause globally when floating window plays to avoid dual audio
        NorlaLioManager norlaLio = NorlaLioManager.getInstance();
        TXVodPlayer floatVodPlayer = norlaLio.player;
        // If the floating player exists, its live playing state decides; if it does not, the
        // stored wasPlaying flag decides.
        if (floatVodPlayer != null ? floatVodPlayer.isPlaying() : norlaLio.wasPlaying) {
            NorlaLioManager.getInstance().pausePlayback();
        }

        if (position==-1){
            return;
        }
        if (fragment.vodPlayer ==null){
            return;
        }
        fragment.playingIndex=position;
        fragment.playQueue.clear();

        // A stored wordPlayType of 1 picks the US pronunciation; any other value, including the
        // default 0, picks the English one.
        if (SettingsStore.getInt( "wordPlayType",0)==1){

                String wordVoiceUs = fragment.words.get(position).getWordVoiceUs();
                if (wordVoiceUs==null || wordVoiceUs.isEmpty()){
                    return;
                }
               fragment.playQueue.add(StringUtil2.toCloudUrl(fragment.words.get(position).getWordVoiceUs()));

        }else{
                String wordVoiceEn = fragment.words.get(position).getWordVoiceEn();
                if (wordVoiceEn==null || wordVoiceEn.isEmpty()){
                    return;
                }
                fragment.playQueue.add(StringUtil2.toCloudUrl(fragment.words.get(position).getWordVoiceEn()));
        }
        fragment.playPosition=0;

        // Because initVodPlayer turns autoplay off, startVodPlay on its own would not start the
        // sound, so resume follows it.
        fragment.vodPlayer.startVodPlay(fragment.playQueue.get(0));  // 开始播放
        fragment.vodPlayer.resume();
    }

    /**
     * Safe to call repeatedly: a null player or null animator is skipped, and the animator field
     * is cleared after it is cancelled.
     */
    public final void stopPlayback(){
        if (vodPlayer !=null){
            vodPlayer.stopPlay(false);
        }
        if (animator!=null){
            animator.cancel();
            animator=null;
        }

    }

    /**
     * The player is built without a video view, which is enough for voice-only playback, and takes
     * its config from VodConfigFactory.
     */
    private void initVodPlayer(){
        vodPlayer=new FocusAwareVodPlayer(context, null);
        vodPlayer.setAutoPlay(false);
        TXVodPlayConfig config = VodConfigFactory.createVodConfig();
        vodPlayer.setConfig(config);

        vodPlayer.setVodListener(new ArticleWordListListener(this));
    }


    /**
     * Pads only the container's left and right sides: dp_30 in landscape, 0 in portrait.
     */
    public final void updateListPadding(Configuration newConfig) {
        int horizontalPadding = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? getResources().getDimensionPixelSize(R.dimen.dp_30) : 0;
        binding.container.setPadding(
                horizontalPadding,
                binding.container.getPaddingTop(),
                horizontalPadding,
                binding.container.getPaddingBottom()
        );
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if(getArguments()!=null){
            // Missing keys read as 0, so without arguments the request asks for chapter 0.
            itemId =getArguments().getInt("itemId");
            bookId =getArguments().getInt("bookId");
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Configuration changes can happen before onViewCreated, binding may be null
        if (binding != null) {
            updateListPadding(newConfig);
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordEvent(WordEvent event) {
        if (event != null) {
            if (!StringUtil2.isListEmpty(words)) {
                for (int i = 0; i < words.size(); i++) {
                    if (event.getId() == words.get(i).getNew_words_id()) {
                        words.get(i).setWords_study_log_status(event.getStatus());
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }

        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        stopPlayback();
    }

    @Override
    public final void onWordsLoaded(ListPageDataBean response) {
        if (response!=null){
            // Worked example: with page 2 and last_page 3, hasMore is true, load more stays on and
            // the bottom padding is 0. With page 3 and last_page 3, load more is disabled and
            // dp_100 of bottom padding is added.
            hasMore = response.getLast_page() > page;
            binding.refreshLayout.setEnableLoadMore(hasMore); // 是否启用上拉加载    true:启用加载更多；false:禁用加载更多
            int targetPadding = hasMore ? 0 : (int) (context.getResources().getDimension(R.dimen.dp_100));
            // The padding is applied only when it changes from the value last stored.
            if (listPaddingBottom != targetPadding) {
                binding.wordList.setPadding(0,0,0,targetPadding);
                listPaddingBottom = targetPadding;
            }
            AdapterUpdates.updateItems(adapter, words, response.getData(), page);
        }
             // This runs even for a null response, so the refresh animations and progress still
             // end.
             refreshEmptyState();

    }

    @Override
    public final void onWordsFailed(String s) {
        showToast(s);
        // Example: a failure while on page 3 leaves page at 2; page 1 is never lowered.
        if (page>1){
            page--;
        }
        refreshEmptyState();
    }

}
