/*
 * Shows a word's syllable splits as text cells and adds a trailing space after a split whose
 * letters do not end at its recorded maxLetterIndex. Each cell takes its own hex color when
 * coloring is on and there are at least two splits; the word row adapters also use filterNonNull
 * to clean split lists before passing them in.
 */
package app.word.adapter;

import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordSplitBean;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItemView;

public final class WordSplitAdapter extends AdapterItemView {
    public boolean useSplitColor;
    public final List<WordSplitBean> splits;
    public final Context context;

    /**
     * Returns a new list without null entries; a null input gives an empty list.
     */
    public static ArrayList filterNonNull(List<WordSplitBean> list) {
        ArrayList<WordSplitBean> result = new ArrayList<>();
        if (list != null) {
            for (WordSplitBean w : list) {
                if (w != null) result.add(w);
            }
        }
        return result;
    }

    public WordSplitAdapter(Context context, ArrayList<WordSplitBean> list) {
        super(R.layout.textview, filterNonNull(list));
        this.context = context;
        // Lookups of the previous split go through this list, the base adapter's data.
        this.splits = (List) data;
        // Starts from the wordSplit setting; the row adapters may override it after construction.
        this.useSplitColor = SettingsStore.getBoolean("wordSplit", false);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        WordSplitBean wordSplitBeans = (WordSplitBean) obj;
        // Font size is read again on every bind, so a changed wordFontSize shows once rows rebind.
        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.text_lg) + SettingsStore.getInt("wordFontSize", 0);
        TextView letterView = baseViewHolder.getView(R.id.letter_text_view);
        letterView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);

        int index;
        // A missing position (-1) or one past the list end leaves the cell blank instead of
        // indexing out of range.
        if (wordSplitBeans == null || (index = baseViewHolder.getBindingAdapterPosition()) == -1 || index >= splits.size()) {
            letterView.setText("");
        } else {
            String letter = wordSplitBeans.getWordsLetter();
            if (letter == null) letter = "";

            // The first split compares its own length with its max index; later splits add the
            // previous max, e.g. previous max 3 and "ab" with max 6 gives 5 ≠ 6, so "ab " is
            // shown.
            if (index == 0) {
                if (letter.length() != wordSplitBeans.getMaxLetterIndex()) {
                    letter = letter + " ";
                }
            } else {
                WordSplitBean prevSplit = splits.get(index - 1);
                if (prevSplit != null) {
                    int prevMaxIndex = prevSplit.getMaxLetterIndex();
                    int expectedMaxIndex = prevMaxIndex + letter.length();
                    if (expectedMaxIndex != wordSplitBeans.getMaxLetterIndex()) {
                        letter = letter + " ";
                    }
                } else {
                    letter = letter + " ";
                }
            }

            letterView.setText(letter);

            // A single split, coloring off or an invalid hex value all fall back to a fixed
            // default color, so parseColor only gets checked strings.
            if (splits.size() <= 1 || !useSplitColor || !StringUtil2.isHexColor(wordSplitBeans.getWordsSymbolColor())) {
                baseViewHolder.setTextColor(R.id.letter_text_view, Color.parseColor("#555555"));
            } else {
                baseViewHolder.setTextColor(R.id.letter_text_view, Color.parseColor(wordSplitBeans.getWordsSymbolColor()));
            }
        }
    }
}
