// Stand-in for XPopup's BottomListPopupView (library not served): a titled list along the bottom of the window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.h_2;

/**
 * Bottom list: the title {@link #z} above the rows {@link #aa}; the row at {@link #ae} shows
 * checked (-1: none). Choosing a row tells {@link #ad} and dismisses unless the settings turn
 * auto-dismiss off. Its layout is the platform's list layout (a ListView with id
 * {@code android.R.id.list}); callers may add that layout to {@link #t} themselves before
 * showing.
 */
public class BottomListPopupView extends BottomPopupView {

    /** Title above the rows. */
    public CharSequence z;
    /** Row texts. */
    public String[] aa;
    /** Told which row was chosen. */
    public OnSelectListener ad;
    /** Position of the checked row, -1 for none. */
    public int ae = -1;

    public BottomListPopupView(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return android.R.layout.list_content;
    }

    @Override
    protected void beforeShow() {
        View root = getPopupImplView();
        if (root == null) {
            return;
        }
        root.setBackgroundColor(Color.WHITE);
        ListView list = root.findViewById(android.R.id.list);
        if (list == null) {
            return;
        }
        String[] rows = aa != null ? aa : new String[0];
        boolean checkable = ae >= 0;
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                checkable ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1,
                rows);
        if (list.getHeaderViewsCount() == 0 && !TextUtils.isEmpty(z)) {
            TextView header = new TextView(getContext());
            header.setText(z);
            header.setTextColor(Color.parseColor("#333333"));
            header.setTextSize(17);
            header.setGravity(Gravity.CENTER);
            int pad = h_2.e(getContext(), 14);
            header.setPadding(pad, pad, pad, pad);
            list.addHeaderView(header, null, false);
        }
        list.setChoiceMode(checkable ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_NONE);
        list.setAdapter(adapter);
        int headers = list.getHeaderViewsCount();
        if (checkable && ae < rows.length) {
            list.setItemChecked(ae + headers, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            int row = position - headers;
            if (row < 0 || row >= rows.length) {
                return;
            }
            if (ad != null) {
                ad.onSelect(row, rows[row]);
            }
            if (getActiveConfig() == null || getActiveConfig().autoDismisses()) {
                dismiss();
            }
        });
    }
}
