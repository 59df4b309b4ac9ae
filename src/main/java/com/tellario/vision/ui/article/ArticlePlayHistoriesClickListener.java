/*
 * Handles the two header buttons of the reading-history list. Action 0 toggles select-all: it
 * marks every history entry, refreshes the rows and updates the selected-count text and icon. Any
 * other action opens a delete confirmation, but only when at least one entry is checked, and
 * otherwise shows a toast.
 */
package com.tellario.vision.ui.article;

import android.view.View;

import app.cache.ClearCacheAction;
import app.ui.binding.RefreshListTitleBinding;
import com.example.core.base.BaseActivity;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.databean.UserLookHistoryBean;
import app.popup.PopupConfig;
import toast.ToastUtils;
import util.EmptyUtils;

import java.util.ArrayList;

public final class ArticlePlayHistoriesClickListener implements View.OnClickListener {
    public final int action;
    public final ArticlePlayHistoriesActivity activity;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ArticlePlayHistoriesActivity activity = this.activity;
                // isRefreshing serves here as the select-all state, and each tap flips it and
                // copies it onto every entry.
                activity.isRefreshing = !activity.isRefreshing;
                ArrayList histories = activity.historyList;
                final int size = histories.size();
                for (int i = 0; i < size; i++) {
                    ((UserLookHistoryBean) histories.get(i)).setCheck(activity.isRefreshing);
                }
                // Only the rows that already exist are refreshed; an empty list gives a range of
                // size 0.
                activity.adapter.notifyItemRangeChanged(0, size);
                if (activity.isRefreshing) {
                    ((RefreshListTitleBinding) activity.binding).subtitle.setText(activity.getString(2131886707, Integer.valueOf(histories.size())));
                } else {
                    ((RefreshListTitleBinding) activity.binding).subtitle.setText(activity.getString(2131886707, Integer.valueOf(0)));
                }

                ((RefreshListTitleBinding) activity.binding).icon.setImageResource(activity.isRefreshing ? 2131231208 : 2131231209);
                return;
            }
            default: {
                ArticlePlayHistoriesActivity activity = this.activity;
                ArrayList histories = activity.historyList;
                if (!EmptyUtils.isListEmpty(histories)) {
                    final int size2 = histories.size();
                    for (int i = 0; i < size2; i++) {
                        // Finding the first checked entry is enough to open the dialog, and the
                        // loop returns at once so only one dialog appears.
                        if (((UserLookHistoryBean) histories.get(i)).isCheck()) {
                            BaseActivity baseActivity = activity.activity;
                            PopupConfig dialogOptions = new PopupConfig();
                            String title = activity.getString(2131886221);
                            String content = activity.getString(2131886215);
                            String firstButtonText = activity.getString(2131886190);
                            String secondButtonText = activity.getString(2131886191);
                            // The deleteCallback's onTrigger gathers the checked ids and sends the
                            // delete request.
                            ArticlePlayHistoriesListener deleteCallback = new ArticlePlayHistoriesListener(activity);
                            ClearCacheAction dismissAction = new ClearCacheAction(13);
                            ConfirmPopupView popupView = new ConfirmPopupView(baseActivity, 2131492973);
                            popupView.t(title, content, null);
                            popupView.A = firstButtonText;
                            popupView.B = secondButtonText;
                            popupView.w = dismissAction;
                            popupView.x = deleteCallback;
                            popupView.b = dialogOptions;
                            popupView.q();
                            return;
                        }
                    }
                }

                // Reached with an empty list or with nothing checked.
                ToastUtils.show(activity.getString(2131886589));
                return;
            }
        }
    }

    public ArticlePlayHistoriesClickListener(ArticlePlayHistoriesActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }
}
