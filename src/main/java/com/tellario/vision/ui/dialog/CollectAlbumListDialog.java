/*
 * Shows a dialog listing albums that are fetched page by page from a presenter, with the request
 * chosen by the "type" argument. initView sets up the list, the refresh and load-more callbacks
 * and the click handlers, then starts the first load. The presenter answers through onAlbumsLoaded
 * or onLoadError, and both update the shared page counter and refresh layout. While the dialog is
 * registered with EventBus, from onStart until onDestroy, an event with code 14 reloads the list
 * from page 1.
 */
package com.tellario.vision.ui.dialog;

import toast.ToastUtils;

import app.feedback.FeedBackImageAdapter;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import progress.ProgressHelper;

import app.tag.TaggedValue;

import app.home.CollectAlbumPresenter;

import app.share2.AdapterUpdates;

import app.norlalio.CollectAlbumCallback;
import app.norlalio.CollectAlbumClickListener;
import app.norlalio.CollectAlbumSelectListener;

import app.ui.binding.CollectAlbumListBinding;

import app.article.dialog.ViewLayoutListener;

import mvp.BasePresenter;

import view.CollectAlbumListView;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseDialogFragment;
import com.example.core.network.bean.ListPageDataBean;
import com.tellario.vision.databean.CollectAlbumBean;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectAlbumListDialog extends BaseDialogFragment<CollectAlbumPresenter, CollectAlbumListBinding> implements CollectAlbumListView {

    /**
     * The list handed to the adapter, and to AdapterUpdates.updateItems together with each loaded
     * page; the empty-view check reads it.
     */
    public final ArrayList<CollectAlbumBean> albums = new ArrayList<>();
    /**
     * One-based page number sent as the "page" request parameter; onLoadError steps it back, and
     * event code 14 resets it to 1.
     */
    public int page = 1;
    public FeedBackImageAdapter adapter;
    /**
     * Read from the arguments; loadAlbums maps it to one presenter request, and 0 or any unlisted
     * value makes no request.
     */
    public int type;
    public CollectAlbumSelectListener callback;
    /**
     * The album-picked listener under the other names callers set it by; the click handler reads
     * {@code listener}, which initView takes from whichever was set.
     */
    public CollectAlbumSelectListener listener;
    public CollectAlbumSelectListener collectAlbumSelectListener;
    public CollectAlbumSelectListener albumSelectListener;
    /** The same list as albums, under the name the handlers read. */
    public final ArrayList<CollectAlbumBean> albumList = albums;
    /**
     * When non-zero, it becomes the adapter's selectedAlbumId.
     */
    public int albumId;

    @Override
    public final BasePresenter createPresenter() {
        return new CollectAlbumPresenter();
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return CollectAlbumListBinding.inflate(inflater, container, false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so absent arguments leave type and albumId at
        // 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            albumId = getArguments().getInt("albumId");
        }
    }

    @Override
    public final void initView() {
        // Resolved before any click handler is attached, so the handlers see the final listener.
        resolveListener();
        // The loading indicator shown here is dismissed in onAlbumsLoaded or onLoadError.
        ProgressHelper.showLoading(getActivity());
        adjustListPadding(getResources().getConfiguration());
        // The list area takes half the screen height; a 2000px screen gives 1000px.
        adjustListHeight();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAnimation(null);
        getContext();
        // selectedAlbumId starts at 0 and is replaced only when a non-zero albumId was passed in.
        FeedBackImageAdapter adapter = new FeedBackImageAdapter(2131492978, albums, 0);
        adapter.selectedAlbumId = 0;
        this.adapter = adapter;
        if (albumId != 0 && albumId != 0) {
            adapter.selectedAlbumId = albumId;
            adapter.notifyDataSetChanged();
        }
        binding.recyclerView.setAdapter(this.adapter);
        // One CollectAlbumCallback type serves item clicks, pull-to-refresh and load-more; the
        // index passed to each CollectAlbumClickListener (0 to 3) tells which view was tapped.
        this.adapter.itemClickListener = new CollectAlbumCallback(this);
        binding.refreshLayout.setOnRefreshListener(new CollectAlbumCallback(this));
        binding.refreshLayout.setOnLoadMoreListener(new CollectAlbumCallback(this));
        binding.rootLayout.setOnClickListener(new CollectAlbumClickListener(this, 0));
        binding.actionButton.setOnClickListener(new CollectAlbumClickListener(this, 1));
        binding.actionText.setOnClickListener(new CollectAlbumClickListener(this, 2));
        binding.emptyLayout.setOnClickListener(new CollectAlbumClickListener(this, 3));
        loadAlbums();
    }

    /**
     * Keeps a listener that was already set, otherwise takes the first non-null of callback,
     * collectAlbumSelectListener and albumSelectListener; it stays null if none was set.
     */
    private void resolveListener() {
        if (listener == null) {
            listener = callback != null ? callback
                    : collectAlbumSelectListener != null ? collectAlbumSelectListener
                    : albumSelectListener;
        }
    }

    /** Loads the current page of albums; see {@link #loadAlbums}. */
    public final void loadData() {
        loadAlbums();
    }

    /**
     * Landscape uses a dimension resource as left and right padding, other orientations use 0; top
     * and bottom padding are kept, and setPadding runs only when a side differs.
     */
    public final void adjustListPadding(Configuration config) {
        if (binding == null) {
            return;
        }
        int horizontalPadding = config.orientation == Configuration.ORIENTATION_LANDSCAPE ? getResources().getDimensionPixelSize(2131165649) : 0;
        if (binding.contentLayout.getPaddingLeft() != horizontalPadding || binding.contentLayout.getPaddingRight() != horizontalPadding) {
            binding.contentLayout.setPadding(horizontalPadding, binding.contentLayout.getPaddingTop(), horizontalPadding, binding.contentLayout.getPaddingBottom());
        }
    }

    public final void adjustListHeight() {
        int maxHeight = ScreenUtil.getScreenHeight(context) / 2;
        // The cast requires contentLayout to sit inside a RelativeLayout, otherwise it throws
        // ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.contentLayout.getLayoutParams();
        params.height = maxHeight;
        binding.contentLayout.setLayoutParams(params);
    }

    /**
     * Sends the current page to the presenter call for this type. An unlisted type calls
     * onAlbumsLoaded(null) directly, which shows the empty view if the list is empty, ends refresh
     * and hides the loading indicator.
     */
    public final void loadAlbums() {
        HashMap<String, Object> params = new HashMap();
        params.put("page", page);
        switch (type) {
            case 1:
                presenter.getAlbumTextbookMenu(params);
                break;
            case 2:
                presenter.getAlbumBookMenu(params);
                break;
            case 4:
                presenter.getMyAlbumTextbookMenu(params);
                break;
            case 5:
                presenter.getMyAlbumExterbookMenu(params);
                break;
            case 6:
                presenter.getAlbumExamMenu(params);
                break;
            case 7:
                presenter.getAlbumSpecialMenu(params);
                break;
            case 8:
                presenter.getMyAlbumBookMenu(params);
                break;
            case 9:
                presenter.getMyAlbumPeriodicalMenu(params);
                break;
            default:
                onAlbumsLoaded(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OperatorEvent(TaggedValue event) {
        if (event != null) {
            switch (event.code) {
                case 14:
                    // Reload from the first page once the list is set up
                    if (adapter != null) {
                        page = 1;
                        loadAlbums();
                    }
            }
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // onStart can run more than once, and EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering only here means events that arrive while the dialog is stopped still
        // trigger a reload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding == null) {
            return;
        }
        // Padding is fixed at once; the ViewLayoutListener (mode 2) runs after the next layout
        // pass, and is skipped if the view tree observer is no longer alive.
        adjustListPadding(newConfig);
        final View rootView = binding.contentLayout;
        if (!rootView.getViewTreeObserver().isAlive()) {
            return;
        }
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(this, rootView, 2));
    }

    @Override
    public final void onAlbumsLoaded(ListPageDataBean data) {
        if (data != null) {
            // Load-more stays enabled only while page is below last_page: page 2 of 3 enables it,
            // page 3 of 3 disables it.
            binding.refreshLayout.setEnableLoadMore(page < data.getLast_page());
            AdapterUpdates.updateItems(adapter, albums, data.getList(), page);
        }
        // Visibility depends on the whole accumulated list, not just this page.
        if (!StringUtil2.isListEmpty(albums)) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismissLoading();
    }

    @Override
    public final void onLoadError(String msg) {
        ProgressHelper.dismissLoading();
        ToastUtils.show(msg);
        // Moves back to the page that failed to load, so the next load-more asks for it again;
        // page never drops below 1.
        if (page > 1) {
            page--;
        }
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }
}
