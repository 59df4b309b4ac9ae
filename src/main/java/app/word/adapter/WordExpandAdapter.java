/*
 * Binds words into expandable rows that use the swipe row layout with swiping turned off. Each
 * bind fills the title, translation and phonetic text, and when the word has syllable splits it
 * builds a nested WordSplitAdapter in a flexbox grid that replaces the title. expandedPosition
 * picks the single row that shows its expand and dictionary sections and, unless the wordSplit
 * setting is on, colored tiles; setExpandedPosition moves that mark and redraws only the affected
 * rows.
 */
package app.word.adapter;

import app.crop.ClickHandler;
import app.util.SettingsStore;
import app.util.StringUtil2;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItemView;

public final class WordExpandAdapter extends AdapterItemView {
    /**
     * -1 means no row is expanded.
     */
    public int expandedPosition = -1;
    public final Context context;
    public final List items;
    public OnItemSelectedListener listener;

    public WordExpandAdapter(Context context, ArrayList data) {
        super(R.layout.wordbook_item_layout1, data);
        this.context = context;
        this.items = data;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        WordBean bean = (WordBean) item;
        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(false);
        holder.setGone(R.id.wordbook_flag_title, false);
        holder.setText(R.id.wordbook_flag_title, bean.getWords());
        if (bean.getNew_words_id() == 0) {
            bean.setNew_words_id(bean.getId());
        }

        TextView translateView = holder.getView(R.id.ll_translate);
        
        // Pipes with any surrounding spaces become line breaks, e.g. "n. cat | v. run" shows as
        // two lines; blank text clears the view so a recycled row keeps no old translation.
        if (!StringUtil2.isBlank(bean.getAll_wordBookTranslate())) {
            translateView.setText(bean.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n"));
        } else {
            translateView.setText("");
        }

        // setVisible(false) leaves these sections invisible but still taking space, unlike
        // setGone.
        holder.setVisible(R.id.ll_expand, expandedPosition == holder.getLayoutPosition());
        holder.setVisible(R.id.dictionary, expandedPosition == holder.getLayoutPosition());

        // Size is the symbol dimension plus the stored wordFontSize offset, default 0, e.g. 36 px
        // + 4 gives 40 px.
        int fontSize = context.getResources().getDimensionPixelSize(R.dimen.text_symbol) +
                     SettingsStore.getInt("wordFontSize", 0);
        TextView wordSymbol = holder.getView(R.id.word_symbol);
        wordSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);
        StringBuilder sb = new StringBuilder();
        RecyclerView recyclerView = holder.getView(R.id.wordbook_flagLetter_recyclerView);
        // Null entries are dropped and a null list becomes empty, so the checks below never see
        // null.
        ArrayList splits = WordSplitAdapter.filterNonNull(bean.getEn_syllable_letterSplitDataList());
        
        if (StringUtil2.isListEmpty(splits)) {
            wordSymbol.setText(StringUtil2.isBlank(bean.getWordSymbolEn()) ? "" : StringUtil2.wrapWithSlashes(bean.getWordSymbolEn()));
            holder.setText(R.id.wordbook_flag_title, bean.getWords());
            holder.setGone(R.id.wordbook_flag_title, false);
            recyclerView.setVisibility(View.GONE);
        } else {
            // Phonetic text is the non-blank letter symbols of all splits joined in order, e.g.
            // "æp" and "l" give "æpl", before wrapWithSlashes.
            int index = 0;
            while (true) {
                if (index >= splits.size()) {
                    break;
                }
                if (!StringUtil2.isBlank(((WordSplitBean) splits.get(index)).getLetterSymbol())) {
                    sb.append(((WordSplitBean) splits.get(index)).getLetterSymbol());
                }
                index++;
            }
            wordSymbol.setText(StringUtil2.wrapWithSlashes(sb.toString()));
            // A new layout manager and split adapter are built on each bind, so the tiles always
            // belong to this row's word.
            recyclerView.setLayoutManager(new FlexboxLayoutManager(this.context));
            WordSplitAdapter flagSplitAdapter = new WordSplitAdapter(this.context, splits);
            recyclerView.setAdapter(flagSplitAdapter);
            boolean isExpanded = expandedPosition == holder.getLayoutPosition();
            // With wordSplit on, the split adapter already read true from that setting; otherwise
            // only the expanded row's tiles are colored.
            if (!SettingsStore.getBoolean("wordSplit", false)) {
                flagSplitAdapter.useSplitColor = isExpanded;
            }
            flagSplitAdapter.itemClickListener = new TaggedDispatchHolder(7, this, holder);
            recyclerView.setVisibility(View.VISIBLE);
            holder.setGone(R.id.wordbook_flag_title, true);
        }

        // Status 1, status 2 and every other value each pick their own label and background color
        // for the status block.
        int status = bean.getWords_study_log_status();
        if (status == 1) {
            holder.setText(R.id.wordbook_sign_language, "未掌握");
            holder.setBackgroundColor(R.id.select_word_image_layout, Color.parseColor("#00AC47"));
        } else if (status == 2) {
            holder.setText(R.id.wordbook_sign_language, "");
            holder.setBackgroundColor(R.id.select_word_image_layout, Color.parseColor("#F40E0F"));
        } else {
            holder.setText(R.id.wordbook_sign_language, "已掌握");
            holder.setBackgroundColor(R.id.select_word_image_layout, Color.parseColor("#FF9403"));
        }
        holder.setGone(R.id.select_word_image_layout, false);
        holder.getView(R.id.word_nunciation_layout).setOnClickListener(new ClickHandler(4, this, holder));
    }

    /**
     * Passing the current value does nothing, so collapsing needs -1 rather than the same position
     * again; otherwise the old and new rows are redrawn, skipping either side that is -1.
     */
    public final void setExpandedPosition(int newPosition) {
        if (newPosition != expandedPosition) {
            int oldPosition = expandedPosition;
            expandedPosition = newPosition;
            if (oldPosition != -1) {
                notifyItemChanged(oldPosition);
            }
            if (expandedPosition != -1) {
                notifyItemChanged(expandedPosition);
            }
        }
    }
}
