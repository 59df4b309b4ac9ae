/*
 * Shows the second-level word categories of one top-level category, plus a further level below
 * them. onLazyLoad sends the "itemId" argument as one_cat_id to getTwoCatWordClassList.
 * loadSecondLevel sends a given id as two_cat_id to getThreeCatWordClassList. Both build the same
 * io-to-main-thread chain and differ only in the flags passed to WordClassifyBookListHandler (0
 * and 1 versus 2 and 3). wordItems and subItems back the two RecyclerViews set up in initView, and
 * updateEmptyState toggles those lists and the empty view from the contents of both.
 */
package com.tellario.vision.ui.word.fragment;

import W4.Observable;
import W4.Scheduler;
import W4.Flowable;

import X4.AndroidSchedulers;
import X4.HandlerScheduler;

import app.ui.adapter.WordListAdapter;

import B3.ResponseTransform;

import C4.ObjectHelper;

import progress.ProgressHelper;

import app.util.StringUtil2;

import app.feedback.FeedBackImageAdapter;

import O4.EmptyStateBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.WordClassifyBean;

import app.share.ParamMap;

import g5.ObservableObserveOn;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

import l5.Schedulers;

import app.word.listener.WordClassifyBookListListener;

import contract.WordClassifyBookListView;

import app.word.WordClassifyBookListHandler;
import app.word.WordClassifyBookListHolder;

import mvp.BasePresenter;

import app.ui.binding.WordClassifyBookListBinding;

import api.facade.ApiService;

public class WordClassifyBookListFragment extends BaseFragment<WordClassifyBookListHolder, WordClassifyBookListBinding> implements WordClassifyBookListView {
    public int type;
    public int page = 0;

    /**
     * Read from the "itemId" argument and sent as one_cat_id by onLazyLoad, so without arguments
     * the request asks for id 0.
     */
    public int itemId;
    public final ArrayList<WordClassifyBean> wordItems = new ArrayList<>();
    public FeedBackImageAdapter wordAdapter;
    public final ArrayList<WordClassifyBean> subItems = new ArrayList<>();
    public WordListAdapter categoryAdapter;

