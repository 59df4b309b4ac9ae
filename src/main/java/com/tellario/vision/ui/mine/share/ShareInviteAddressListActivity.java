/*
 * Lists the user's saved addresses page by page and keeps them in sync with edits. initView points
 * a BindingItemAdapter at addressList and registers separate InviteAddressListCallbacks instances
 * for item clicks, refresh, load-more and both title buttons, then calls loadAddresses to request
 * the current page through the presenter. updateViewState switches between the list and the empty
 * layout and ends any refresh, load-more or loading indicator. onActivityResult handles request
 * code 1001: it replaces edited entries in place, or reloads when the result carries no address.
 */
package com.tellario.vision.ui.mine.share;

import mvp.BasePresenter;

import progress.ProgressHelper;

import app.util.StringUtil2;

import app.ui.adapter.BindingItemAdapter;

import app.ui.binding.RefreshListTitleBinding;

import app.share.InviteAddressListCallbacks;

import app.share.invite.AddressListConsumer;
import app.share.invite.AddressListPresenter;

import app.article.dialog.DelegatingCallback;

import api.ApiService;

import contract.AddressListView;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.example.core.base.BaseActivity;
import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.AddressBean;
import com.tellario.vision.ui.article.fragment.ParamsMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class ShareInviteAddressListActivity extends BaseActivity<AddressListPresenter, RefreshListTitleBinding> implements AddressListView {

    /**
     * Extra key under which an edit result returns the changed AddressBean.
     */
    public static final String ADDRESS = "addressData";
    public static final int DEFAULT_JUMP_TYPE = 0;
    public static final String JUMP_TYPE = "jumpType";
    /**
     * The adapter receives this same list instance, so set() calls on it show once the adapter is
     * notified.
     */
    public final ArrayList addressList = new ArrayList<>();
    public BindingItemAdapter adapter;
    /**
     * Sent as the "page" parameter. loadAddresses reads it but never changes it.
     */
    public int page = 1;
    public int jumpType = DEFAULT_JUMP_TYPE;

    @Override
    public final BasePresenter createPresenter() {
        return new AddressListPresenter();
    }

    @Override
    public final ViewBinding createBinding() {
        return RefreshListTitleBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initView() {
        updateListMargins(getResources().getConfiguration());
        // The indicator stays visible until updateViewState hides it.
        ProgressHelper.showLoading(this);
        jumpType = getIntent().getIntExtra(JUMP_TYPE, DEFAULT_JUMP_TYPE);
        binding.titleView.setTitle("我的地址");
        binding.titleView.setRightBackGround(2131230840);
        // Opaque white behind the refresh layout.
        binding.refreshLayout.setBackgroundColor(0xFFFFFFFF);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Built over addressList itself rather than a copy, which is what lets onActivityResult
        // update rows in place.
        adapter = new BindingItemAdapter(2131493148, addressList, 7);
        binding.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = new InviteAddressListCallbacks(this);
        binding.refreshLayout.setOnRefreshListener(new InviteAddressListCallbacks(this));
        binding.refreshLayout.setOnLoadMoreListener(new InviteAddressListCallbacks(this));
        // The first request starts before the title listeners are attached. Those listeners only
        // take effect on user taps, so the order does not affect the load.
        loadAddresses();

        binding.titleView.setLeftViewListener(new InviteAddressListCallbacks(this));
        binding.titleView.setRightViewListener(new InviteAddressListCallbacks(this));
    }

    /**
     * Builds a request with only the page number, passes it through the same scheduler and buffer
     * checks as the other screens, and registers the subscription with the presenter through
     * addDisposable.
     */
    public final void loadAddresses() {

        AddressListPresenter listPresenter = (AddressListPresenter) presenter;
        AbstractMap map = new ParamsMap();
        map.put("page", page);
        W4.e<BaseResponse<List<AddressBean>>> request = ((ApiService) androidx.constraintlayout.core.motion.key.b_2
                .h(listPresenter.apiClient)).getAddressList(map);
        Object view = listPresenter.view;
        W4.h_2 ioScheduler = l5.g_2.b;
        g5.h_2 subscribed = C4.b_2.i(ioScheduler, "scheduler is null", request, ioScheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        DelegatingCallback responseCallback = new DelegatingCallback(view, 4);
        W4.e mapped = new g5.h_2(observed, responseCallback, 0);
        AddressListConsumer onSuccess = new AddressListConsumer(listPresenter, 0);
        AddressListConsumer onError = new AddressListConsumer(listPresenter, 1);
        e5.c_2 observer = new e5.c_2(onSuccess, onError);
        mapped.b(observer);
        listPresenter.addDisposable(observer);
    }

    /**
     * Finishes both refresh and load-more whichever one started the load, and hides the loading
     * indicator. This lets one method end every kind of load.
     */
    public final void updateViewState() {

        if(!StringUtil2.isListEmpty(addressList)){
            binding.recyclerView.setVisibility(View.VISIBLE);
            ((RelativeLayout) binding.emptyLayout.root).setVisibility(View.GONE);
        }else{
            binding.recyclerView.setVisibility(View.GONE);
            ((RelativeLayout) binding.emptyLayout.root).setVisibility(View.VISIBLE);
        }

        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        ProgressHelper.hideLoading();
    }

    public final void updateListMargins(Configuration config) {

        // Side margins apply only in landscape; portrait resets them to 0 so no earlier landscape
        // margin is left behind.
        int margin = (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ? getResources().getDimensionPixelSize(2131165649)
                : 0;

        // Assumes the recycler view's parent gives it margin layout params. Calling
        // setLayoutParams again makes the new margins take effect.
        ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) binding.recyclerView.getLayoutParams();
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        binding.recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateListMargins(newConfig);
    }

    /*编辑地址时处理*/
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, are passed only to the superclass.
        if( requestCode == 1001 &&
                resultCode == Activity.RESULT_OK ) {
            // A result with no data does nothing, not even a reload.
            if (data == null) return;
            AddressBean address = data.getParcelableExtra(ADDRESS);
            // With no address in the result, the screen shows the loading indicator and requests
            // the current page again.
            if (address == null) {
                ProgressHelper.showLoading(this);
                loadAddresses();
                return;
            }
            // With no rows loaded there is nothing to replace, so an edited address is dropped
            // rather than added.
            if(StringUtil2.isListEmpty(addressList)) return;
            // Every row is checked, so each entry whose id matches the returned address is
            // replaced and redrawn on its own, and no row is added or removed.
            for(int i = 0; i < addressList.size(); i++){
                if(address.getId() == ((AddressBean) addressList.get(i)).getId()){
                    addressList.set(i, address);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


}
