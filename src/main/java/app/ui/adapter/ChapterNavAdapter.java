/*
 * Draws rows for three different lists with one class, choosing in convert how to cast and draw
 * each item from the viewType fixed at construction. selectedPosition means different things per
 * mode: in mode 0 it is compared with the chapter id, in the other modes with the row's layout
 * position. Callers must therefore set it to the matching kind of value and then refresh the rows.
 * Word function steps form a progress line whose connector colours depend on where each row stands
 * relative to the selected step.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import adapter.AdapterItemView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleBean;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.WordFunctionBean;

import java.util.ArrayList;
import java.util.List;

/*
 * Shared adapter for three lists, picked by viewType:
 *   0       chapters with their study progress
 *   1       subtitle pages
 *   other   word function steps joined by left/right connector lines
 */
public final class ChapterNavAdapter extends AdapterItemView {

  public List dataList;
  public final int  viewType;
  public  int        selectedPosition;

  /** Chapter list; selectedPosition holds the id of the current chapter. */
  public ChapterNavAdapter(int layoutResId, List data) {
    super(layoutResId, data);
    // This constructor always uses mode 0, and selectedPosition starts at 0, so a chapter whose id
    // is 0 is drawn as selected until the field is set.
    this.viewType = 0;
  }

  /** Type 2 uses the word function layout with the first step selected, others the page layout with none selected. */
  public ChapterNavAdapter(ArrayList data, int type) {
    super(type == 2 ? R.layout.item_word_line_subtitles : R.layout.item_chapter_lite, data);
    this.viewType         = type;
    // Type 2 starts with the first step selected; every other type starts with no row selected.
    this.selectedPosition = type == 2 ? 0 : -1;
  }

  @Override
  public final void convert(BaseViewHolder holder, Object item) {
    switch (viewType) {
      case 0: {
        ArticleBean chapter = (ArticleBean) item;
        ShapeTextView progress = holder.getView(R.id.tv_progress);
        holder.setText(R.id.tv_short_title, chapter.getChapter_name());
        holder.setTextColor(R.id.tv_short_title,
          Color.parseColor(selectedPosition == chapter.getId() ? "#187AFE" : "#333333"));
        // The label is marked selected only when progress is above 0. Its text is a fixed prefix
        // plus the progress capped at 100, so 130 shows as 100%; 0 or less shows a different fixed
        // label.
        progress.setSelected(chapter.getStudy_progress() > 0);
        progress.setText(chapter.getStudy_progress() > 0
          ? "\u5df2\u5b66" + Math.min(chapter.getStudy_progress(), 100) + "%" : "\u672a\u5b66");
        // The study count is followed by a fixed suffix.
        holder.setText(R.id.tv_studying, chapter.getStudy_count() + "\u4eba\u5b66\u4e60");
        break;
      }
      case 1: {
        ArticleSubtitlesBean page = (ArticleSubtitlesBean) item;
        TextView tv = holder.getView(R.id.tv_num);
        tv.setText(page.getPageNum());
        // Compared with the layout position, so the selected page gets teal text and the play oval
        // while the others get the pause oval.
        tv.setTextColor(Color.parseColor(
          holder.getLayoutPosition() == selectedPosition ? "#00BAB8" : "#A6CBCB"));
        holder.setImageResource(R.id.iv_showing,
          holder.getLayoutPosition() == selectedPosition
            ? R.drawable.shape_oval_play : R.drawable.shape_oval_pause);
        break;
      }
      default: {
        WordFunctionBean word = (WordFunctionBean) item;
        ShapeTextView tv = holder.getView(R.id.tv_name);
        tv.setText(word.getName());
        // The left line is hidden on the first step and the right line on the last; with 4 steps,
        // row 0 has no left line and row 3 no right line.
        holder.setVisible(R.id.view_left,  holder.getLayoutPosition() != 0);
        holder.setVisible(R.id.view_right, holder.getLayoutPosition() != getItemCount() - 1);
        // The selected state comes from the bean's check flag, independently of selectedPosition.
        tv.setSelected(word.isCheck());
        // Steps before the selected one are fully coloured, the selected one only on its left side
        if (holder.getLayoutPosition() < selectedPosition) {
          holder.setBackgroundColor(R.id.view_left,  Color.parseColor("#187AFE"));
          holder.setBackgroundColor(R.id.view_right, Color.parseColor("#187AFE"));
        } else if (selectedPosition == holder.getLayoutPosition()) {
          holder.setBackgroundColor(R.id.view_left,  Color.parseColor("#187AFE"));
          holder.setBackgroundColor(R.id.view_right, Color.parseColor("#9CC6FF"));
        } else {
          // For example, with step 2 selected, rows 0 and 1 are fully dark blue, row 2 is dark on
          // the left and light on the right, and row 3 is light on both sides.
          holder.setBackgroundColor(R.id.view_left,  Color.parseColor("#9CC6FF"));
          holder.setBackgroundColor(R.id.view_right, Color.parseColor("#9CC6FF"));
        }
        break;
      }
    }
  }
}