    @Override
    public final void onLazyLoad() {
        showLoading();
        WordClassifyBookListHolder holder = presenter;
        AbstractMap map = new ParamMap();
        // itemId is autoboxed into the ParamMap under the key one_cat_id.
        map.put("one_cat_id", itemId);
        Observable<BaseResponse<List<WordClassifyBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.model))
                .getTwoCatWordClassList(map);
        Object view = holder.view;
        // Request on the io scheduler, deliver results on the main thread.
        Scheduler io = Schedulers.b;
        g5.h_2 subscribed = ObjectHelper.subscribeOn(io, "scheduler is null", observable, io);
        HandlerScheduler mainThread = AndroidSchedulers.b;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseTransform transform = new ResponseTransform(view, 4);
        Observable mapped = new g5.h_2(observeOn, transform, 0);
        // This request uses flags 0 and 1, while loadSecondLevel uses 2 and 3 on the same handler
        // class; the flag is what tells the two requests' results apart.
        WordClassifyBookListHandler onSuccess = new WordClassifyBookListHandler(holder, 0);
        WordClassifyBookListHandler onError = new WordClassifyBookListHandler(holder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        holder.addDisposable(observer);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordClassifyBookListHolder();
    }

    @Override
    public final void initView() {
        binding.wordList.setLayoutManager(new LinearLayoutManager(context));
        // The item animator is removed from wordList only; subList keeps its default animator.
        binding.wordList.setItemAnimator(null);
        // wordAdapter is built over wordItems with a layout resource and flag 4, and its padding
        // field is then set to 0.
        wordAdapter = new FeedBackImageAdapter(2131493213, wordItems, 4);
        wordAdapter.padding = 0;
        binding.wordList.setAdapter(wordAdapter);
        // All three listeners are the same class bound to this fragment: flag 0 for wordAdapter,
        // and flags 1 and 2 for the two callbacks of categoryAdapter.
        wordAdapter.i = new WordClassifyBookListListener(this, 0);
        binding.subList.setLayoutManager(new LinearLayoutManager(context));
        categoryAdapter = new WordListAdapter(1, context, subItems);
        binding.subList.setAdapter(categoryAdapter);
        categoryAdapter.i = new WordClassifyBookListListener(this, 1);
        categoryAdapter.j = new WordClassifyBookListListener(this, 2);
    }


    /**
     * Unlike onLazyLoad, this method does not call showLoading before starting its request.
     */
    public final void loadSecondLevel(int id) {
        WordClassifyBookListHolder holder = presenter;
        AbstractMap map = new ParamMap();
        // The id passed in is sent as two_cat_id, and the response comes from
        // getThreeCatWordClassList.
        map.put("two_cat_id", id);
        Observable<BaseResponse<List<WordClassifyBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.model))
                .getThreeCatWordClassList(map);
        Object view = holder.view;
        Scheduler io = Schedulers.b;
        g5.h_2 subscribed = ObjectHelper.subscribeOn(io, "scheduler is null", observable, io);
        HandlerScheduler mainThread = AndroidSchedulers.b;
        if (mainThread == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = Flowable.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObjectHelper.appendValue(bufferSize, "bufferSize > 0 required but it was "));
        }
        ObservableObserveOn observeOn = new ObservableObserveOn(subscribed, mainThread, bufferSize);
        ResponseTransform transform = new ResponseTransform(view, 4);
        Observable mapped = new g5.h_2(observeOn, transform, 0);
        // Flags 2 and 3 route this response through the same handler class as onLazyLoad, but on
        // separate paths.
        WordClassifyBookListHandler onSuccess = new WordClassifyBookListHandler(holder, 2);
        WordClassifyBookListHandler onError = new WordClassifyBookListHandler(holder, 3);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        holder.addDisposable(observer);
    }


    /**
     * There are three outcomes. If wordItems is empty, both lists are hidden and the empty view is
     * shown. If wordItems has entries but subItems is empty, only wordList is shown, together with
     * the empty view. If both have entries, both lists are shown and the empty view is hidden.
     */
    public final void updateEmptyState() {
        if (!StringUtil2.isListEmpty(wordItems)) {
            binding.wordList.setVisibility(View.VISIBLE);
            // subList is shown only when wordItems also has entries; an empty subItems with a
            // non-empty wordItems still shows the empty view.
            if (!StringUtil2.isListEmpty(subItems)) {
                binding.subList.setVisibility(View.VISIBLE);
                ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.GONE);
            } else {
                binding.subList.setVisibility(View.GONE);
                ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.VISIBLE);
            }
        } else {
            binding.wordList.setVisibility(View.GONE);
            binding.subList.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.VISIBLE);
        }
        // The progress is dismissed in every branch.
        ProgressHelper.dismiss();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131493212, container, false);
        // id always holds the view being looked up, so the exception names the first missing view;
        // for example, if the empty view is found but subList is missing, it names subList's
        // resource.
        int id = 2131296988;
        View emptyView = ViewBindings.findChildViewById(view, 2131296988);
        if (emptyView != null) {
            // The empty-state child is wrapped in EmptyStateBinding before the two RecyclerViews
            // are looked up.
            EmptyStateBinding emptyLayout = EmptyStateBinding.bind(emptyView);
            id = 2131298168;
            RecyclerView subList = (RecyclerView) ViewBindings.findChildViewById(view, 2131298168);
            if (subList != null) {
                id = 2131298170;
                RecyclerView wordList = (RecyclerView) ViewBindings.findChildViewById(view, 2131298170);
                if (wordList != null) {
                    return new WordClassifyBookListBinding((LinearLayout) view, emptyLayout, subList, wordList);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Both values default to 0 when the fragment has no arguments.
            itemId = getArguments().getInt("itemId");
            type = getArguments().getInt("type");
        }
    }
}
