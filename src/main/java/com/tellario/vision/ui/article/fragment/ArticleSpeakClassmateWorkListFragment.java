/*
 * Loads and shows one ranked list of classmates' works, together with a separate user block whose
 * star count is shown in tvStarNum. newInstance stores style and type in the arguments, and
 * onAttach reads them back. loadData sends style and the current page through the presenter's API
 * client and registers the subscription with the presenter. refreshView switches between the list
 * and the empty layout and ends any refresh or load-more animation. Star changes arrive as
 * ClassmateWorkEvent messages on the main thread and go through toggleStar, which flips either a
 * list row or, at index -1, userBean.
 */
package com.tellario.vision.ui.article.fragment;

import com.tellario.vision.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.base.BaseFragment;
import com.example.core.network.bean.BaseResponse;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tellario.vision.databean.ArticleClassmateWorkBean;
import com.tellario.vision.databean.ArticleClassmateWorkListBean;
import com.tellario.vision.databean.ArticleClassmateWorkUserBean;
import com.tellario.vision.event.ClassmateWorkEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.adapter.MixedItemAdapter;
import api.ArticleApi;
import callback.ClassmateWorkCallback;
import common.IncludeEmptyBinding;
import app.article.dialog.DelegatingCallback;
import databinding.ArticleClassmateWorkListBinding;
import helper.ObservableHelper;
import progress.ProgressHelper;
import mvp.BasePresenter;
import app.article.reading.ClassmateWorkConsumer;
import app.article.reading.SubmitRequestHolder;
import app.util.StringUtil2;

/** 同学作品 列表 */
public class ArticleSpeakClassmateWorkListFragment extends BaseFragment<SubmitRequestHolder, ArticleClassmateWorkListBinding> implements ClassmateWorkCallback {
    /**
     * Ranking style taken from the arguments and sent as the request's style parameter; it stays 0
     * when the fragment has no arguments.
     */
    public int style;
    public int type;
    /**
     * Page number sent with each request, starting at 1.
     */
    public int page = 1;
    /**
     * Rows handed to the adapter in initView; toggleStar edits entries in place and notifies the
     * adapter for that row, and refreshView picks the list or the empty state from its size.
     */
    public final ArrayList<ArticleClassmateWorkListBean> itemList = new ArrayList<>();
    public MixedItemAdapter adapter;

    /**
     * Star state of the user block, edited through toggleStar(-1); every method that reads it
     * returns early when it is null.
     */
    public ArticleClassmateWorkUserBean userBean;

    /**
     * The values go into the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onAttach copies them back into style and type.
     */
    public static ArticleSpeakClassmateWorkListFragment newInstance(int style,int type) {
        ArticleSpeakClassmateWorkListFragment fragment = new ArticleSpeakClassmateWorkListFragment();
        Bundle args = new Bundle();
        args.putInt("style",style);
        args.putInt("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onLazyLoad() {
        // The loading indicator is shown before the first request is built.
        showLoading();
        loadData();
    }

    @Override
    public final BasePresenter createPresenter() {
        // loadData reads this presenter's client and context and registers the subscription with
        // it.
        return new SubmitRequestHolder();
    }

    @Override
    public final boolean isArticleListenFragment() {
        return true;
    }

    @Override
    public final void initView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is given itemList here, and the context is set right after for its rows.
        adapter = new MixedItemAdapter(2131492957, itemList, 1);
        adapter.context = context;
        binding.recyclerView.setAdapter(adapter);
        // 2131296622 is a view id (classmate_work_empty), not a layout: the adapter takes it as its
        // empty view in the View form; the page's own empty layout shows the message.
        View emptyView = new View(context);
        emptyView.setId(2131296622);
        adapter.setEmptyView(emptyView);
        // Separate ArticleClassmateWorkListListener instances, each holding this fragment, handle
        // row clicks, child clicks, pull-to-refresh and load-more.
        adapter.itemClickListener = new ArticleClassmateWorkListListener(this);
        adapter.itemChildClickListener = new ArticleClassmateWorkListListener(this);
        // the like button is the one child the listener acts on; it must be registered to be heard
        adapter.addChildClickViewIds(R.id.btnThumbUp);
        binding.refreshLayout.setOnRefreshListener(new ArticleClassmateWorkListListener(this));
        binding.refreshLayout.setOnLoadMoreListener(new ArticleClassmateWorkListListener(this));
        // The user block and its star count get separate listeners, distinguished by the numbers 0
        // and 1.
        binding.userWorkLayout.setOnClickListener(new ArticleClassmateWorkClickListener(this, 0));
        binding.tvStarNum.setOnClickListener(new ArticleClassmateWorkClickListener(this, 1));

    }

