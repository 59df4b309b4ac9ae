/*
 * Binds words into swipeable rows: title, translation, phonetic text and a nested WordSplitAdapter
 * flexbox built as in WordExpandAdapter, plus a collect label, three study-status menu buttons,
 * left and right panels and an edit checkbox. Menu and row clicks reach actionListener through
 * SwipeMenuClickListener, and the collect button goes through ListenWordTask. swipedSide and
 * swipeSide decide which side panels each bean may show, and setExpandedPosition moves the single
 * expanded row with bounds checks.
 */
package app.word.adapter;

import app.task.ListenWordTask;

import app.util.SettingsStore;
import app.util.StringUtil2;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.core.base.BaseActivity;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;
import com.tellario.vision.databean.WordSplitBean;
import com.tellario.vision.ui.article.fragment.TaggedDispatchHolder;

import java.util.ArrayList;
import java.util.List;

import adapter.AdapterItemView;

public final class WordSwipeAdapter extends AdapterItemView {
    /**
     * 1 lets the left panel show and 2 the right; 0 clears both show flags on each bound bean when
     * swipedSide is neither 1 nor 2.
     */
    public int swipeSide;
    public SwipeMenuCallback actionListener;
    public final BaseActivity activity;
    public final List items;
    public int expandedPosition = -1;
    /**
     * -1 means no side was swiped; 1 clears each bound bean's left flag and 2 its right flag.
     */
    public int swipedSide = -1;
    public boolean swipeEnabled = true;
    public boolean editMode = false;

