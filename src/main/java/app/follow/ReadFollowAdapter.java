/*
 * Binds ReadFollowBean items into item_user_follow_book rows: texts, a formatted date and a cover
 * image loaded through ImageLoader. Style then sets the layout, and style 0 rows get their own
 * visibility set, a selected state, horizontal margins and vertical padding. The public editMode
 * flag, read on every bind, decides whether the checkbox and cover mask show.
 */
package app.follow;

import adapter.AdapterItemView;

import app.util.TimeUtils;
import app.util.ImageLoader;
import app.util.StringUtil2;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.tellario.vision.R;
import com.tellario.vision.databean.ReadFollowBean;

import java.util.ArrayList;
import java.util.List;

public final class ReadFollowAdapter extends AdapterItemView {

    public final Context context;
    /**
     * Resolved to pixels once in the constructor; style 0 rows use it as left and right margin,
     * and all other rows use 0.
     */
    public final int itemMarginHorizontal;
    public final List items;
    public boolean editMode;
    public final int itemPaddingVertical;

    
    public ReadFollowAdapter(Context context, ArrayList arrayList) {
        super(R.layout.item_user_follow_book, arrayList);
        this.editMode = false;
        this.context = context;
        this.items = arrayList;
        this.itemMarginHorizontal = context.getResources().getDimensionPixelSize(
                R.dimen.dp_32);
        this.itemPaddingVertical = context.getResources().getDimensionPixelSize(
                R.dimen.dp_8);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        ReadFollowBean bean = (ReadFollowBean) obj;


        ShapeLinearLayout llRoot = (ShapeLinearLayout) baseViewHolder.getView(
                R.id.ll_root);

        baseViewHolder.setText(R.id.tv_book_name, bean.getBook_name());
        baseViewHolder.setText(R.id.tv_chapter, bean.getChapter_name());

        // The long literal makes the product long, so a seconds value of 1,700,000,000 becomes
        // 1,700,000,000,000 ms instead of overflowing int. The non-breaking hyphens keep the date
        // on one line.
        baseViewHolder.setText(R.id.tv_book_update_time, TimeUtils.formatTimestamp(
                bean.getCreatetime() * 1000L,
                "yyyy\u2011MM\u2011dd"));
        String imageUrl = StringUtil2.toCloudUrl(bean.getBanner_image());
        ImageLoader.INSTANCE.loadImage(
                context, imageUrl, baseViewHolder.getView(R.id.iv_book_image));


        // Style 0 shows only rl_bottom_info. Style 1 shows update time, slogan and tag. Any other
        // style, e.g. 2, shows update time and tag only.
        baseViewHolder.setGone(R.id.tv_book_update_time,
                bean.getStyle() == 0);
        baseViewHolder.setGone(R.id.tv_title_slogan,
                bean.getStyle() != 1);
        baseViewHolder.setGone(R.id.rl_bottom_info,
                bean.getStyle() != 0);
        baseViewHolder.setGone(R.id.tv_tag,
                bean.getStyle() == 0);


        llRoot.setSelected(bean.getStyle() == 0);


        boolean isSelected = bean.getStyle() == 0;


        // 外边距
        ViewGroup.LayoutParams lp = llRoot.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams marginLayoutParams) {
            int margin = isSelected ? itemMarginHorizontal : 0;


            // Rows are recycled, so the 0 branch is what clears margins left by an earlier style 0
            // item. The comparison skips setLayoutParams when nothing changed.
            if (marginLayoutParams.leftMargin != margin || marginLayoutParams.rightMargin != margin) {
                marginLayoutParams.setMargins(margin, marginLayoutParams.topMargin, margin, marginLayoutParams.bottomMargin);
                llRoot.setLayoutParams(marginLayoutParams);
            }
        }


        int paddingVertical = isSelected ? itemPaddingVertical : 0;


        if (llRoot.getPaddingTop() != paddingVertical || llRoot.getPaddingBottom() != paddingVertical) {
            llRoot.setPadding(llRoot.getPaddingLeft(), paddingVertical, llRoot.getPaddingRight(), paddingVertical);
        }


        if (this.editMode) {
            baseViewHolder.setImageResource(R.id.select_image, bean.isCheck() ? R.drawable.icon_checkbox_select :
                    R.drawable.icon_checkbox_unselect);
            baseViewHolder.setGone(R.id.select_image,
                    false);
            baseViewHolder.setGone(R.id.iv_book_cover_masking,
                    false);
        } else {
            // Leaving edit mode clears the check flag only on beans that are bound again, not on
            // the whole list.
            bean.setCheck(false);
            baseViewHolder.setGone(R.id.select_image,
                    true);
            baseViewHolder.setGone(R.id.iv_book_cover_masking,
                    true);
        }
    }
}
