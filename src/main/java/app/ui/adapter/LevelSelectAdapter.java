/*
 * Binds level choices as selectable labels, each showing the level name and, when the description
 * is not blank, that description in parentheses after two spaces, for example "A1  (Starter)". The
 * row whose id equals selectedId is marked selected and every other row is cleared.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.databean.ArticleLevelBean;

import java.util.List;

import app.util.StringUtil2;
import N0.BaseQuickAdapter;

public final class LevelSelectAdapter extends BaseQuickAdapter {
   public int selectedPosition;
   public int selectedId;

   public LevelSelectAdapter(int layoutResId, List data) {
      super(layoutResId, data);
   }

   @Override
   public final void convert(BaseViewHolder holder, Object item) {
      ArticleLevelBean level = (ArticleLevelBean) item;
      ShapeTextView label = (ShapeTextView) holder.getView(2131297919);
      StringBuilder text = new StringBuilder();
      String name = level.getVideo_cat_name();
      boolean noDescription = StringUtil2.isBlank(level.getDescription());
      String suffix = "";
      if (!noDescription) {
         suffix = "  (" + level.getDescription() + ")";
      }

      label.setText(text.append(name).append(suffix).toString());
      if (this.selectedId == level.getId()) {
         // Remember where the selected level first appears
         if (this.selectedPosition == -1) {
            // A caller must reset selectedPosition to -1 for a new position to be recorded; any
            // other value is left untouched.
            this.selectedPosition = holder.getLayoutPosition();
         }

         label.setSelected(true);
      } else {
         label.setSelected(false);
      }

   }
}
