/*
 * Shows the user's word albums in a grid with 5 columns in landscape and 2 in portrait, paged
 * through a pull-to-refresh layout and switchable into an edit mode. loadPage requests the current
 * page from getWordsAlbumList and passes the io-to-main-thread result to WordCollectAlbumHandler
 * with flags 0 and 1. calcColumnWidth derives a width for each column, which is stored in the
 * adapter's padding field; initView sets it first and updateSpanCount recomputes it after each
 * orientation change. A TaggedValue with code 14 reloads from page 1, and a WordEvent with status
 * 5 either reloads or adjusts one album's word count in place.
 */
package com.tellario.vision.ui.word.fragment;

import W4.Flowable;
import W4.Observable;
import W4.Scheduler;

import X4.AndroidSchedulers;
import X4.HandlerScheduler;

import B3.ResponseTransform;

import C4.ObjectHelper;

import app.tag.TaggedValue;

import app.util.ScreenUtil;
import app.util.StringUtil2;

import h4.RewardPointsAdapter;

import mvp.BasePresenter;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.example.core.network.bean.ListPageDataBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.CollectAlbumBean;
import com.tellario.vision.event.WordEvent;

import app.share.ParamMap;

import g5.ObservableObserveOn;

import java.util.AbstractMap;
import java.util.ArrayList;

import l5.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

import app.word.listener.CollectAlbumActionListener;
import app.word.listener.CollectAlbumClickListener;
import app.word.listener.CollectAlbumRefreshListener;

import contract.WordCollectAlbumView;

import app.word.WordCollectAlbumHandler;
import app.word.WordCollectAlbumHolder;

import org.greenrobot.eventbus.Subscribe;

import app.ui.binding.RefreshListBinding;

import api.facade.ApiService;

public class WordCollectAlbumFragment extends BaseFragment<WordCollectAlbumHolder, RefreshListBinding> implements WordCollectAlbumView {
    /**
     * Pages start at 1, and both event handlers reset this value to 1 before reloading.
     */
    public int page = 1;

    public final ArrayList<CollectAlbumBean> albums = new ArrayList<>();
    public RewardPointsAdapter albumAdapter;
    /**
     * setEditMode writes editMode and always clears allChecked.
     */
    public boolean editMode = false;
    public boolean allChecked = false;
    public GridLayoutManager layoutManager;

    @Override
    public final void onLazyLoad() {
        showLoading();
        loadPage();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new WordCollectAlbumHolder();
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void initView() {
        // The left and right padding share one dimension, the bottom uses another, and the top is
        // 0; calcColumnWidth subtracts the left and right padding, so the padding must be set
        // before the width is computed.
        final int padding = (int) getResources().getDimension(2131165699);
        binding.recyclerList.setPadding(padding, 0, padding, (int) getResources().getDimension(2131165662));
        // The submit button starts visible, which matches setEditMode(false).
        binding.submitButton.setVisibility(View.VISIBLE);
        // updateSpanCount uses the same 5-or-2 rule, so the two must stay in agreement.
        int spanCount = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 2;
        layoutManager = new GridLayoutManager(context, spanCount);
        binding.recyclerList.setLayoutManager(layoutManager);
        binding.recyclerList.setItemAnimator(null);
        albumAdapter = new RewardPointsAdapter(2131493215, albums);
        albumAdapter.status = false;
        albumAdapter.context = context;
        // Before the first layout the list has no width yet, so this value comes from the
        // screen-width fallback in calcColumnWidth.
        albumAdapter.padding = calcColumnWidth(spanCount);
        binding.recyclerList.setAdapter(albumAdapter);
        // With the same configuration the span count stays as it is, but this call still schedules
        // a recompute of the width once the list can report its size.
        updateSpanCount(getResources().getConfiguration());
        albumAdapter.b(R.id.main);
        albumAdapter.k = new CollectAlbumActionListener(this);
        albumAdapter.i = new CollectAlbumActionListener(this);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new CollectAlbumRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new CollectAlbumRefreshListener(this));
        // Flags 0, 1 and 2 on the same click listener class separate the back icon, cancel button
        // and submit button.
        binding.backIcon.setOnClickListener(new CollectAlbumClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new CollectAlbumClickListener(this, 1));
        binding.submitButton.setOnClickListener(new CollectAlbumClickListener(this, 2));
    }


