/*
 * Binds one word of a subtitle strip together with its score, colouring the word and choosing the
 * score background by score band. Words are drawn plain, with the score hidden, when the adapter's
 * evaluated flag is set or when the score is negative.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import adapter.AdapterItemView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

import java.util.ArrayList;
import java.util.List;

public final class WordScoreAdapter extends AdapterItemView {
  public final List words;
  /**
   * When true, every word is drawn plain whatever its score.
   */
  public final boolean evaluated;

  public WordScoreAdapter(ArrayList data, boolean evaluated) {
    super(R.layout.item_words_pf_subtitle, data);
    this.words     = data;
    this.evaluated = evaluated;
  }
  @Override public final void convert(BaseViewHolder holder, Object item) {
    ArticleSubtitlesWordsBean w = (ArticleSubtitlesWordsBean) item;
    TextView tv      = holder.getView(R.id.tv_words);
    tv.setText(w.getName());
    // The score text is set even on the plain path, where it is then hidden.
    holder.setText(R.id.tv_word_score, String.valueOf(w.getScore()));
    // Words without a score (negative) are shown plain
    if (evaluated || w.getScore() < 0) {
      tv.setTextColor(Color.parseColor("#333333"));
      holder.setGone(R.id.tv_word_score, true);
      return;
    }
    // 75 and above is blue, 25 to 74 orange and 0 to 24 red; for example, 74 is orange.
    if (w.getScore() >= 75) {
      holder.setBackgroundResource(R.id.tv_word_score, R.drawable.my_score_blue);
      tv.setTextColor(Color.parseColor("#187AFE"));
    } else if (w.getScore() >= 25) {
      holder.setBackgroundResource(R.id.tv_word_score, R.drawable.my_score_orange);
      tv.setTextColor(Color.parseColor("#FFAD00"));
    } else {
      holder.setBackgroundResource(R.id.tv_word_score, R.drawable.my_score_red);
      tv.setTextColor(Color.parseColor("#FF2900"));
    }
    // Shown again here because a recycled view may have been hidden on the plain path.
    holder.setGone(R.id.tv_word_score, false);
  }
}
