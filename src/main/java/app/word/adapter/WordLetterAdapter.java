/*
 * Binds spelling slots: an empty slot shows its placeholder and marks the container selected,
 * while a filled slot shows the chosen letter in its place. Every slot gets uniform padding unless
 * noPadding is set.
 */
package app.word.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordLetterSplitBean;

import java.util.List;

import adapter.AdapterItemView;

public final class WordLetterAdapter extends AdapterItemView {
    public boolean noPadding;
    public int padding;
    /** Whether the letters filled in spell the word; set by the spelling page after each check. */
    public boolean spellingCorrect;

    public WordLetterAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        WordLetterSplitBean bean = (WordLetterSplitBean) item;
        ShapeLinearLayout layout = holder.getView(R.id.letterContainer);

        // Null and empty both count as unfilled; the target letter is still written into the
        // hidden text view, which stays invisible but keeps its space.
        if (bean.getSpellingSelectWord() == null || bean.getSpellingSelectWord().isEmpty()) {
            holder.setText(R.id.spellingLetterView, bean.getWordsLetter());
            holder.setVisible(R.id.spellingLetterView, false);
            holder.setVisible(R.id.letterView, true);
            layout.setSelected(true);
        } else {
            holder.setText(R.id.spellingLetterView, bean.getSpellingSelectWord());
            holder.setVisible(R.id.spellingLetterView, true);
            holder.setVisible(R.id.letterView, false);
            layout.setSelected(false);
        }

        // padding is in pixels, as View.setPadding takes, and defaults to 0.
        if (noPadding) {
            layout.setPadding(0, 0, 0, 0);
        } else {
            layout.setPadding(padding, padding, padding, padding);
        }
    }
}
