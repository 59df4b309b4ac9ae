/*
 * Shows a searchable, paged list of article notes in a RecyclerView inside a pull-to-refresh
 * layout. initView wires the adapter, the search box and the refresh and load-more listeners, and
 * onLazyLoad shows the loading indicator and starts the first request. loadNotes builds a query
 * from the current page and search text, sends it through the presenter's API client on the worker
 * scheduler, and hands the mapped result to ArticleNotesConsumer instances bound to the presenter
 * on the main scheduler. The notes list is shared with the adapter, so edits to it need an adapter
 * notification. updateListState switches between the list and the empty state and stops every
 * running indicator.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.article.reading.ArticleNotesConsumer;
import app.article.reading.ArticleNotesHolder;
import app.cache.ClearCacheAction;
import mapper.ResponseMapper;
import app.tag.TaggedValue;
import app.ui.adapter.BindingItemAdapter;
import app.ui.binding.ArticleNotesListBinding;
import app.ui.state.EmptyStateBinding;
import progress.ProgressHelper;
import app.util.StringUtil2;
import api.facade.ShiwenApi;
import app.event.EventReceiver;
import com.example.core.base.BaseFragment;
import mvp.BasePresenter;
import com.example.core.network.bean.BaseResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleNoteBean;
import com.tellario.vision.databean.ArticleNoteListBean;
import com.tellario.vision.ui.article.SearchEditorActionListener;

import reactive.BufferConfig;
import reactive.Source;
import reactive.WorkScheduler;
import reactive.android.LooperScheduler;
import rx.android.scheduler.SchedulerHolder;
import reactive.functions.Checks;
import reactive.observers.CallbackObserver;
import reactive.operators.ObserveOnOperator;
import reactive.operators.TransformOperator;
import reactive.plugins.SchedulerRegistry;

import java.util.ArrayList;
import java.util.HashMap;

public class ArticleNotesListFragment extends BaseFragment<ArticleNotesHolder, ArticleNotesListBinding> implements EventReceiver {

    /**
     * Page number sent with each request; it starts at 1, and handleEvent puts it back to 1 before
     * reloading.
     */
    public int page = 1;

    /**
     * Created in initView and null until then, which is why handleEvent checks it before
     * reloading.
     */
    public BindingItemAdapter adapter;

    /**
     * Handed to the adapter in initView; updateNoteContent edits entries in place and
     * updateListState reads whether it is empty.
     */
    public final ArrayList<ArticleNoteBean> notes = new ArrayList<>();

    /** The book and chapter travel in the arguments, read back in onAttach. */
    public static ArticleNotesListFragment newInstance(int bookId, int itemId) {
        ArticleNotesListFragment fragment = new ArticleNotesListFragment();
        Bundle args = new Bundle();
        args.putInt("bookId", bookId);
        args.putInt("itemId", itemId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout without attaching it, then looks up four required children in a fixed
     * order: search input, empty-state view, list, refresh layout. The first one missing ends the
     * chain, and the resource name of its id goes into the NullPointerException; for example, if
     * only the list is absent, the message names the list id.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(2131492949, viewGroup, false);
        LinearLayout root = (LinearLayout) view;
        // id always holds the last looked-up view, so a missing one can be reported by name
        int id = 2131296762;
        AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131296762);
        if (searchInput != null) {
            id = 2131296988;
            View emptyView = ViewBindings.findChildViewById(view, 2131296988);
            if (emptyView != null) {
                EmptyStateBinding emptyState = EmptyStateBinding.bind(emptyView);
                id = 2131297415;
                RecyclerView notesList = (RecyclerView) ViewBindings.findChildViewById(view, 2131297415);
                if (notesList != null) {
                    id = 2131297420;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, 2131297420);
                    if (refreshLayout != null) {
                        // All four children were found, so the binding gets the root cast to
                        // LinearLayout plus each child.
                        return new ArticleNotesListBinding(root, searchInput, emptyState, notesList, refreshLayout);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final BasePresenter createPresenter() {
        return new ArticleNotesHolder();
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void initView() {

        binding.notesList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BindingItemAdapter(2131492950, notes, 2);
        binding.notesList.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.action_note_more, R.id.action_note_delete, R.id.action_study_invite);
        // Child clicks on the three ids registered above go to a NotesListCallback bound to this
        // fragment; refresh and load-more each get their own instance below.
        adapter.onItemChildClickListener = new NotesListCallback(this);
        adapter.itemAction = new ClearCacheAction(14);
        binding.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new NotesListCallback(this));
        refreshLayout.setOnLoadMoreListener(new NotesListCallback(this));
    }

    @Override
    public final void onLazyLoad() {
        showLoading();
        loadNotes();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getInt("bookId");
            bundle.getInt("itemId");
        }
    }

    @Override
    public final void handleEvent(TaggedValue event) {
        if (event.code == 10 && adapter != null && binding != null) {
            page = 1;
            loadNotes();
        }
    }

    /**
     * Builds the query map: album_id is fixed to 0, page comes from the field, and search is added
     * only when the input has non-blank text. For example, an empty input on page 2 sends just
     * album_id 0 and page 2.
     */
    public final void loadNotes() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("album_id", 0);
        map.put("page", page);
        if (!StringUtil2.isBlankEditable(binding.searchInput.getText())) {
            map.put("search", binding.searchInput.getText().toString());
        }
        ArticleNotesHolder holder = presenter;
        Source<BaseResponse<ArticleNoteListBean>> request = ((ShiwenApi) androidx.constraintlayout.core.motion.key.b_2.h(holder.apiClient))
                .getNotesList(map);
        // The presenter's view is passed to ResponseMapper so the mapping step can reach it.
        Object view = holder.view;
        // subscribe on the worker scheduler, deliver on the main scheduler, then map the response
        WorkScheduler workerScheduler = SchedulerRegistry.workerScheduler;
        TransformOperator subscribed = Checks.subscribeOnChecked(workerScheduler, "scheduler is null", request, workerScheduler);
        LooperScheduler mainScheduler = SchedulerHolder.mainScheduler;
        // Missing schedulers or a non-positive buffer size fail here, before anything is
        // subscribed.
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = BufferConfig.bufferSize;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException("bufferSize > 0 required but it was " + bufferSize);
        }
        ObserveOnOperator observed = new ObserveOnOperator(subscribed, mainScheduler, bufferSize);
        ResponseMapper mapper = new ResponseMapper(view, 4);
        Source mapped = new TransformOperator(observed, mapper, 0);
        ArticleNotesConsumer onSuccess = new ArticleNotesConsumer(holder, 0);
        ArticleNotesConsumer onError = new ArticleNotesConsumer(holder, 1);
        CallbackObserver observer = new CallbackObserver(onSuccess, onError);
        // Subscribing starts the request; adding the observer to the holder keeps the subscription
        // with the presenter so it can be disposed with it.
        mapped.subscribe(observer);
        holder.addDisposable(observer);
    }

    public final void updateListState() {
        // A non-empty list shows the RecyclerView and hides the empty state; an empty list does
        // the reverse.
        if (!StringUtil2.isListEmpty(notes)) {
            binding.notesList.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyState.state).setVisibility(View.GONE);

        } else {
            binding.notesList.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyState.state).setVisibility(View.VISIBLE);

        }
        // Both finish calls run every time, so the refresh or load-more that started this load
        // stops its indicator whichever one it was.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

    /**
     * Searches from the start for the first note whose id equals someItem, sets its content and
     * notifies only that row, then returns. With no match, neither the list nor the adapter
     * changes.
     */
    public static void updateNoteContent(ArticleNotesListFragment some, int someItem, String noteText) {
        ArrayList<ArticleNoteBean> items = some.notes;
        int i = 0;
        while (i < items.size()) {
            if (items.get(i).getId() == someItem) {
                items.get(i).setContent(noteText);
                some.adapter.notifyItemChanged(i);
                return;
            } else {
                i++;
            }

        }

    }

}
