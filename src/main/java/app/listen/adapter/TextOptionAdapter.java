/*
 * Binds one answer option of a listening exercise in one of two layouts, chosen by mode. With mode
 * 0 a row shows a ListenTextModeBean as an image or text card, and the selected row is outlined.
 * With any other mode a row shows a WordOptionsBean's Chinese words. Once selectedPosition is not
 * -1, the correct option and the chosen wrong one each get their own background and icon. Both
 * paths read the public context and selectedPosition fields, which callers set.
 */
package app.listen.adapter;

import N0.e;

import app.util.ImageLoader;
import app.util.StringUtil2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.databean.ListenTextModeBean;
import com.tellario.vision.databean.WordOptionsBean;

import java.util.List;

import w2.ShapeDrawableBuilder;

public final class TextOptionAdapter extends e {
    /**
     * Not assigned by the constructor; it must be set before rows bind, since image loading,
     * resource lookups and colour reads all use it.
     */
    public Context context;
    /**
     * Row index of the chosen option; in the word-option layout -1 means nothing is chosen yet,
     * and the Java default is 0.
     */
    public int selectedPosition;
    
    /**
     * 0 selects the mode-card layout; every other value takes the default branch and casts items
     * to WordOptionsBean.
     */
    public final int mode;

	@Override
    public final void d(BaseViewHolder vh, Object item) {
      switch (mode) { 
        case 0: 
            ListenTextModeBean data1 = (ListenTextModeBean) item;
            ShapeRelativeLayout contentLayout = vh.getView(R.id.content_item_layout);
            ShapeLinearLayout shapeTextLayout = (ShapeLinearLayout)vh.getView(R.id.contentTxt);
            ShapeableImageView imageOptionView = vh.getView(R.id.contentImg);
            // A non-blank tag is loaded as an image from the URL that toCloudUrl builds and
            // replaces the text card; a blank tag shows the text card instead.
            if(!StringUtil2.isBlank(data1.getTag())){
                ImageLoader.INSTANCE.loadImage(this.context, StringUtil2.toCloudUrl(data1.getTag()), imageOptionView);
                imageOptionView.setVisibility(View.VISIBLE);
                shapeTextLayout.setVisibility(View.GONE);
            }else{
                imageOptionView.setVisibility(View.GONE);
                shapeTextLayout.setVisibility(View.VISIBLE);
            }
    
            vh.setText(R.id.content_options_txt, data1.getTitle());
            vh.setText(R.id.tv_contentTxt, data1.getDesc());
            // The tag marker follows the same blank check as the image above.
            vh.setVisible(R.id.content_tag, !StringUtil2.isBlank(data1.getTag()));
            ShapeDrawableBuilder contentBuilder = contentLayout.getShapeDrawableBuilder();
            // The selected row uses #D8D8D8 and #E02020 for the two colour fields; other rows use
            // #F0F0F0 for both, which also clears a recycled selection.
            contentBuilder.f = selectedPosition == vh.getLayoutPosition() ? Color.parseColor("#D8D8D8") : Color.parseColor("#F0F0F0");
            contentBuilder.p = null;
            contentBuilder.u = selectedPosition == vh.getLayoutPosition() ? Color.parseColor("#E02020") : Color.parseColor("#F0F0F0");
            contentBuilder.aa = null;
            contentBuilder.c();
            break;
            
        default: 
            // 将传入的item强制转换为WordOptionsBean对象
            WordOptionsBean data = (WordOptionsBean) item;
            Context context = this.context;

            // 定义text_options_selection视图
            View text_options_selection = vh.getView(R.id.text_options_selection);
            
            // 获取text_options_selection的布局参数
            ViewGroup.LayoutParams layoutParamss = text_options_selection.getLayoutParams();
            
            // 检查布局参数是否为MarginLayoutParams类型
            if (layoutParamss instanceof ViewGroup.MarginLayoutParams) {
                // 定义bottomValue变量
                int bottomValue;
                
                // 检查设备是否处于横屏模式
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // 横屏模式下设置bottomValue为展开项底部边距的尺寸
                    bottomValue = R.dimen.options_item_spread_bottom_size;
                } else {
                    // 竖屏模式下设置bottomValue为普通项底部边距的尺寸
                    bottomValue = R.dimen.options_item_bottom_size;
                }
                
                // 将布局参数强制转换为MarginLayoutParams类型
                ViewGroup.MarginLayoutParams text_options_layoutParams = (ViewGroup.MarginLayoutParams) layoutParamss;

                // 检查布局参数的底部边距是否与bottomValue对应的尺寸不同
                if (text_options_layoutParams.bottomMargin != context.getResources().getDimensionPixelSize(bottomValue)) {
                    // 将text_options_selection的布局参数底部边距设置为bottomValue对应的尺寸
                    text_options_layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(bottomValue);
                    // Layout params are reapplied only when the margin differs, so rebinding an
                    // unchanged row does not request a new layout.
                    text_options_selection.setLayoutParams(text_options_layoutParams);
                }
            }

            ShapeTextView titleView = vh.getView(R.id.title_options_item_txt);
            // Each Chinese entry is followed by one space, so ["a", "b"] gives "a b "; an empty
            // list leaves the title empty.
            StringBuilder titleText = new StringBuilder();
            if (!StringUtil2.isListEmpty(data.getChinese())) {
                for (int i = 0; i < data.getChinese().size(); i++) {
                    titleText.append(data.getChinese().get(i)).append(" ");
                }
            }
            titleView.setText(titleText.toString());
            // The icon and text colour are reset to the normal state first, because the branches
            // below change them only for graded rows.
            vh.setGone(R.id.result_options_choose_img, true);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_list_option_item_normal_color));
            // With no choice made, every option gets the normal background and no icon.
            if (selectedPosition == -1) {
                ShapeDrawableBuilder shapeDrawableBuilder = ((ShapeTextView) titleView).getShapeDrawableBuilder();
                shapeDrawableBuilder.f = ContextCompat.getColor(context, R.color.text_list_option_item_normal_bg_color);
                shapeDrawableBuilder.p = null;
                shapeDrawableBuilder.c();
            } else if (data.isRightFlg()) {
                titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                ShapeDrawableBuilder shapeDrawableBuilder = ((ShapeTextView) titleView).getShapeDrawableBuilder();
                shapeDrawableBuilder.f = ContextCompat.getColor(context, R.color.text_list_option_item_correct_bg_color);
                shapeDrawableBuilder.p = null;
                shapeDrawableBuilder.c();
                vh.setGone(R.id.result_options_choose_img, false);
                vh.setImageResource(R.id.result_options_choose_img, R.mipmap.icons_result_option_correct);
            } else if (selectedPosition != vh.getLayoutPosition() || data.isRightFlg()) {
                ShapeDrawableBuilder shapeDrawableBuilder = ((ShapeTextView) titleView).getShapeDrawableBuilder();
                shapeDrawableBuilder.f = ContextCompat.getColor(context, R.color.text_list_option_item_normal_bg_color);
                shapeDrawableBuilder.p = null;
                shapeDrawableBuilder.c();
            } else {
                ShapeDrawableBuilder shapeDrawableBuilder = ((ShapeTextView) titleView).getShapeDrawableBuilder();
                shapeDrawableBuilder.f = ContextCompat.getColor(context, R.color.text_list_option_item_incorrect_bg_color);
                shapeDrawableBuilder.p = null;
                shapeDrawableBuilder.c();
                vh.setGone(R.id.result_options_choose_img, false);
                vh.setImageResource(R.id.result_options_choose_img, R.mipmap.icons_result_option_error);
            }
            break;
      }
    }

    
    // 定义构造函数，接受三个参数：布局ID、数据集合和模式
    public TextOptionAdapter(int layoutId, List dataSet, int mode) {
        // 调用父类构造函数
        super(layoutId, dataSet);
        // 设置模式
        this.mode = mode;
    }
}
