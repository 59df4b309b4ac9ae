/*
 * Places children left to right and wraps to a new row when the next one would cross the end
 * padding. onMeasure and onLayout walk the rows with the same rule: onMeasure to total the height
 * and onLayout to position each child. A change to the wrapping must therefore be made in both.
 * Width always takes the size from the width spec. Both passes call ensureMarginParams, so a child
 * without margin params gets zero margins.
 */
package com.tellario.vision.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tellario.vision.R;

import java.util.ArrayList;

public class GridTagLayout extends ViewGroup {

    // 外部配置项
    private int tagTextColor;// 文字颜色
    private int tagBgColor;// 标签背景色
    private int tagHPadding;// 标签水平内边距
    private int tagVPadding;// 标签垂直内边距
    private int tagMargin;// 标签外边距（间距）
    private float tagTextSize;// 文字大小

    public GridTagLayout(Context context) {
        this(context, null);
    }

    public GridTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        new ArrayList<>();
        // 初始化默认值
        tagTextColor = Color.parseColor("#FFF1DB");
        tagBgColor = Color.parseColor("#B17218");
        // getDimension returns pixels; the padding and margin values are truncated to int.
        tagHPadding = (int) context.getResources().getDimension(R.dimen.tag_h_padding);
        tagVPadding = (int) context.getResources().getDimension(R.dimen.tag_v_padding);
        tagMargin = (int) context.getResources().getDimension(R.dimen.home_search_history_tags_spacing);
        tagTextSize = context.getResources().getDimension(R.dimen.home_search_history_tags_text_size);
    }

    // 文字颜色
    public void setTagTextColor(int color) {


    }

    // 标签背景色
    public void setTagBackgroundColor(int colorRes) {


    }

    // 文字大小
    public void setTagTextSize(float size) {

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets a provisional size that setMeasuredDimension replaces at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1. 获取父容器的最大可用宽度
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 2. 初始化行状态
        int currentLineWidth = getPaddingStart();
        int currentLineTop = getPaddingTop();
        int currentLineHeight = 0;

        // 3. 遍历所有子View，计算每个子View的位置
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            MarginLayoutParams layoutParams = ensureMarginParams(childView);
            // Zero used width and height means each child is measured against the whole spec, not
            // the space left in the current row.
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);

            // 3.1 水平外边距：首个子View不计起始外边距，最后一个不计结束外边距
            int tagStartMargin = i == 0 ? 0 : layoutParams.getMarginStart();
            int tagEndMargin = i == getChildCount() - 1 ? 0 : layoutParams.getMarginEnd();
            // 3.2 垂直外边距处理
            int tagTopMargin = layoutParams.topMargin;
            int tagBottomMargin = layoutParams.bottomMargin;
            // 3.3 计算子View的总尺寸（含外边距）
            int tagItemWidth = childView.getMeasuredWidth() + tagStartMargin + tagEndMargin;
            int tagItemHeight = childView.getMeasuredHeight() + tagTopMargin + tagBottomMargin;
            // 3.4 判断是否需要另起一行
            if (currentLineWidth + tagItemWidth > availableWidth - getPaddingEnd()) {
                currentLineWidth = getPaddingStart();
                currentLineTop += currentLineHeight;
                currentLineHeight = 0;
            }
            // 3.5 更新当前行状态
            currentLineWidth += tagItemWidth;
            currentLineHeight = Math.max(currentLineHeight, tagItemHeight);
        }
        // 4. 设置自身宽高
        int measuredWidth = availableWidth; // 占满父容器宽度
        // With no children this is just the top and bottom padding.
        int measuredHeight = currentLineTop + currentLineHeight + getPaddingBottom();
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // 1. 获取自身可用宽度
        int availableWidth = r - l;
        // 2. 初始化行状态
        int currentLineWidth = getPaddingStart();
        int currentLineTop = getPaddingTop();
        int currentLineHeight = 0;

        // 3. 遍历所有子View，计算每个子View的位置
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            MarginLayoutParams layoutParams = ensureMarginParams(childView);

            // 3.1 水平外边距：首个子View不计起始外边距，最后一个不计结束外边距
            int tagStartMargin = i == 0 ? 0 : layoutParams.getMarginStart();
            int tagEndMargin = i == getChildCount() - 1 ? 0 : layoutParams.getMarginEnd();
            // 3.2 垂直外边距处理
            int tagTopMargin = layoutParams.topMargin;
            int tagBottomMargin = layoutParams.bottomMargin;
            // 3.3 子View的测量尺寸（不含外边距）
            int tagItemWidth = childView.getMeasuredWidth();
            int tagItemHeight = childView.getMeasuredHeight();
            // 3.4 判断是否需要另起一行
            if (currentLineWidth + tagItemWidth + tagStartMargin + tagEndMargin > availableWidth - getPaddingEnd()) {
                currentLineWidth = getPaddingStart();
                currentLineTop += currentLineHeight;
                currentLineHeight = 0;
            }
            // 3.5 计算子View的左、上坐标
            int childLeft = currentLineWidth + tagStartMargin;
            int childTop = currentLineTop + tagTopMargin;
            // Children are aligned to the row top plus their own top margin, so shorter tags sit
            // at the top of a taller row.
            childView.layout(childLeft, childTop, childLeft + tagItemWidth, childTop + tagItemHeight);
            // 3.6 更新当前行状态
            currentLineWidth += tagItemWidth + tagStartMargin + tagEndMargin;
            // Row height includes vertical margins, matching the heights totalled in onMeasure.
            currentLineHeight = Math.max(currentLineHeight, tagItemHeight + tagTopMargin + tagBottomMargin);
        }
    }

    // 确保子View使用 MarginLayoutParams，必要时替换
    public static MarginLayoutParams ensureMarginParams(View child) {
        // Non-margin params are replaced by MarginLayoutParams of the same width and height, or
        // wrap_content when there are none, so all margins are 0. setLayoutParams also requests a
        // new layout of the child.
        ViewGroup.LayoutParams existing = child.getLayoutParams();
        if (existing instanceof MarginLayoutParams) {
            return (MarginLayoutParams) existing;
        }
        int width = existing != null ? existing.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = existing != null ? existing.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        MarginLayoutParams converted = new MarginLayoutParams(width, height);
        child.setLayoutParams(converted);
        return converted;
    }

}
