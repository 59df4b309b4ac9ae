/*
 * Binds one typed-answer slot of a listening exercise, where the learner's input for each word is
 * shown with the original word as a hint. Three public flags steer each bind: reviewMode forces a
 * plain white style, selectedPosition marks the slot being edited, and submitted turns on grading.
 * When submitted, each non-punctuation bean is marked correct or not, and the underline and the
 * enddate view show that result. setSelectedPosition moves the highlight and rebinds the two
 * affected rows.
 */
package app.listen.adapter;

import N0.e;

import app.util.StringUtil2;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ListenTextInputWordBean;

import java.util.ArrayList;
import java.util.List;

import w2.ShapeDrawableBuilder;

public final class InputWordAdapter extends e {
	public final int[] colors;
	public final List items;
	public boolean reviewMode;
	public int selectedPosition;
	public boolean submitted;

	@Override
	public final void d(BaseViewHolder baseViewHolder, Object o) {
		ListenTextInputWordBean listenTextInputWordBean = (ListenTextInputWordBean) o;
		ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) baseViewHolder.getView(R.id.full_screen_name);
		TextView textView = (TextView) baseViewHolder.getView(R.id.activitytitle);
		int indexOnDatas = baseViewHolder.getLayoutPosition();
		int[] palette = this.colors;
		// Palette colour by row position; for example position 5 gives 5 % 3 = 2, the blue entry.
		int color = palette[indexOnDatas % palette.length];
		baseViewHolder.setVisible(R.id.bottomtitle, listenTextInputWordBean.isPunctuation() == false);
		// Copies the adapter's submitted flag into each bean as it binds, so beans of rows not yet
		// bound keep their earlier value.
		listenTextInputWordBean.setSubmit(this.submitted);
		baseViewHolder.setGone(R.id.enddate, true);
		textView.setHint(listenTextInputWordBean.getOriginalWord());
		// Punctuation always shows its original word. Other slots show the input, or an empty
		// string when it is blank, which leaves the hint visible.
		textView.setText(listenTextInputWordBean.isPunctuation() ? listenTextInputWordBean.getOriginalWord() : StringUtil2.isBlank(listenTextInputWordBean.getInputWord()) == false ? listenTextInputWordBean.getInputWord() : "");
		if (this.reviewMode) {
			ShapeDrawableBuilder shapeDrawableBuilder = shapeLinearLayout.getShapeDrawableBuilder();
			shapeDrawableBuilder.f = Color.parseColor("#FFFFFF");
			shapeDrawableBuilder.p = null;
			shapeDrawableBuilder.u = Color.parseColor("#FFFFFF");
			shapeDrawableBuilder.aa = null;
			shapeDrawableBuilder.c();
			textView.setTextColor(listenTextInputWordBean.isPunctuation() ? Color.parseColor("#333333") : color);
		} else if (this.selectedPosition == baseViewHolder.getLayoutPosition()) {
			ShapeDrawableBuilder shapeDrawableBuilder = shapeLinearLayout.getShapeDrawableBuilder();
			shapeDrawableBuilder.f = Color.parseColor("#4DD8D8D8");
			shapeDrawableBuilder.p = null;
			shapeDrawableBuilder.u = Color.parseColor("#979797");
			shapeDrawableBuilder.aa = null;
			shapeDrawableBuilder.c();
			if (this.submitted) {
				textView.setTextColor(color);
			} else {
				textView.setTextColor(Color.parseColor("#333333"));
			}
		} else {
			ShapeDrawableBuilder shapeDrawableBuilder = shapeLinearLayout.getShapeDrawableBuilder();
			shapeDrawableBuilder.f = Color.parseColor("#FFFFFF");
			shapeDrawableBuilder.p = null;
			shapeDrawableBuilder.u = Color.parseColor("#FFFFFF");
			shapeDrawableBuilder.aa = null;
			shapeDrawableBuilder.c();
			textView.setTextColor(listenTextInputWordBean.isPunctuation() ? Color.parseColor("#333333") : color);
		}
		if (this.submitted) {
			if (!listenTextInputWordBean.isPunctuation()) {
				// Correct only when the input is not blank and, with all whitespace removed,
				// matches the original ignoring case; input " C at " against "cat" gives true.
				listenTextInputWordBean.setCorrect(StringUtil2.isBlank(listenTextInputWordBean.getInputWord()) == false ? listenTextInputWordBean.getInputWord().replaceAll("\\s+", "").equalsIgnoreCase(listenTextInputWordBean.getOriginalWord()) : false);
				// The underline colour and the enddate view follow an ignore-case compare against
				// the input with all whitespace removed.
				baseViewHolder.setBackgroundColor(R.id.bottomtitle, listenTextInputWordBean.getOriginalWord().equalsIgnoreCase(StringUtil2.isBlank(listenTextInputWordBean.getInputWord()) == false ? listenTextInputWordBean.getInputWord().replaceAll("\\s+", "") : listenTextInputWordBean.getInputWord()) ? Color.parseColor("#333333") : Color.parseColor("#F74748"));
				baseViewHolder.setVisible(R.id.enddate, listenTextInputWordBean.getOriginalWord().equalsIgnoreCase(StringUtil2.isBlank(listenTextInputWordBean.getInputWord()) == false ? listenTextInputWordBean.getInputWord().replaceAll("\\s+", "") : listenTextInputWordBean.getInputWord()) == false);
			}
		} else {
			// Before submission every underline is reset to dark, including rows that were red on
			// an earlier bind.
			baseViewHolder.setBackgroundColor(R.id.bottomtitle, Color.parseColor("#333333"));
		}
	}

	/**
	 * Stores the new index before notifying so both rebinds read it. The old row loses its
	 * highlight and the new one gains it; passing the current index rebinds that row twice.
	 */
	public final void setSelectedPosition(int newSelectInputPosition) {
		int lastSelectInputPosition = this.selectedPosition;
		this.selectedPosition = newSelectInputPosition;
		notifyItemChanged(lastSelectInputPosition);
		notifyItemChanged(this.selectedPosition);
	}

	public InputWordAdapter(ArrayList list) {
		super(R.layout.listen_text_input_word_item, list);
		this.colors = new int[] { Color.parseColor("#46D394"), Color.parseColor("#FF9300"), Color.parseColor("#2983F9") };
		this.selectedPosition = 0;
		this.items = list;
		this.submitted = false;
		this.reviewMode = false;
	}
}
