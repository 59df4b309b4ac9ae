/*
 * Binds each syllable split of a word into a text cell at a pixel size read once from resources,
 * and decides how the separator view beside it behaves and which color the letters use. The split
 * list is kept so a cell can read the previous split's maxLetterIndex, and multiColor only takes
 * effect when there are two or more splits.
 */
package app.word.adapter;

import app.util.StringUtil2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordSplitBean;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItemView;

public final class LetterSplitAdapter extends AdapterItemView {
    /**
     * Defaults to false, so cells stay black with gap-aware separators until a caller sets it and
     * rebinds.
     */
    public boolean multiColor;
    public final List<WordSplitBean> splits;
    public final Context context;
    public final int textSize;

    public LetterSplitAdapter(Context context, ArrayList<WordSplitBean> list) {
        super(R.layout.textview, list);
        this.context = context;
        this.splits = list;
        this.textSize = context.getResources().getDimensionPixelSize(R.dimen.text_letter);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        WordSplitBean d = (WordSplitBean) obj;
        TextView tv = baseViewHolder.getView(R.id.letter_text_view);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);

        String lt = "";
        if (!StringUtil2.isBlank(d.getWordsLetter())) {
            lt = d.getWordsLetter();
        }
        tv.setText(lt);

        // Plain mode removes the separator when the previous split's maxLetterIndex plus this
        // split's length equals this split's maxLetterIndex, e.g. 3 + "ab".length() = 5 with max
        // 5; with max 6 the separator is only made invisible, so it still holds a gap.
        if (splits.size() <= 1 || !multiColor) {
            if (baseViewHolder.getLayoutPosition() == 0) {
                baseViewHolder.setGone(R.id.line_text_view, true);
            } else {
                int prevIdx = splits.get(baseViewHolder.getLayoutPosition() - 1).getMaxLetterIndex();
                if ((lt.length() + prevIdx) == d.getMaxLetterIndex()) {
                    baseViewHolder.setGone(R.id.line_text_view, true);
                } else {
                    baseViewHolder.setVisible(R.id.line_text_view, false);
                }
            }
            baseViewHolder.setTextColor(R.id.letter_text_view, ContextCompat.getColor(context, R.color.black));
        } else {
            // Multi-color mode keeps the separator on every row but the first, and colors only
            // from a valid hex value, falling back to black.
            baseViewHolder.setGone(R.id.line_text_view, baseViewHolder.getLayoutPosition() == 0);
            if (StringUtil2.isHexColor(d.getWordsSymbolColor())) {
                baseViewHolder.setTextColor(R.id.letter_text_view, Color.parseColor(d.getWordsSymbolColor()));
            } else {
                baseViewHolder.setTextColor(R.id.letter_text_view, ContextCompat.getColor(context, R.color.black));
            }
        }
    }
}