    /**
     * The map is built fresh on each call, so it carries the value of page at that moment; type is
     * not sent.
     */
    public final void loadData() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("style", style);
        data.put("page", page);
        SubmitRequestHolder requestHolder = presenter;
        // The service interface is obtained from the presenter's client and asked for the works
        // list with this map.
        W4.e<BaseResponse<ArticleClassmateWorkBean>> request =
                ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(requestHolder.client))
                        .getOtherFollowAlongWorks(data);
        Object target = requestHolder.context;
        W4.h_2 subscribeScheduler = l5.g_2.b;
        g5.h_2 subscribed = ObservableHelper.schedule(subscribeScheduler, "scheduler is null", request, subscribeScheduler);
        X4.f observeScheduler = X4.c_2.b;
        // Both setup checks run before anything is subscribed: a null scheduler throws
        // NullPointerException, and a buffer size of 0 or less throws IllegalArgumentException.
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(ObservableHelper.formatMessage(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        DelegatingCallback subscribeConsumer = new DelegatingCallback(target, 4);
        W4.e source = new g5.h_2(observed, subscribeConsumer, 0);
        // Two ClassmateWorkConsumer instances on the presenter, differing only in the number 0 or
        // 1, are the two handlers given to the observer.
        ClassmateWorkConsumer onNext = new ClassmateWorkConsumer(requestHolder, 0);
        ClassmateWorkConsumer onError = new ClassmateWorkConsumer(requestHolder, 1);
        e5.c_2 observer = new e5.c_2(onNext, onError);
        source.b(observer);
        // the presenter keeps the subscription
        requestHolder.addDisposable(observer);
    }

    public final void refreshView() {
        // A non-empty list shows the RecyclerView and hides the empty layout, and an empty list
        // does the reverse; INVISIBLE keeps the list's place in the layout.
        if (!StringUtil2.isListEmpty(itemList)) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.GONE);
        } else {
            binding.recyclerView.setVisibility(View.INVISIBLE);
            ((RelativeLayout) binding.emptyLayout.state).setVisibility(View.VISIBLE);
        }
        // Both finish calls always run, so whichever of pull-to-refresh or load-more is active
        // stops; ProgressHelper is then dismissed.
        adapter.notifyDataSetChanged();
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.dismiss();
    }

    /**
     * An index from 0 to size-1 flips a list row, -1 flips the user block, and any other index
     * does nothing. Any nonzero is_star counts as starred. Unstarring clamps at zero: is_star 0
     * with 5 stars becomes 1 with 6, and is_star 1 with 0 stars becomes 0 with 0.
     */
    public final void toggleStar(int i) {
        if(i >= 0 && i < itemList.size()) {
            if (itemList.get(i).getIs_star() == 0) {
                itemList.get(i).setIs_star(1);
                itemList.get(i).setStar_num(itemList.get(i).getStar_num() + 1);
            } else {
                itemList.get(i).setIs_star(0);
                itemList.get(i).setStar_num(Math.max(itemList.get(i).getStar_num() - 1, 0));
            }
            // Only the changed row is rebound.
            adapter.notifyItemChanged(i);
        }else if (i == -1) {
            if (userBean == null) {
                return;
            }
            if (userBean.getIs_star() == 0) {
                userBean.setIs_star(1);
                userBean.setStar_num(userBean.getStar_num() + 1);
            } else {
                userBean.setIs_star(0);
                userBean.setStar_num(Math.max(userBean.getStar_num() - 1, 0));
            }
            // The user block is not part of the adapter, so its views are updated directly.
            updateUserView();
        }
    }

    public final void updateUserView() {
        if (userBean == null) {
            return;
        }
        binding.tvStarNum.setText(String.valueOf(userBean.getStar_num()));
        // The star icon sits above the count, and the first drawable is used only when is_star is
        // exactly 1.
        binding.tvStarNum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, userBean.getIs_star() == 1 ? 2131230922 : 2131230921, 0, 0);
    }


    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // missingId follows each lookup so the exception names the absent view; the empty-state
        // include is bound through IncludeEmptyBinding.bind before the RecyclerView lookup.
        View view = inflater.inflate(2131492958, container, false);
        int missingId = 2131296626;
        AppCompatImageView imageView = ViewBindings.findChildViewById(view, 2131296626);
        if (imageView != null) {
            missingId = 2131296627;
            TextView textView = ViewBindings.findChildViewById(view, 2131296627);
            if (textView != null) {
                missingId = 2131296628;
                TextView tvStarNum = ViewBindings.findChildViewById(view, 2131296628);
                if (tvStarNum != null) {
                    missingId = 2131296629;
                    ShapeFrameLayout userWorkLayout = ViewBindings.findChildViewById(view, 2131296629);
                    if (userWorkLayout != null) {
                        missingId = 2131296988;
                        View emptyView = ViewBindings.findChildViewById(view, 2131296988);
                        if (emptyView != null) {
                            IncludeEmptyBinding emptyLayout = IncludeEmptyBinding.bind(emptyView);
                            missingId = 2131297415;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131297415);
                            if (recyclerView != null) {
                                // The root itself is the SmartRefreshLayout, so it is passed both
                                // as the binding root and as refreshLayout; a different root type
                                // throws ClassCastException.
                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view;
                                return new ArticleClassmateWorkListBinding(refreshLayout, imageView, textView, tvStarNum,
                                        userWorkLayout, emptyLayout, recyclerView, refreshLayout);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so style and type are set before initView runs
        // and before any request is built; a missing key gives 0.
        if (getArguments() != null) {
            style = getArguments().getInt("style", 0);
            type  = getArguments().getInt("type", 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassmateWorkEvent(ClassmateWorkEvent event) {
        if (event == null) {
            return;
        }
        // Events that arrive while binding or adapter is null are dropped, not queued.
        if (binding == null || adapter == null) {
            return;
        }
        // Only events of type 1 change stars here.
        if (event.getType() != 1) {
            return;
        }
        int id = event.getId();
        // The user block takes priority: when its id matches, the list is not searched, even if a
        // row has the same id.
        if (userBean != null && userBean.getId() == id) {
            toggleStar(-1);
            return;
        }
        int size = itemList.size();
        // Only the first row with a matching id is flipped.
        for (int i = 0; i < size; i++) {
            if (event.getId() == itemList.get(i).getId()) {
                toggleStar(i);
                break;
            }
        }
    }
}
