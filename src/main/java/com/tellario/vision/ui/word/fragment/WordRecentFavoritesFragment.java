/*
 * Shows the words of one album as a list, with a row of category chips above it, pull-to-refresh,
 * load-more and an edit mode with a selection bar. onLazyLoad sends a category request and a word
 * request through the holder presenter, and the results go to WordRecentFavoritesHandler instances
 * built on that holder. onDataLoaded then switches between the list and the empty state and stops
 * the refresh indicators. The album id comes from the fragment arguments, read in onAttach, and is
 * sent with the page and categoryOneId on every word request. Word events update or remove
 * matching rows in place, without a new request, unless the list is empty.
 */
package com.tellario.vision.ui.word.fragment;

import B3.ResponseMapper;

import app.feedback.FeedBackImageAdapter;

import O4.EmptyLayoutBinding;

import mvp.BasePresenter;

import progress.ProgressHelper;

import W4.e;
import W4.h_2;

import X4.c_2;
import X4.f;

import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordClassifyBean;
import com.tellario.vision.event.WordEvent;

import app.share.ParamMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import app.word.adapter.WordTextAdapter;

import org.greenrobot.eventbus.ThreadMode;

import app.word.listener.WordRecentFavoritesActionListener;
import app.word.listener.WordRecentFavoritesListener;

import r4.WordFavoritesView;

import app.word.WordRecentFavoritesHandler;
import app.word.WordRecentFavoritesHolder;

import app.widget.SpaceItemDecoration;

import org.greenrobot.eventbus.Subscribe;

import app.ui.binding.WordRecentFavoritesBinding;

import api.facade.ApiService;

public class WordRecentFavoritesFragment extends BaseFragment<WordRecentFavoritesHolder, WordRecentFavoritesBinding> implements WordFavoritesView {

    /**
     * Category items for flexAdapter; this same list object is handed to the adapter in initView,
     * so it must be changed in place and followed by an adapter notify.
     */
    public final ArrayList<WordClassifyBean> classifyList = new ArrayList<>();
    public FeedBackImageAdapter flexAdapter;
    /**
     * Word rows for wordAdapter, handed over in initView the same way; onWordEvent and resetList
     * change it in place and notify the adapter themselves.
     */
    public final ArrayList<WordBean> wordList = new ArrayList<>();
    public WordTextAdapter wordAdapter;
    /**
     * Sent as wd_cat_one_id on each word request; it starts at 0, so the request made by
     * onLazyLoad uses 0.
     */
    public int categoryOneId = 0;
    /**
     * Page number sent with each word request; loadWords never changes it, so callers set it, as
     * onWordEvent does by resetting it to 1 before reloading an empty list.
     */
    public int page = 1;
    /**
     * Holds the last value passed to setEditMode, which also copies it into wordAdapter.
     */
    public boolean editMode = false;
    /**
     * Cleared by every setEditMode call.
     */
    public boolean loadingMore = false;
    /**
     * Album filter taken from the arguments; it stays 0 when none were supplied, and with 0
     * onWordEvent accepts events for any album.
     */
    public int albumId = 0;
    public boolean initialized = false;

