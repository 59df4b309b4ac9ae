/*
 * Bottom sheet that lists article levels for single selection, using a list passed in or, when
 * that list is empty, one fetched through ArticleApi. The view-binding method m() builds a
 * LevelSelectAdapter over levelList with the preset selectedId and wires cancel/confirm to
 * ArticleLevelClickListener. ArticleLevelCallback is given to the adapter and also receives the
 * fetch result. selectedLevelName holds the name that matches selectedId, worked out by
 * getListItemName, and the static lookUpListItemName recomputes it from outside the class.
 */
package com.tellario.vision.ui.dialog;

import app.ui.adapter.LevelSelectAdapter;

import app.norlalio.ArticleLevelCallback;
import app.norlalio.ArticleLevelClickListener;

import app.dispatch.HomeFragmentHandler;
import app.dispatch.MultiModeHandler;

import app.spannable.SpannableRenderer;

import W4.e;
import W4.h_2;

import app.util.StringUtil2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.example.core.network.bean.BaseResponse;
import com.lxj.xpopup.core.BottomPopupView;
import com.tellario.vision.databean.ArticleLevelBean;

import java.util.ArrayList;
import java.util.List;

import api.facade.ApiFacade;
import api.ArticleApi;

import progress.ProgressHelper;

import plugins.RxPlugins;

public class ArticleLevelListDialog extends BottomPopupView {

    public SpannableRenderer binding;
    public final Context context;
    /**
     * The adapter is built over this same list object, and getDataList clears and refills it in
     * place.
     */
    public ArrayList<ArticleLevelBean> levelList = new ArrayList<>();
    public LevelSelectAdapter adapter;
    /**
     * 0 is the ID of the "all levels" entry that getDataList puts first.
     */
    public int selectedId = 0;
    public String selectedLevelName;
    public ApiFacade presenter;
    public HomeFragmentHandler listener;

    public ArticleLevelListDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ArticleLevelListDialog(Context context, ArrayList<ArticleLevelBean> levelList, int selectedId,
                                  HomeFragmentHandler listener) {
        super(context);
        this.context = context;
        this.selectedId = selectedId;
        this.levelList = levelList;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131492940;
    }

    @Override
    public final void m() {
        View popupImplView = getPopupImplView();
        int missingId = 2131297416;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(popupImplView, 2131297416);
        if (recyclerView != null) {
            missingId = 2131297889;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297889);
            if (cancelText != null) {
                missingId = 2131297891;
                TextView confirmText = (TextView) ViewBindings.findChildViewById(popupImplView, 2131297891);
                if (confirmText != null) {
                    binding = new SpannableRenderer(7, (LinearLayout) popupImplView, recyclerView, cancelText,
                            confirmText);
                    // The presenter is created here, so getDataList only works after m() has run.
                    presenter = new ApiFacade();

                    //初始化适配器
                    ((RecyclerView) binding.store).setLayoutManager(new LinearLayoutManager(context));
                    adapter = new LevelSelectAdapter(2131492941, levelList);
                    // Row 0 counts as the selected position only while notifyItemChanged(0) is
                    // sent; the position then goes back to -1 and the adapter keeps the selection
                    // by selectedId.
                    adapter.selectedPosition = 0;
                    adapter.selectedId = selectedId;
                    adapter.notifyItemChanged(0);
                    adapter.selectedPosition = -1;
                    ((RecyclerView) binding.store).setAdapter(adapter);
                    adapter.i = new ArticleLevelCallback(this);

                    ((TextView) binding.holder).setOnClickListener(new ArticleLevelClickListener(this, 0));
                    ((TextView) binding.state).setOnClickListener(new ArticleLevelClickListener(this, 1));

                    // The fetch path casts context to Activity to show progress, so a non-Activity
                    // context fails here when the list is empty.
                    if (StringUtil2.isListEmpty(levelList)) {
                        ProgressHelper.show((Activity) context);
                        getDataList();
                    } else {
                        selectedLevelName = getListItemName();
                    }
                    return;
                }
            }
        }
        String resourceName = popupImplView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    //获取接口文章级别
    private void getDataList() {
        // The list is seeded with the "all levels" entry (ID 0) before the request so it stays
        // first; its name becomes the selected name only when selectedId is 0.
        levelList.clear();
        levelList.add(new ArticleLevelBean(0, "全部级别", ""));
        if (selectedId == 0) selectedLevelName = "全部级别";
        e<BaseResponse<List<ArticleLevelBean>>> observable =
                ((ArticleApi) androidx.constraintlayout.core.motion.key.b_2.h(presenter)).getCatChildList();
        // The request is wrapped with backgroundScheduler and then with mainScheduler and
        // bufferSize; a null mainScheduler or a bufferSize of zero or less throws here.
        h_2 scheduler = RxPlugins.backgroundScheduler;
        g5.h_2 subscribed = C4.b_2.i(scheduler, "scheduler is null", observable, scheduler);
        X4.f mainScheduler = X4.c_2.b;
        if (mainScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        int bufferSize = W4.c_2.b;
        if (bufferSize <= 0) {
            throw new IllegalArgumentException(C4.b_2.k(bufferSize, "bufferSize > 0 required but it was "));
        }
        g5.f observed = new g5.f(subscribed, mainScheduler, bufferSize);
        // The last wrapper takes a MultiModeHandler tagged 2, and the result goes to an
        // ArticleLevelCallback holding this dialog.
        new g5.h_2(observed, new MultiModeHandler(2), 0).b(new ArticleLevelCallback(this));
    }

    /**
     * Returns the name of the first entry whose ID equals selectedId, or an empty string when the
     * list is empty or nothing matches. For example, with IDs [0, 3, 5] and selectedId 5 it
     * returns the third entry's name.
     */
    private String getListItemName() {
        String listName;
        if (!StringUtil2.isListEmpty(levelList)) {
            for (int i = 0; i < levelList.size(); i++) {
                if (selectedId == levelList.get(i).getId()) {
                    listName = levelList.get(i).getVideo_cat_name();
                    return listName;
                }
            }
        }
        listName = "";
        return listName;
    }

    public static void lookUpListItemName(ArticleLevelListDialog dialog) {
        dialog.selectedLevelName = dialog.getListItemName();
    }
}