    public WordSwipeAdapter(BaseActivity baseActivity, ArrayList data) {
        super(R.layout.wordbook_item_layout1, data);
        this.activity = baseActivity;
        this.items = data;
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        WordBean b = (WordBean) item;
        SwipeMenuLayout itemLayout = (SwipeMenuLayout) holder.itemView;
        itemLayout.setIos(false);
        // The row root is cast to SwipeMenuLayout, and swiping follows swipeEnabled on every bind.
        itemLayout.setSwipeEnable(swipeEnabled);
        holder.setGone(R.id.wordbook_flag_title, false);
        holder.setText(R.id.wordbook_flag_title, b.getWords());
        if (b.getNew_words_id() == 0) {
            b.setNew_words_id(b.getId());
        }

        TextView translateView = holder.getView(R.id.ll_translate);
        if (!StringUtil2.isBlank(b.getAll_wordBookTranslate())) {
            translateView.setText(b.getAll_wordBookTranslate().replaceAll("\\s*\\|\\s*", "\n"));
        } else {
            translateView.setText("");
        }

        holder.setVisible(R.id.ll_expand, expandedPosition == holder.getLayoutPosition());
        holder.setVisible(R.id.dictionary, expandedPosition == holder.getLayoutPosition());

        int fontSize = activity.getResources().getDimensionPixelSize(R.dimen.text_symbol) +
                         SettingsStore.getInt("wordFontSize", 0);
        TextView wordSymbol = holder.getView(R.id.word_symbol);
        wordSymbol.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) fontSize);
        StringBuilder sb = new StringBuilder();
        RecyclerView recyclerView = holder.getView(R.id.wordbook_flagLetter_recyclerView);
        // Nulls are dropped here, and the phonetic text is joined from the split symbols, the same
        // way as in the expand rows.
        ArrayList showList2 = WordSplitAdapter.filterNonNull(b.getEn_syllable_letterSplitDataList());
        
        if (StringUtil2.isListEmpty(showList2)) {
            wordSymbol.setText(StringUtil2.isBlank(b.getWordSymbolEn()) ? "" : StringUtil2.wrapWithSlashes(b.getWordSymbolEn()));
            holder.setText(R.id.wordbook_flag_title, b.getWords());
            holder.setGone(R.id.wordbook_flag_title, false);
            recyclerView.setVisibility(View.GONE);
        } else {
            int index = 0;
            while (true) {
                if (index >= showList2.size()) {
                    break;
                }
                if (!StringUtil2.isBlank(((WordSplitBean) showList2.get(index)).getLetterSymbol())) {
                    sb.append(((WordSplitBean) showList2.get(index)).getLetterSymbol());
                }
                index++;
            }
            wordSymbol.setText(StringUtil2.wrapWithSlashes(sb.toString()));
            recyclerView.setLayoutManager(new FlexboxLayoutManager(activity));
            WordSplitAdapter flag_classifyAdapter = new WordSplitAdapter(activity, showList2);
            recyclerView.setAdapter(flag_classifyAdapter);
            boolean isExpanded = expandedPosition == holder.getLayoutPosition();
            // Unless wordSplit is on, only the expanded row's tiles are colored.
            if (!SettingsStore.getBoolean("wordSplit", false)) {
                flag_classifyAdapter.useSplitColor = isExpanded;
            }
            flag_classifyAdapter.itemClickListener = new TaggedDispatchHolder(8, this, holder);
            recyclerView.setVisibility(View.VISIBLE);
            holder.setGone(R.id.wordbook_flag_title, true);
        }

        // words_collect_status 1 picks the two-line label; any other value picks the single label.
        holder.setText(R.id.wordbook_love_text_view, b.getWords_collect_status() == 1 ? "取消\n收藏" : "收藏");
        // Each status hides exactly one of the three menu buttons: 1 hides wordbook_sign_language,
        // 2 hides the unknown button and other values hide the known button; the background color
        // follows the same split.
        int statusVal = b.getWords_study_log_status();
        if (statusVal == 1) {
            holder.setGone(R.id.word_study_unknown_text_view, false);
            holder.setGone(R.id.wordbook_sign_language, true);
            holder.setGone(R.id.word_study_known_text_view, false);
            holder.setBackgroundColor(R.id.select_word_image_layout, Color.parseColor("#00AC47"));
        } else if (statusVal == 2) {
            holder.setGone(R.id.word_study_unknown_text_view, true);
            holder.setGone(R.id.wordbook_sign_language, false);
            holder.setGone(R.id.word_study_known_text_view, false);
            holder.setBackgroundColor(R.id.select_word_image_layout, Color.parseColor("#F40E0F"));
        } else {
            holder.setGone(R.id.word_study_unknown_text_view, false);
            holder.setGone(R.id.wordbook_sign_language, false);
            holder.setGone(R.id.word_study_known_text_view, true);
            holder.setBackgroundColor(R.id.select_word_image_layout, Color.parseColor("#FF9403"));
        }
        // Bean flags are cleared before they are read, e.g. swipedSide 1 forces showLeft false, so
        // llLeft then shows only when swipeSide is 1.
        int side = swipedSide;
        if (side == 1) {
            b.setShowLeft(false);
        } else if (side == 2) {
            b.setShowRight(false);
        } else if (swipeSide == 0) {
            b.setShowRight(false);
            b.setShowLeft(false);
        }
        // A panel is removed while its bean flag is set; with the flag clear it shows only for the
        // matching swipeSide, 1 for left and 2 for right.
        if (b.isShowLeft()) {
            holder.setGone(R.id.llLeft, true);
        } else {
            holder.setGone(R.id.llLeft, swipeSide != 1);
        }
        if (b.isShowRight()) {
            holder.setGone(R.id.llRight, true);
        } else {
            holder.setGone(R.id.llRight, swipeSide != 2);
        }
        // The checkbox appears only in edit mode and reflects each bean's isEdit flag.
        holder.setGone(R.id.image_edit, !editMode);
        holder.setImageResource(R.id.image_edit, b.isEdit() ? R.drawable.check : R.drawable.uncheck);

        // Listeners are recreated on each bind so they hold this row's bean and holder; codes 0 to
        // 2 become menu types 2, 1 and 0, and code 3 on word_nunciation_layout becomes a row tap.
        holder.getView(R.id.wordbook_love_text_view).setOnClickListener(new ListenWordTask(this, b, holder, 1));
        holder.getView(R.id.word_study_unknown_text_view).setOnClickListener(new SwipeMenuClickListener(this, holder, 0));
        holder.getView(R.id.wordbook_sign_language).setOnClickListener(new SwipeMenuClickListener(this, holder, 1));
        holder.getView(R.id.word_study_known_text_view).setOnClickListener(new SwipeMenuClickListener(this, holder, 2));
        holder.getView(R.id.word_nunciation_layout).setOnClickListener(new SwipeMenuClickListener(this, holder, 3));
    }

    /**
     * Out-of-range positions or a null list collapse to -1, passing the current value does
     * nothing, and only old or new positions inside the list are redrawn.
     */
    public final void setExpandedPosition(int newPosition) {
        if (items == null || newPosition < 0 || newPosition >= items.size()) {
            newPosition = -1;
        }
        if (newPosition != expandedPosition) {
            int oldPosition = expandedPosition;
            expandedPosition = newPosition;
            if (items != null && oldPosition >= 0 && oldPosition < items.size()) {
                notifyItemChanged(oldPosition);
            }
            if (items != null && expandedPosition >= 0 && expandedPosition < items.size()) {
                notifyItemChanged(expandedPosition);
            }
        }
    }
}
