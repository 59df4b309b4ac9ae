/*
 * Binds one row per subtitle line: an index and time range, the matching entry of subtitleTexts,
 * and a nested flexbox list of word chips split from the line's text. The row at selectedPosition
 * gets selectable chips and a trailing get_subtitles chip; selectItem moves it and redraws just
 * the old and new rows. Touches on chips pass through a GestureDetector to listener: a held press
 * calls onWordHighlighted and a tap calls onWordsReady. refreshAll and refreshItem post their
 * notification to a later frame while the attached RecyclerView is computing layout.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesBean;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtil2;

public final class WordSubtitleAdapter extends N0.e {
    
    public final Context context;
    public final List<ArticleSubtitlesBean> subtitles;
    public final List<ArticleSubtitlesBean> subtitleTexts;
    /**
     * Data index of the highlighted row, without the j() offset; starting at 0 means the first row
     * is selected before any selectItem call.
     */
    public int selectedPosition = 0;
    public RecyclerView recyclerView;
    public SubtitlesWordsCallback listener;
    /**
     * Substituted into rows whose end time is blank or 00:00:000.
     */
    public String defaultEndTime;
    /**
     * Read at bind time, so a change only shows after refreshAll; any value other than 1 to 3
     * behaves like 0.
     */
    public int displayMode = 0;

    public WordSubtitleAdapter(Context context, ArrayList<ArticleSubtitlesBean> subtitles, ArrayList<ArticleSubtitlesBean> subtitleTexts) {
        super(R.layout.item_text_words, subtitles);
        this.context = context;
        this.subtitles = subtitles;
        this.subtitleTexts = subtitleTexts;
    }

    @Override
    public final void d(BaseViewHolder holder, Object object) {
        ArticleSubtitlesBean item = (ArticleSubtitlesBean) object;
        // Turns the layout position into a data index by subtracting one when j() is true, the
        // same offset selectItem adds back before refreshing.
        int position = holder.getLayoutPosition() - (j() ? 1 : 0);
        boolean selected=selectedPosition == position;
        RecyclerView rvWords = holder.getView(R.id.rv_words);
        ShapeTextView tvSubText = holder.getView(R.id.tv_text);
        
        if (StringUtil2.isBlank(item.getEnd_time()) || "00:00:000".equals(item.getEnd_time())) {
            // Written back into the bean, so the default persists for later binds.
            item.setEnd_time(defaultEndTime);
        }
        tvSubText.setSelected(selected);
        // For example, the first of 12 rows reads 1/12-<start> -- <end>.
        holder.setText(R.id.tv_word_time, (position+1)+"/"+ subtitles.size() +"-"+item.getStart_time()+" -- "+item.getEnd_time());
        // subtitleTexts may be shorter than subtitles; rows past its end show an empty string.
        tvSubText.setText(position<subtitleTexts.size()?subtitleTexts.get(position).getText():"");
        String text = item.getText();
        ArrayList<ArticleSubtitlesWordsBean> arrayList = new ArrayList<>();
        if(!StringUtil2.isBlank(text)){
            List<String> strings = java.util.Arrays.asList(StringUtil2.splitWords(text));
            for(String s:strings){
                arrayList.add(new ArticleSubtitlesWordsBean(s, -1));
            }
        }else{
            // A blank line still yields one chip holding that blank text, so the nested list
            // always has an item.
            arrayList.add(new ArticleSubtitlesWordsBean(text, -1));
        }

        switch (displayMode) {
            case 1:
                // 只显示单词
                rvWords.setVisibility(View.VISIBLE);
                holder.setGone(R.id.tv_text, true);
                break;
            case 2:
                // 只显示字幕文本
                rvWords.setVisibility(View.GONE);
                holder.setGone(R.id.tv_text, false);
                break;
            case 3:
                // 都隐藏，保留占位
                rvWords.setVisibility(View.INVISIBLE);
                holder.setVisible(R.id.tv_text, false);
                break;
            default:
                // 单词和字幕文本都显示
                rvWords.setVisibility(View.VISIBLE);
                holder.setGone(R.id.tv_text, false);
                break;
        }

        // Added after splitting, so the get_subtitles chip is always last in the selected row.
        if(selected){
            arrayList.add(new ArticleSubtitlesWordsBean(context.getString(R.string.get_subtitles), -1));
        }

        // The layout manager and chip adapter are created only on a holder's first bind; recycled
        // holders reuse both and just receive the new list.
        if (rvWords.getLayoutManager() == null) {
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
            rvWords.setLayoutManager(layoutManager);
        }
        WordChipAdapter wordsAdapter = (WordChipAdapter)rvWords.getAdapter();
        if (wordsAdapter == null) {
            wordsAdapter = new WordChipAdapter(R.layout.item_word_chip, arrayList);
            wordsAdapter.selectable = false;
            wordsAdapter.context = context;
            rvWords.setAdapter(wordsAdapter);
        } else if (rvWords.isComputingLayout()) {
            // 布局计算中，延后更新数据
            WordChipAdapter pendingAdapter = wordsAdapter;
            // Deferred because RecyclerView rejects adapter change notifications during layout;
            // the lambda keeps this bind's list.
            rvWords.post(() -> pendingAdapter.l(arrayList));
        } else {
            wordsAdapter.l(arrayList);
        }
        // Set on every bind so a recycled chip list follows the selected state of the row it now
        // shows.
        wordsAdapter.selectable = selected;
        
        // 移除旧监听器
        Object tag = rvWords.getTag(R.id.rv_words);
        // The previous listener is kept in a view tag; removing it before adding the new one stops
        // recycled rows from stacking listeners that report stale row positions.
        if (tag instanceof RecyclerView.OnItemTouchListener) {
            rvWords.removeOnItemTouchListener((RecyclerView.OnItemTouchListener) tag);
        }
        
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true keeps the detector tracking the gesture, so onShowPress and
                // onSingleTapUp can fire.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                // position is the row index captured at this bind.
                handleWordTouch(WordSubtitleAdapter.this, rvWords, e, position, false);
            }
            
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleWordTouch(WordSubtitleAdapter.this, rvWords, e, position, true);
                return true;
            }
        });
        
        RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // On a down event this returns onDown's true, so the gesture is intercepted and
                // its later events arrive in onTouchEvent below.
                return gestureDetector.onTouchEvent(e); // 返回是否处理事件
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                gestureDetector.onTouchEvent(e);
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };

        rvWords.addOnItemTouchListener(touchListener);
        rvWords.setTag(R.id.rv_words, touchListener);
    }
    
    public static void handleWordTouch(
        WordSubtitleAdapter votedAdapter,
        RecyclerView rv,
        MotionEvent e,
        int pos,
        boolean tapped
    ){
        // The touch is ignored unless a listener is set and the row index is within c. The chip is
        // found from the touch coordinates, and each later lookup returns silently when no view,
        // position, adapter or bean is found.
        if (votedAdapter.listener != null && pos >= 0 && pos < votedAdapter.c.size()) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                int childPosition = rv.getChildAdapterPosition(childView);
                if (childPosition != RecyclerView.NO_POSITION) {
                    WordChipAdapter adapter = (WordChipAdapter) rv.getAdapter();
                    if (adapter != null) {
                        List<ArticleSubtitlesWordsBean> items = (List) adapter.c;
                        if (childPosition >= 0 && childPosition < items.size()) {
                            ArticleSubtitlesWordsBean item = items.get(childPosition);
                            if(tapped){
                                votedAdapter.listener.onWordsReady(item);
                            }else{
                                votedAdapter.listener.onWordHighlighted(item,pos);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * 刷新整个WordSubtitleAdapter（包括全部item）
     */
    public void refreshAll() {
        // 1. 基础有效性校验
        if (recyclerView != null) {
            // 2. 检查RecyclerView是否正在进行布局计算
            if (recyclerView.isComputingLayout()) {
                // 3. 延迟执行刷新操作（等待当前布局完成）
                recyclerView.post(() -> notifyDataSetChanged());
                return;
            }
        }
        // 4. 直接执行刷新（未处于布局状态）
        notifyDataSetChanged();
    }
    
    /**
     * 精准刷新指定位置的item
     * @param position 包含header偏移的完整索引（即列表显示位置）
     */
    public void refreshItem(int position) {
        // 1. 基础有效性校验
        if (position < 0 || position >= getItemCount()) {
            // An out-of-range position, such as a stale selection after the list shrank, is
            // dropped rather than notified.
            return;
        }
        if (recyclerView != null) {
            // 2. 检查RecyclerView是否正在进行布局计算
            if (recyclerView.isComputingLayout()) {
                // 3. 延迟执行刷新操作（等待当前布局完成）
                recyclerView.post(() -> notifyItemChanged(position));
                return;
            }
        }
        // 4. 直接执行刷新（未处于布局状态）
        notifyItemChanged(position);
    }
    
    /**
     * 选中指定item（并刷新相关item显示）
     * @param position 原始数据索引（不含header）
     */
    public void selectItem(int position) {
        // 1. 基础有效性校验
        if (selectedPosition == position || position < 0 || position >= c.size()) {
            // Re-selecting the current row or passing an index outside c does nothing. For
            // example, moving from 2 to 5 while j() is true refreshes positions 3 and 6.
            return;
        }
        
        // 2. 记录上次选中位置
        int lastSelected = selectedPosition;
        // 3. 更新当前选中数据位置（原始数据索引，不含header）
        selectedPosition = position;
        // 4. 刷新上次选中item（取消高亮）——含header偏移
        refreshItem(lastSelected + (j() ? 1 : 0));
        // 5. 刷新当前选中item（添加高亮）——含header偏移
        refreshItem(selectedPosition + (j() ? 1 : 0));
    }
    
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held only while attached, so the refresh methods can check whether layout is in
        // progress.
        this.recyclerView = recyclerView;
    }
    
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared only when the detaching view is the stored one, so detaching from some other
        // RecyclerView keeps the current reference.
        if (this.recyclerView == recyclerView) {
            this.recyclerView = null;
        }
    }
}
