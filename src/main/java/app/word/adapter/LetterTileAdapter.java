/*
 * Binds letter-symbol tiles and sets each tile's shape background to one of two fixed colors, the
 * alternate one marking beans that report isSplitSelect, but only while selectable is true.
 */
package app.word.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordSplitBean;

import java.util.List;

import adapter.AdapterItemView;

public final class LetterTileAdapter extends AdapterItemView {
    public boolean selectable;

    public LetterTileAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object obj) {
        WordSplitBean wordSplitBean = (WordSplitBean) obj;
        ShapeTextView tileView = holder.getView(R.id.shape_letter);
        tileView.setText(wordSplitBean.getLetterSymbol());

        if (selectable) {
            ShapeDrawableBuilder b = tileView.getShapeDrawableBuilder();
            b.f = wordSplitBean.isSplitSelect() ? Color.parseColor("#D8E7E1") : Color.parseColor("#F3F3F5");
            b.p = null;
            b.c();
        } else {
            // With selection off, each bound bean has its selection flag cleared, so turning
            // selectable back on shows those rebound tiles unselected.
            wordSplitBean.setSplitSelect(false);
            ShapeDrawableBuilder b = tileView.getShapeDrawableBuilder();
            b.f = Color.parseColor("#F3F3F5");
            b.p = null;
            b.c();
        }
    }
}
