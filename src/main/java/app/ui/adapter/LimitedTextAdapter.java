/*
 * Binds plain strings into single-text rows. The number of rows shown is either the whole list or
 * a capped count, depending on mode.
 */
package app.ui.adapter;

import adapter.AdapterItemView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;

import java.util.ArrayList;
import java.util.List;

public final class LimitedTextAdapter extends AdapterItemView {
  public ArrayList items;
  public int maxCount;
  public int mode;

  @Override
  public final void convert(BaseViewHolder baseViewHolder, Object obj) {
    String text = (String) obj;
    baseViewHolder.setText(R.id.item_text, text);
  }

  @Override
  public final int getDefItemCount() {
    List items = this.items;
    // Mode 1 shows every item; any other mode caps the count, so 10 items with maxCount 3 show 3.
    // The count comes from this.items, not from the list passed to the constructor.
    int count = this.mode == 1 ? items.size() : Math.min(items.size(), this.maxCount);
    return count;
  }

  public LimitedTextAdapter(int item_layout, List items) {
    super(item_layout, items);
  }
}
