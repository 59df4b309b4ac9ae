/*
 * Binds words into list rows with the word, its translation, a phonetic symbol (getWordSymbolUs
 * when symbolType is 1, otherwise getWordSymbolEn), a status-colored block and an edit checkbox.
 * Callers set textSize, editMode and symbolType before binding; textSize defaults to 0, which
 * gives the symbol a zero pixel size.
 */
package app.word.adapter;

import app.util.StringUtil2;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;

import java.util.List;

import adapter.AdapterItemView;

public final class WordTextAdapter extends AdapterItemView {
    public int textSize;
    public boolean editMode;
    public int symbolType;

    public WordTextAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        WordBean wordBean = (WordBean) obj;
        if (wordBean.getNew_words_id() == 0) {
            wordBean.setNew_words_id(wordBean.getId());
        }
        baseViewHolder.setText(R.id.word_flag, wordBean.getWords());

        TextView translateView = baseViewHolder.getView(R.id.tv_word_translate);
        // Only null or empty counts as missing here; text without a pipe is shown unchanged, and
        // pipes with surrounding spaces become line breaks.
        if (wordBean.getAll_wordBookTranslate() == null || wordBean.getAll_wordBookTranslate().isEmpty()) {
            translateView.setText("");
        } else if (wordBean.getAll_wordBookTranslate().contains("|")) {
            translateView.setText(wordBean.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n"));
        } else {
            translateView.setText(wordBean.getAll_wordBookTranslate());
        }

        TextView symbolView = baseViewHolder.getView(R.id.tv_word_symbol);
        symbolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) textSize);
        // Status 1, status 2 and any other value each map to one fixed background color on the
        // textView block.
        switch (wordBean.getWords_study_log_status()) {
            case 1:
                baseViewHolder.setBackgroundColor(R.id.textView, Color.parseColor("#00AC47"));
                break;
            case 2:
                baseViewHolder.setBackgroundColor(R.id.textView, Color.parseColor("#F40E0F"));
                break;
            default:
                baseViewHolder.setBackgroundColor(R.id.textView, Color.parseColor("#FF9403"));
                break;
        }
        symbolView.setText(StringUtil2.wrapWithSlashes(symbolType == 1 ? wordBean.getWordSymbolUs() : wordBean.getWordSymbolEn()));
        // The checkbox shows only in edit mode, and its image follows the bean's isEdit flag.
        baseViewHolder.setGone(R.id.iv_edit, !editMode);
        baseViewHolder.setImageResource(R.id.iv_edit, wordBean.isEdit() ? R.drawable.check : R.drawable.uncheck);
    }
}