    public final void loadPage() {
        WordCollectAlbumHolder holder = presenter;
        AbstractMap map = new ParamMap();
        map.put("page", page);
        Observable<BaseResponse<ListPageDataBean<CollectAlbumBean>>> observable = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(holder.model))
                .getWordsAlbumList(map);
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
        // Flags 0 and 1 pick the two paths of the same handler class.
        WordCollectAlbumHandler onSuccess = new WordCollectAlbumHandler(holder, 0);
        WordCollectAlbumHandler onError = new WordCollectAlbumHandler(holder, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        holder.addDisposable(observer);
    }


    @Override
    public final void handleEvent(TaggedValue event) {
        // Only code 14 triggers a reload, and only once initView has created the adapter; the
        // reload restarts at page 1.
        if (event.code == 14 && albumAdapter != null) {
            page = 1;
            loadPage();
        }
    }

    public final int calcColumnWidth(final int spanCount) {
        // The width comes from the list, or from the screen when the list has no width yet; the
        // padding and spacing are then subtracted.
        int containerWidth = binding.recyclerList.getWidth();

        // Before layout the list has no width yet, so fall back to the screen width.
        if (containerWidth <= 0) {
            containerWidth = ScreenUtil.getScreenWidth(context);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape, twice a margin dimension is taken off the screen width, once for
                // each side.
                containerWidth -= getResources().getDimensionPixelSize(2131165649) * 2;
            }
        }

        // The spacing counts a dimension twice for each column.
        final int spacing = getResources().getDimensionPixelSize(2131165660) * 2;
        final int availableWidth = containerWidth - binding.recyclerList.getPaddingLeft() - binding.recyclerList.getPaddingRight();
        // Worked example: width 1080, padding 40 on each side, spacing 2×8=16, span 2 gives
        // 1000/2−16 = 484; span 5 with width 2000 gives 1920/5−16 = 368. Integer division rounds
        // down, and Math.max keeps the result at least 1 when the padding or spacing would push it
        // to zero or below.
        return Math.max(1, (availableWidth / spanCount) - spacing);
    }

    public final void setEditMode(boolean isEditMode) {
        editMode = isEditMode;
        allChecked = false;
        // Pull-to-refresh is turned off while editing; load more is left untouched.
        binding.refreshLayout.setEnableRefresh(!isEditMode);
        // The string resource is formatted with the argument 0 each time the mode changes.
        binding.emptyText.setText(getString(2131886707, 0));
        binding.contentLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // The back icon gets the same drawable in both modes.
        binding.backIcon.setImageResource(2131231209);
        binding.submitButton.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        if (albumAdapter != null) {
            // The adapter's status flag mirrors edit mode, and the whole list is rebound because
            // any item may change how it looks.
            albumAdapter.status = isEditMode;
            albumAdapter.notifyDataSetChanged();
        }
    }

    public final void updateSpanCount(final Configuration newConfig) {
        final int spanCount = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 5 : 2;
        // The span count is set only when it differs, which avoids a needless relayout when the
        // orientation has not changed.
        if (layoutManager != null && layoutManager.getSpanCount() != spanCount) {
            layoutManager.setSpanCount(spanCount);
        }
        // The posted task runs after the current message, when the list may already be measured at
        // its new size; if it is not, calcColumnWidth falls back to the screen width.
        binding.recyclerList.post(() -> {
            if (albumAdapter != null && layoutManager != null) {
                albumAdapter.padding = calcColumnWidth(layoutManager.getSpanCount());
                albumAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RefreshListBinding.inflate(inflater, container);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateSpanCount(newConfig);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWordEvent(WordEvent event) {
        // Anything other than status 5, or an event that arrives before initView, is ignored.
        if (event == null || event.getStatus() != 5 || albumAdapter == null) {
            return;
        }
        // An album id of 0 gives no album to patch, so the whole list reloads from page 1.
        if (event.getAlbumId() == 0) {
            page = 1;
            loadPage();
            return;
        }
        if (StringUtil2.isBlank(event.getWordIds())) {
            page = 1;
            loadPage();
            return;
        }
        // String.split drops trailing empty strings, so "11,12," gives 2 ids, while "11,,12" gives
        // 3.
        final String[] wordIds = event.getWordIds().split(",");
        // Only the first album with a matching id is updated; if no album matches, nothing changes
        // and no reload happens.
        for (int i = 0, length = albums.size(); i < length; i++) {
            if (albums.get(i).getAlbum_id() == event.getAlbumId()) {
                // Worked example: a count of 3 with two ids becomes 1, and a count of 3 with four
                // ids becomes max(−1, 0) = 0.
                albums.get(i).setWords_num(Math.max(albums.get(i).getWords_num() - wordIds.length, 0));
                albumAdapter.notifyItemChanged(i);
                return;
            }
        }
    }
}
