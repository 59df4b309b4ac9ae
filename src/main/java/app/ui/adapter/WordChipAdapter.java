/*
 * Binds one word chip per bean. A bean whose name equals the get_subtitles string is shown as an
 * image instead of text; any other is shown as bold text, blue when selectable and black
 * otherwise. The owner assigns context and selectable after construction, and context must be set
 * before the first bind because every bind reads resources from it.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import app.util.StringUtil2;

public final class WordChipAdapter extends N0.e {
    
    public Context context;
    public boolean selectable;

    public WordChipAdapter(int layoutResId, List<ArticleSubtitlesWordsBean> data) {
        super(layoutResId, data);
    }

    /** Shows these words instead of the current ones. */
    public void updateWords(ArrayList words) {
        setList(words);
    }

    @Override
    public final void d(BaseViewHolder holder, Object object) {
        ArticleSubtitlesWordsBean item = (ArticleSubtitlesWordsBean) object;
        ShapeTextView wordText = holder.getView(R.id.tv_chip_word);
        ImageView get_subtitles = holder.getView(R.id.iv_get_subtitles);
        wordText.setText(item.getName());
        // Every chip's selected state follows selectable, so all chips in one list switch
        // together.
        wordText.setSelected(selectable);
        holder.setGone(R.id.iv_get_subtitles, !context.getString(R.string.get_subtitles).equals(item.getName()) || !selectable);
        if(context.getString(R.string.get_subtitles).equals(item.getName())){
            wordText.setVisibility(View.GONE);
            get_subtitles.setVisibility(View.VISIBLE);
            wordText.setTextColor(Color.parseColor("#2188FF"));
        }else{
            wordText.setVisibility(View.VISIBLE);
            get_subtitles.setVisibility(View.GONE);
            if(selectable){
                String color=null;
                if(StringUtil2.isHexColor(color)){
                    wordText.setTextColor(Color.parseColor(color));
                }else{
                    wordText.setTextColor(Color.parseColor("#2188FF"));
                }
            }else {
                wordText.setTextColor(Color.BLACK);
            }
        }
        // 主要字体大小
        int mainSize = context.getResources().getDimensionPixelSize(R.dimen._16ssp);
        // getDimensionPixelSize already returns pixels, so the PX unit keeps the size from being
        // scaled a second time.
        wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainSize);
        Pattern NUMBER_PATTERN = StringUtil2.NUMBER_PATTERN;
        wordText.setTypeface(null, Typeface.BOLD);
    }
}
