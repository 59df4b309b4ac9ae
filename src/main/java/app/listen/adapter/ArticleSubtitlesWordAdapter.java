/*
 * Binds one word of an article's subtitles into a row with the word, a score badge and an
 * underline. Each bind first clears the row container's colours. It then sets text visibility from
 * displayMode and the punctuation flag. A score of zero or more picks a score-based style; a
 * negative score uses a palette colour by row position and an underline.
 */
package app.listen.adapter;

import N0.e;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ArticleSubtitlesWordsBean;

import java.util.ArrayList;
import java.util.List;

import w2.ShapeDrawableBuilder;

public final class ArticleSubtitlesWordAdapter extends e {
	/**
	 * Three fallback text colours cycled by row position for unscored words; position 4 gives 4 %
	 * 3 = 1, the orange entry.
	 */
	public final int[] colors;
	public final List items;
	/**
	 * With 1, every word's text is visible; any other value hides non-punctuation text as
	 * INVISIBLE, which keeps its space in the row.
	 */
	public int displayMode;

	@Override
	public final void d(BaseViewHolder baseViewHolder, Object o) {
		ArticleSubtitlesWordsBean articleSubtitlesWordsBean = (ArticleSubtitlesWordsBean) o;
		TextView textView = (TextView) baseViewHolder.getView(R.id.activitytitle);
		ShapeDrawableBuilder shapeDrawableBuilder = ((ShapeLinearLayout) baseViewHolder.getView(R.id.full_screen_name)).getShapeDrawableBuilder();
		// Both colour fields are reset to fully transparent on every bind, so a recycled row keeps
		// no earlier colours.
		shapeDrawableBuilder.f = Color.parseColor("#00000000");
		shapeDrawableBuilder.p = null;
		shapeDrawableBuilder.u = Color.parseColor("#00000000");
		shapeDrawableBuilder.aa = null;
		shapeDrawableBuilder.c();
		textView.setText(articleSubtitlesWordsBean.getName());
		if (this.displayMode == 1) {
			textView.setVisibility(View.VISIBLE);
		} else if (articleSubtitlesWordsBean.isPunctuation()) {
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.INVISIBLE);
		}
		baseViewHolder.setText(R.id.word_score, String.valueOf(articleSubtitlesWordsBean.getScore()));
		// Scores of 75 and up are blue, 25 to 74 orange and 0 to 24 red; a score of 60 gets
		// icon_fifteen and #FFAD00.
		if (articleSubtitlesWordsBean.getScore() >= 0) {
			if (articleSubtitlesWordsBean.getScore() >= 75) {
				baseViewHolder.setBackgroundResource(R.id.word_score, R.mipmap.icon_thirteen);
				textView.setTextColor(Color.parseColor("#187AFE"));
			} else if (articleSubtitlesWordsBean.getScore() >= 25) {
				baseViewHolder.setBackgroundResource(R.id.word_score, R.mipmap.icon_fifteen);
				textView.setTextColor(Color.parseColor("#FFAD00"));
			} else {
				baseViewHolder.setBackgroundResource(R.id.word_score, R.mipmap.icon_fourteen);
				textView.setTextColor(Color.parseColor("#FF2900"));
			}
			baseViewHolder.setGone(R.id.word_score, false);
			baseViewHolder.setVisible(R.id.bottomtitle, false);
			return;
		}
		baseViewHolder.setVisible(R.id.bottomtitle, articleSubtitlesWordsBean.isPunctuation() == false);
		textView.setTextColor(articleSubtitlesWordsBean.isPunctuation() ? Color.parseColor("#333333") : this.colors[baseViewHolder.getLayoutPosition() % this.colors.length]);
		baseViewHolder.setGone(R.id.word_score, true);
	}

	public ArticleSubtitlesWordAdapter(ArrayList list) {
		super(R.layout.listen_text_input_word_item, list);
		this.colors = new int[] { Color.parseColor("#46D394"), Color.parseColor("#FF9300"), Color.parseColor("#2983F9") };
		this.displayMode = 0;
		this.items = list;
	}
}
