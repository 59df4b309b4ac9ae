/*
 * Lists classmates' follow-along works for one item in a RecyclerView, with refresh and load-more
 * switched off. onAttach reads itemId and style, and onLazyLoad shows loading and asks
 * ClassmateWorksPresenter for the first page. The works-loaded and load-failed callbacks refill
 * the shared list, switch between the list and the empty view, and hide the loading display. A
 * ClassmateEvent of type 2 carrying a different id switches to that id and reloads.
 */
package com.tellario.vision.ui.article.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseFragment;
import com.tellario.vision.databean.ClassmateWorksBean;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.event.ClassmateEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.RefreshListBinding;
import org.greenrobot.eventbus.Subscribe;
import app.follow.ReadFollowAdapter;
import listeners.ClassmateListListener;
import mine.ParamMap;
import mvp.BasePresenter;
import app.article.reading.ClassmateWorksPresenter;
import progress.ProgressHelper;
import app.util.StringUtil2;

public class ArticleSpeakClassmateUserListFragment extends BaseFragment<ClassmateWorksPresenter, RefreshListBinding> implements ClassmateListListener {
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public final ArrayList<ReadFollowBean> worksList = new ArrayList<>();

    public int followAlongId, style;

    public ReadFollowAdapter adapter;


    @Override
    public final BasePresenter createPresenter() {
        return new ClassmateWorksPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RefreshListBinding.inflate(inflater, container);
    }

    @Override
    public final void initView() {
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);

        binding.recyclerList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ReadFollowAdapter(context, worksList);
        binding.recyclerList.setAdapter(adapter);
        // 设置点击监听器
        adapter.onItemClickListener = new com.google.android.material.button.e(this, 8);

    }

    @Override
    public final void onLazyLoad() {
        showLoading();
        loadClassmateWorks();
    }

    @Override
    public final void onWorksLoaded(ClassmateWorksBean classmateList) {
        // A null result or an empty list leaves worksList empty, which brings up the empty layout.
        worksList.clear();
        if (classmateList != null && !StringUtil2.isListEmpty(classmateList.getList())) {
            worksList.addAll(classmateList.getList());
        }
        updateEmptyView();
    }

    @Override
    public final void onLoadFailed(String remark) {
        ProgressHelper.hide();
        showToast(remark);
        updateEmptyView();
    }

    @Override
    public final void onEmptyResult(String remark) {
    }

    @Override
    public final void onCollectFailed(int position, String remark) {
    }

    @Override
    public final void onRefreshFinished(String remark) {

    }

    @Override
    public final void onLoadMoreFinished(String remark) {

    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // Missing arguments leave both values at 0.
            followAlongId = getArguments().getInt("itemId");
            style = getArguments().getInt("style");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassmateEvent(ClassmateEvent event) {
        // 处理接收到的事件
        if (event != null && binding != null) {
            // Only type-2 events with a new id trigger a reload; an event carrying the current id
            // sends no duplicate request. Events that arrive without a view are dropped.
            if (event.getType() == 2) {
                if(event.getId() != followAlongId) {
                    showLoading();
                    followAlongId = event.getId();
                    // 执行刷新操作
                    loadClassmateWorks();
                }
            }

        }
    }

    /**
     * Both the loaded and failed paths end here. The view is switched, the adapter redraws and the
     * progress display closes.
     */
    public final void updateEmptyView() {
        if (!StringUtil2.isListEmpty(worksList)) {
            binding.recyclerList.setVisibility(View.VISIBLE);
            binding.toolbar.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.recyclerList.setVisibility(View.GONE);
            binding.toolbar.emptyLayout.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
        ProgressHelper.hide();
    }

    /**
     * 跟读同学作品
     */
    private void loadClassmateWorks() {
        ClassmateWorksPresenter presenter = this.presenter;
        presenter.loadClassmateWorks(buildParams(followAlongId, style));
    }


    // 参数构建方法
    private ParamMap buildParams(int followAlongId, int style) {
        // Always asks for page 1 with 3 items, so at most three works are shown.
        ParamMap params = new ParamMap();
        params.put("follow_along_id", followAlongId);
        params.put("style", style);
        params.put("page", 1);
        params.put("page_size", 3);
        return params;
    }
}
