/*
 * Connects one fragment's list to its callbacks: refresh and execute set the page and call
 * loadData, row clicks either toggle selection or open details, the share button starts a WeChat
 * mini-program share, and onTrigger deletes the checked items through the presenter. The
 * fragment's loading flag switches row clicks between selection and navigation, and items,
 * hasMore, binding and listAdapter are shared with DrameTroClickListener.
 */
package mine;

import androidx.annotation.NonNull;

import api.facade.ApiService;

import adapter.AdapterItemView;
import app.adapter.listener.InputCallback;
import app.adapter.listener.ItemClickListener;
import app.helper.ObjectHelper;
import mapper.ResponseMapper;
import app.navigation.ActivityNavigator;
import app.popup.TriggerAction;
import app.presenter.DrameTroPresenter;
import app.presenter.PresenterCallback;
import progress.ProgressHelper;
import app.refresh2.RefreshCallback;
import app.refresh2.SimpleAction;
import app.request.RequestParams;
import app.share2.WeChatShareHelper;
import app.ui.binding.RefreshListBinding;
import app.util.StringUtil2;

import android.view.View;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.R;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.ui.mine.read.DrameTroDetailsActivity;
import com.tellario.vision.ui.mine.read.fragment.DrameTroListFragment;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 列表相关的事件
 * 分享、是否全选
 */
public final class DrameTroListListener implements ItemClickListener,
        InputCallback,
        RefreshCallback,
        SimpleAction,
        TriggerAction {

    public final DrameTroListFragment fragment;

    public DrameTroListListener(DrameTroListFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 before reloading.
        fragment.page = 1;
        fragment.loadData();
    }

    @Override
    public void execute() {
        // Each call advances one page, e.g. page 2 becomes 3, before loading.
        fragment.page++;
        fragment.loadData();
    }

    @Override
    public void onItemChildClick(int position, View view) {
        if (view.getId() == R.id.share_bt) {
            int id = fragment.items.get(position).getId();
            String chapterName = fragment.items.get(position).getChapter_name();
            String shareImgUrl = fragment.items.get(position).getBanner_image();
            // 小程序进入的路径
            String shareMiniPragram = androidx.constraintlayout.core.motion.key.b_2.n(ObjectHelper.newBuilder(id,
                    "subpkg-articles/works/classmate?follow_along_id=", "&invite_code="));
            // 分享普通h5 链接
            String h5Link = androidx.constraintlayout.core.motion.key.b_2.n(new StringBuilder("https://app.example/share_pc?invite_code="));
            // Passes the row's chapter name, its banner image URL, the h5 link and the
            // mini-program path that carries the row id.
            WeChatShareHelper.shareMiniProgramWithThumbnail(fragment.context, 7, chapterName, fragment.getString(R.string.mini_share_tips), h5Link, shareMiniPragram, shareImgUrl);
        }

    }

    @Override
    public void onItemClick(@NonNull AdapterItemView holder, @NonNull View view, int position) {

        // While loading is true a row click toggles that row's checkbox instead of navigating.
        if (fragment.loading) {
            fragment.items.get(position).setCheck(!fragment.items.get(position).isCheck());
            fragment.listAdapter.notifyItemChanged(position);
            // selectItem is the row count and totalItem counts checked rows; hasMore turns true
            // only when they match, e.g. 4 checked of 4.
            int selectItem =  fragment.items.size();
            int totalItem = 0;
            for (int i = 0; i < fragment.items.size(); i++) {
                if (fragment.items.get(i).isCheck())
                    totalItem += 1;
            }
            fragment.hasMore = totalItem == selectItem;
            ((RefreshListBinding) fragment.binding).emptyText.setText(fragment.getString(R.string.size_text, totalItem));
            ((RefreshListBinding) fragment.binding).backIcon.setImageResource(fragment.hasMore ? R.drawable.icon_select_empty : R.drawable.icon_unselect_empty);
        } else {
            // Rows with status -1 cannot be opened; a toast is shown and the list stays in place.
            if (fragment.items.get(position).getStatus() == -1){
                fragment.showToast("正在合成中...");
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("itemId", fragment.items.get(position).getId());
            ActivityNavigator.start(fragment.context, params, DrameTroDetailsActivity.class);
        }

    }



    @Override
    public void onTrigger() {
        // Joins the ids of checked rows into a comma list and sends it as follow_along_ids to
        // deleteFollowAlong; the loading indicator is shown first and, when nothing is checked,
        // dismissed again with a toast.
        ArrayList<ReadFollowBean> followBeans = fragment.items;
        fragment.showLoading();
        StringBuilder stringBuilder = new StringBuilder();
        // Each checked id is followed by a comma, e.g. ids 3 and 8 give "3,8,".
        for (int i = 0; i < followBeans.size(); i++) {
            if (followBeans.get(i).isCheck()) {
                stringBuilder.append(followBeans.get(i).getId()).append(",");
            }
        }
        if (StringUtil2.isBlank(stringBuilder.toString())){
            ProgressHelper.dismiss();
            fragment.showToast(fragment.getString(R.string.select_empty));
            return;
        }
        // Any non-blank result ends with a comma, so this branch runs whenever an id was found;
        // the substring drops that final comma, turning "3,8," into "3,8".
        if (stringBuilder.toString().endsWith(",")){
            String s = new StringBuilder(stringBuilder.substring(0, stringBuilder.length() - 1)).toString();
            DrameTroPresenter presenter = (DrameTroPresenter) fragment.presenter;
            AbstractMap params = new RequestParams();
            params.put("follow_along_ids", s);
            // 发起请求并订阅结果
            W4.e<BaseResponse<Void>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2.h(presenter.apiClient)).deleteFollowAlong(params);
            Object view = presenter.view;
            // The request goes with scheduler l5.g_2.b to ObjectHelper.subscribeOn, then is
            // wrapped in g5.f with X4.c_2.b and the buffer size W4.c_2.b.
            W4.h_2 requestScheduler = l5.g_2.b;
            g5.h_2 subscribed = ObjectHelper.subscribeOn(requestScheduler, "scheduler is null", request, requestScheduler);
            X4.f resultScheduler = X4.c_2.b;
            // A null result scheduler throws NullPointerException and a buffer size of zero or
            // less throws IllegalArgumentException, both before the observer is attached.
            if (resultScheduler == null) {
                throw new NullPointerException("scheduler == null");
            }
            int bufferSize = W4.c_2.b;
            if (bufferSize <= 0) {
                throw new IllegalArgumentException(ObjectHelper.concatInt(bufferSize, "bufferSize > 0 required but it was "));
            }
            g5.f observed = new g5.f(subscribed, resultScheduler, bufferSize);
            // ResponseMapper gets the presenter's view with 4, and the two PresenterCallback
            // instances, types 2 and 3, go to e5.c_2 as its two handlers.
            ResponseMapper mapper = new ResponseMapper(view, 4);
            W4.e mapped = new g5.h_2(observed, mapper, 0);
            PresenterCallback onSuccess = new PresenterCallback(presenter, 2);
            PresenterCallback onError = new PresenterCallback(presenter, 3);
            e5.c_2 observer = new e5.c_2(onSuccess, onError);
            mapped.b(observer);
            // The observer is registered with the presenter through addDisposable after mapped.b
            // receives it.
            presenter.addDisposable(observer);
        }
    }
}
