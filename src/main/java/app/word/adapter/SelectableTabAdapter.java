/*
 * Binds words into tab views: the row at selectedPosition is marked selected and gets the larger
 * text dimension, and the row at hidePosition has its tab made invisible while its check image
 * shows. Both positions default to 0, so the first row starts selected and hidden until callers
 * set them and refresh.
 */
package app.word.adapter;

import android.util.TypedValue;
import android.view.View;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.core.base.BaseActivity;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.WordBean;

import java.util.List;

import adapter.AdapterItemView;

public final class SelectableTabAdapter extends AdapterItemView implements LoadMoreModule {
    public int selectedPosition;
    /**
     * Must be set before any bind, since text sizes are read from its resources.
     */
    public BaseActivity activity;
    public int hidePosition;

    public SelectableTabAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, Object obj) {
        WordBean model = (WordBean) obj;
        BaseActivity baseActivity = this.activity;
        ShapeTextView tabView = baseViewHolder.getView(R.id.shapeTextView);
        // A zero new_words_id is replaced by the bean's id during binding, which changes the bean
        // itself.
        if (model.getNew_words_id() == 0) {
            model.setNew_words_id(model.getId());
        }
        tabView.setText(model.getWords());
        tabView.setSelected(selectedPosition == baseViewHolder.getLayoutPosition());
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedPosition == baseViewHolder.getLayoutPosition() ? baseActivity.getResources().getDimensionPixelSize(R.dimen.text_xl) : baseActivity.getResources().getDimensionPixelSize(R.dimen.text_base));
        tabView.setVisibility(hidePosition == baseViewHolder.getLayoutPosition() ? View.INVISIBLE : View.VISIBLE);
        tabView.setVisibility(hidePosition != baseViewHolder.getLayoutPosition() ? View.VISIBLE : View.INVISIBLE);
        baseViewHolder.setVisible(R.id.img_checked, hidePosition == baseViewHolder.getLayoutPosition());
    }
}