    /**
     * Stores the album id under "albumId", the key onAttach reads back; a fragment built without
     * these arguments keeps albumId at 0.
     */
    public static WordRecentFavoritesFragment newInstance(int albumId) {
        WordRecentFavoritesFragment fragment = new WordRecentFavoritesFragment();
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onLazyLoad() {
        // Fetch the category list, then the first page of words
        WordRecentFavoritesHolder holder = presenter;
        // The category request is subscribed with handler codes 2 and 3, and its observer is
        // registered with holder.addDisposable; loadWords is started right after without waiting,
        // so the word request goes out with the current categoryOneId and page.
        e<BaseResponse<List<WordClassifyBean>>> source = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.api))
                .getOneCatClassify();
        Object view = holder.view;
        h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", source, ioScheduler);
        f mainScheduler = c_2.b;
        // The scheduler and buffer-size checks throw before anything is subscribed, so a failed
        // check stops onLazyLoad before either request starts.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        e mapped = new g5.h_2(observed, mapper, 0);
        WordRecentFavoritesHandler successHandler = new WordRecentFavoritesHandler(holder, 2);
        WordRecentFavoritesHandler errorHandler = new WordRecentFavoritesHandler(holder, 3);
        e5.c_2 observer = new e5.c_2(successHandler, errorHandler);
        mapped.b(observer);
        holder.addDisposable(observer);
        loadWords();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordRecentFavoritesHolder();
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void initView() {
        showLoading();

        ((TextView) binding.emptyLayout.store).setVisibility(View.GONE);
        ((AppCompatImageView) binding.emptyLayout.holder).setVisibility(View.VISIBLE);

        // Category chips wrap across lines via FlexboxLayoutManager and are bound to classifyList.
        binding.flexRecyclerView.setLayoutManager(new FlexboxLayoutManager(context));
        flexAdapter = new FeedBackImageAdapter(2131493208, classifyList, 3);
        flexAdapter.type = 0;
        binding.flexRecyclerView.setAdapter(flexAdapter);
        // WordRecentFavoritesListener is shared by four sources and told apart by its code: 0 for
        // chips, 1 for word rows, 2 for refresh and 3 for load-more.
        flexAdapter.listener = new WordRecentFavoritesListener(this, 0);
        binding.wordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With no item animator, the notifyItemChanged and notifyItemRemoved calls in onWordEvent
        // update rows without animation.
        binding.wordRecyclerView.setItemAnimator(null);
        wordAdapter = new WordTextAdapter(2131493216, wordList);
        wordAdapter.editMode = false;
        int baseTextSize = context.getResources().getDimensionPixelSize(2131166657);
        // Text size is the base dimension plus the stored wordFontSize offset in pixels: a 40 px
        // base with a stored 6 gives 46 px, and with nothing stored the base is used unchanged.
        wordAdapter.textSize = SettingsStore.getInt("wordFontSize", 0) + baseTextSize;
        // symbolType takes the stored wordPlayType (default 0), the same setting
        // WordSelectFragment reads to choose its syllable list.
        wordAdapter.symbolType = SettingsStore.getInt("wordPlayType", 0);
        wordAdapter.setHasStableIds(true);
        binding.wordRecyclerView.setAdapter(wordAdapter);
        binding.wordRecyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(2131165699)));
        wordAdapter.listener = new WordRecentFavoritesListener(this, 1);
        // Edit and confirm buttons share WordRecentFavoritesActionListener, told apart by codes 0
        // and 1.
        binding.editButton.setOnClickListener(new WordRecentFavoritesActionListener(this, 0));
        binding.confirmButton.setOnClickListener(new WordRecentFavoritesActionListener(this, 1));
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new WordRecentFavoritesListener(this, 2));
        refreshLayout.setOnLoadMoreListener(new WordRecentFavoritesListener(this, 3));
    }

    /**
     * Builds the query from albumId, categoryOneId and page plus fixed sort and search values,
     * then sends it the same way as the category request in onLazyLoad, with handler codes 0 and
     * 1. It neither clears wordList nor moves page; both are left to the caller.
     */
    public final void loadWords() {
        WordRecentFavoritesHolder holder = presenter;
        AbstractMap map = new ParamMap();
        map.put("album_id", albumId);
        map.put("wd_cat_one_id", categoryOneId);
        map.put("page", page);
        map.put("sort", 0);
        map.put("search", "");
        e<BaseResponse<ListPageDataBean<WordBean>>> source = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.api))
                .getAlbumWordsList(map);
        Object view = holder.view;
        h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", source, ioScheduler);
        f mainScheduler = c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        e mapped = new g5.h_2(observed, mapper, 0);
        WordRecentFavoritesHandler successHandler = new WordRecentFavoritesHandler(holder, 0);
        WordRecentFavoritesHandler errorHandler = new WordRecentFavoritesHandler(holder, 1);
        e5.c_2 observer = new e5.c_2(successHandler, errorHandler);
        mapped.b(observer);
        holder.addDisposable(observer);
    }

    /**
     * Pull-to-refresh is disabled while editing, the selected count text is reset to 0, and the
     * edit bar is shown only in edit mode. The adapter is then rebound in full so every row
     * reflects the mode; the null check lets this run before initView has made the adapter.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        loadingMore = false;
        binding.refreshLayout.setEnableRefresh(!editMode);
        binding.selectedCountText.setText(getString(2131886707, 0));
        binding.editBar.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // The edit button gets the same image whichever mode is set.
        binding.editButton.setImageResource(2131231209);

        if (wordAdapter != null) {
            wordAdapter.editMode = editMode;
            wordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With at least one word the list is shown and the empty state hidden, otherwise the reverse.
     * Refresh and load-more are both finished whichever one started the load. wordAdapter is used
     * without a null check, so this must run after initView.
     */
    public final void onDataLoaded() {
        if(!StringUtil2.isListEmpty(wordList)){
            binding.wordRecyclerView.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.GONE);
        }else{
            binding.wordRecyclerView.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.VISIBLE);
        }
        wordAdapter.notifyDataSetChanged();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.hide();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493230, container, false);
        int id = 2131296988;
        View emptyView = ViewBindings.findChildViewById(view, 2131296988);
        if (emptyView != null) {
            EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(emptyView);
            id = 2131297409;
            ShapeTextView confirmButton = (ShapeTextView) ViewBindings.findChildViewById(view, 2131297409);
            if (confirmButton != null) {
                id = 2131297410;
                AppCompatImageView editButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131297410);
                if (editButton != null) {
                    id = 2131297411;
                    TextView selectedCountText = (TextView) ViewBindings.findChildViewById(view, 2131297411);
                    if (selectedCountText != null) {
                        id = 2131297412;
                        LinearLayout editBar = (LinearLayout) ViewBindings.findChildViewById(view, 2131297412);
                        if (editBar != null) {
                            id = 2131297415;
                            RecyclerView wordRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
                            if (wordRecyclerView != null) {
                                id = 2131297420;
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view,
                                        2131297420);
                                if (refreshLayout != null) {
                                    id = 2131297868;
                                    RecyclerView flexRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131297868);
                                    if (flexRecyclerView != null) {
                                        id = 2131298226;
                                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131298226) != null) {
                                            id = 2131298319;
                                            if ((TextView) ViewBindings.findChildViewById(view, 2131298319) != null) {
                                                id = 2131298320;
                                                if ((TextView) ViewBindings.findChildViewById(view, 2131298320) != null) {
                                                    id = 2131298321;
                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131298321)
                                                            != null) {
                                                        id = 2131298322;
                                                        if ((TextView) ViewBindings.findChildViewById(view, 2131298322)
                                                                != null) {
                                                            id = 2131298323;
                                                            if ((TextView) ViewBindings.findChildViewById(view,
                                                                    2131298323) != null) {
                                                                return new WordRecentFavoritesBinding((LinearLayout) view,
                                                                        emptyLayout, confirmButton, editButton,
                                                                        selectedCountText, editBar, wordRecyclerView,
                                                                        refreshLayout, flexRecyclerView);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments albumId keeps its 0 default.
        if (getArguments() != null) {
            albumId = getArguments().getInt("albumId");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordEvent(WordEvent event){
        // Runs on the main thread. Events that arrive before initView has made the adapter are
        // dropped, and so are events for another album, unless albumId is 0.
        if (event == null || wordAdapter == null) return;
        if (albumId != 0 && event.getAlbumId() != albumId) return;
        // An empty list is reloaded from page 1; otherwise only the first row whose new_words_id
        // equals the event id is touched.
        if(StringUtil2.isListEmpty(wordList)){
            page = 1;
            loadWords();
        } else {
            for (int i = 0; i < wordList.size(); i++) {
                if (event.getId() == wordList.get(i).getNew_words_id()) {
                    // Statuses 0 to 2 are written into the row and only that row is rebound;
                    // status 5 removes it; any other status finds the row but changes nothing.
                    switch (event.getStatus()) {
                        case 0:
                        case 1:
                        case 2:
                            wordList.get(i).setWords_study_log_status(event.getStatus());
                            wordAdapter.notifyItemChanged(i);
                            break;
                        case 5:
                            // Example: with ids [7, 9, 12], an event for 9 with status 5 removes
                            // index 1 and notifies that position, leaving [7, 12]; if the last row
                            // goes, the empty state is shown here, because onDataLoaded is not
                            // called.
                            wordList.remove(i);
                            wordAdapter.notifyItemRemoved(i);
                            if (StringUtil2.isListEmpty(wordList)) {
                                binding.wordRecyclerView.setVisibility(View.GONE);
                                ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                    // Stops after the first match, which also keeps the loop from reading indices
                    // shifted by a removal.
                    break;
                }
            }
        }
    }

    /** Empties the word list (before paging restarts at 1) and refreshes the adapter. */
    public final void resetList() {
        // Only the list is cleared; page is left for the caller to set.
        this.wordList.clear();
        if (this.wordAdapter != null) {
            this.wordAdapter.notifyDataSetChanged();
        }
    }
}
