/*
 * Handles clicks for the fragment's list, with the action chosen by the type given at
 * construction: type 0 toggles select-all and any other type starts deleting checked items. It
 * reads and writes the fragment's items, its hasMore flag (used here as the all-selected state),
 * its binding and its adapter. The checked state it sets is what DrameTroListListener.onTrigger
 * later collects.
 */
package mine;

import callback.CancelAction;
import app.ui.binding.RefreshListBinding;
import app.util.StringUtil2;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ReadFollowBean;
import com.tellario.vision.ui.mine.read.fragment.DrameTroListFragment;

import java.util.ArrayList;

/**
 * 我的读文的事件
 */
public final class DrameTroClickListener implements View.OnClickListener {
    public final int type;
    public final DrameTroListFragment fragment;

    public DrameTroClickListener(DrameTroListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    // 全选或取消全选
                    fragment.hasMore = !fragment.hasMore;
                    // Every item gets the same flag, so the count text shows either the full item
                    // count or 0.
                    for (int i = 0; i < fragment.items.size(); i++) {
                        fragment.items.get(i).setCheck(fragment.hasMore);
                    }
                    ((RefreshListBinding) fragment.binding).emptyText.setText(fragment.getString(R.string.size_text, fragment.hasMore ? fragment.items.size() : 0));
                    ((RefreshListBinding) fragment.binding).backIcon.setImageResource(fragment.hasMore ? R.drawable.icon_select_empty : R.drawable.icon_unselect_empty);
                    // The whole list is redrawn because every row's checkbox may have changed.
                    fragment.listAdapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    // 有选中的条目时弹出确认框，否则提示
                    ArrayList<ReadFollowBean> items = fragment.items;
                    // The popup is built only once a checked item is found, and the return inside
                    // the loop keeps it from being built once per checked item.
                    if (!StringUtil2.isEmpty(items)) {
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isCheck()) {
                                Context context = fragment.context;
                                g3.k_2 popupInfo = new g3.k_2();
                                String title = fragment.getString(2131886221);
                                String message = fragment.getString(2131886199);
                                String firstButtonText = fragment.getString(2131886190);
                                String secondButtonText = fragment.getString(2131886191);
                                // The popup receives a DrameTroListListener for the same fragment,
                                // whose onTrigger collects and deletes the checked ids.
                                DrameTroListListener listListener = new DrameTroListListener(fragment);
                                CancelAction cancelAction = new CancelAction(7);
                                ConfirmPopupView popupView = androidx.constraintlayout.core.motion.key.b_2.f(context, title,
                                        message, 2131492973, null);
                                popupView.A = firstButtonText;
                                popupView.B = secondButtonText;
                                popupView.w = cancelAction;
                                popupView.x = listListener;
                                popupView.b = popupInfo;
                                popupView.q();
                                return;
                            }
                        }
                    }
                    // Reached when the list is empty or no item is checked.
                    fragment.showToast(fragment.getString(R.string.select_empty));
                    return;
                }
        }
    }


}
