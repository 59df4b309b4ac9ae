/*
 * Centered popup for choosing a listening practice mode from a three-column grid. m() binds the
 * close button, confirm button and grid, attaches a TextOptionAdapter over modes with the first
 * position selected, sets click listeners and then starts the plan-image request in getDataList
 * with a loading dialog. updateImageList, the static entry to setImageList, rebuilds modes from
 * the returned images, refreshes the adapter and hides the loading dialog. selectedMode always
 * points at the first mode after a rebuild.
 */
package com.tellario.vision.ui.listen.dialog;

import app.dispatch.MultiModeHandler;

import app.listen.adapter.TextOptionAdapter;

import listener.DatePickedListener;
import listener.ListenTextModeCallback;
import listener.StatisticsTabClickListener;

import app.spannable.SpannableRenderer;

import progress.ProgressHelper;

import W4.e;
import W4.h_2;

import X4.f;

import app.util.StringUtil2;

import app.network.ApiClient;

import api.facade.ApiFacade;
import api.ApiService;

import support.RxHelper;

import l5.g_2;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.core.network.bean.BaseResponse;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.lxj.xpopup.core.CenterPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ListenPlanImageBean;
import com.tellario.vision.databean.ListenTextModeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 听书练习模式选择弹窗
 */
public class ListenTextModeDialog extends CenterPopupView {

    public TextOptionAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    public final ArrayList<ListenTextModeBean> modes = new ArrayList<>();
    public void setListenModeCloseClickListener(StatisticsTabClickListener listener) {
    }

    public SpannableRenderer binding;
    public final Context context;
    /**
     * Set to the first mode in both branches of setImageList, matching the adapter's
     * selectedPosition 0.
     */
    public ListenTextModeBean selectedMode;


    public ListenTextModeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_listen_text_mode_dialog;
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        // Tracks the first view id not found so the exception below can name it.
        int missingId = 2131297077;
        AppCompatImageView closeView = (AppCompatImageView) ViewBindings.findChildViewById(popupImplView, 2131297077);
        if (closeView != null) {
            missingId = 2131297078;
            ShapeTextView confirmView = (ShapeTextView) ViewBindings.findChildViewById(popupImplView, 2131297078);
            if (confirmView != null) {
                missingId = 2131297415;
                RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(popupImplView, 2131297415);
                if (listView != null) {
                    binding = new SpannableRenderer(8, (ShapeLinearLayout) popupImplView, closeView, confirmView, listView);
                    // Three columns match the three modes that setImageList builds.
                    listView.setLayoutManager(new GridLayoutManager(context, 3));
                    adapter = new TextOptionAdapter(R.layout.listen_text_mode_card_item, modes, 0);
                    adapter.selectedPosition = 0;
                    adapter.context = context;
                    ((RecyclerView) binding.holder).setAdapter(adapter);
                    adapter.listener = new ListenTextModeCallback(this);
                    ((AppCompatImageView) binding.store).setOnClickListener(new DatePickedListener(this, 0));
                    ((ShapeTextView) binding.state).setOnClickListener(new DatePickedListener(this, 1));
                    getDataList(); //获取图片数据
                    return;
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void getDataList() {
        // The context is cast to Activity for the loading dialog, so this popup must be created
        // with an Activity context.
        ProgressHelper.showLoading((Activity) context);
        new ApiFacade();
        e<BaseResponse<List<ListenPlanImageBean>>> ob = ((ApiService) ApiClient.getInstance().createService()).getPlanImageList();
        h_2 subscribeScheduler = g_2.b;
        // The request is wrapped with the scheduler from RxHelper.subscribeOn, then with a second
        // scheduler and a buffer size, then with MultiModeHandler, and finally subscribed with
        // ListenTextModeCallback.
        g5.h_2 subscribed = RxHelper.subscribeOn(subscribeScheduler, "scheduler is null", ob, subscribeScheduler);
        f observeScheduler = X4.c_2.b;
        if (observeScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        // A buffer size of zero or less is rejected before the chain is built.
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(RxHelper.appendInt(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, observeScheduler, bufferSize);
        MultiModeHandler mapper = new MultiModeHandler(2);
        new g5.h_2(observed, mapper, 0).b(new ListenTextModeCallback(this));
    }


    private void setImageList(List<ListenPlanImageBean> list) {
        modes.clear();
        // Image i goes to mode i, so two images give only the first two modes and any images past
        // the third are ignored.
        if (!StringUtil2.isListEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    selectedMode = new ListenTextModeBean(1, "中译英", "仅提示中文", list.get(i).getImage());
                    modes.add(selectedMode);
                } else if (i == 1) {
                    modes.add(new ListenTextModeBean(2, "精听", "无任何提示", list.get(i).getImage()));
                } else if (i == 2) {
                    modes.add(new ListenTextModeBean(3, "点读跟读", "点读跟读配音", list.get(i).getImage()));
                }
            }
        } else {
            // A null or empty list gives all three modes with empty image strings.
            selectedMode = new ListenTextModeBean(1, "中译英", "仅提示中文", "");
            modes.add(selectedMode);
            modes.add(new ListenTextModeBean(2, "精听", "无任何提示", ""));
            modes.add(new ListenTextModeBean(3, "点读跟读", "点读跟读配音", ""));
        }
        adapter.notifyDataSetChanged();
        // Closes the loading dialog opened in getDataList.
        ProgressHelper.hideLoading();
    }

    /**
     * The list is raw, so its elements must be ListenPlanImageBean or the getImage calls fail with
     * a cast error.
     */
    public static void updateImageList(ListenTextModeDialog dialog, List list) {
        dialog.setImageList(list);
    }
}
