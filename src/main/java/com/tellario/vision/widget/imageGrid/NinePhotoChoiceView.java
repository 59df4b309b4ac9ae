/*
 * Shows a grid of ImageBean items in a RecyclerView, set up from XML attributes, with drag
 * reordering when edit mode is on. The constructor reads the attributes first, then builds the
 * grid layout manager, spacing decoration, ImageAdapter and an ItemTouchHelper bound to that
 * adapter, so the adapter receives spanCount, maxNum and spacing as they were read. imageList is
 * the list handed to the adapter, and setDataList refills it before notifying. Width changes seen
 * in onMeasure and changes made through the setters go through refreshColumnWidth, which pushes a
 * recomputed width, span count and spacing to the adapter.
 */
package com.tellario.vision.widget.imageGrid;

import app.image.grid.ImageActionListener;
import app.image.grid.ImageAdapter;
import app.image.grid.ImageItemDragCallback;
import app.image.grid.PhotoChoiceHolder;
import app.image.grid.SpacingItemDecoration;

import app.util.ScreenUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tellario.vision.R;
import com.tellario.vision.databean.ImageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui2.ThemeAttrIds;

public class NinePhotoChoiceView extends RecyclerView {

    public int spanCount = 3;
    public int maxNum = 9;
    public int imageSpaceSize;// 图片间距
    public boolean isEditMode = true;
    public boolean fixedLayout = false;
    public final NineGridLayoutManager layoutManager;
    public final ArrayList<ImageBean> imageList = new ArrayList<>();
    public final ImageAdapter adapter;
    public final ItemTouchHelper itemTouchHelper;
    public ImageActionListener itemClickListener;
    public int gridPadding;

    public NinePhotoChoiceView(@NonNull Context context) {
        this(context, null, 0);
    }

    public NinePhotoChoiceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Last width pushed to the adapter from onMeasure; -1 means none yet, so the first positive
     * width always triggers a refresh.
     */
    public int lastWidth = -1;

    public List<ImageBean> getData() {
        return adapter.getData();
    }

    public int getImageSpaceSize() {
        return imageSpaceSize;
    }

    public NinePhotoChoiceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default spacing from resources, kept unless the spacing attribute is present in XML.
        imageSpaceSize = context.getResources().getDimensionPixelSize(R.dimen.image_space_size);
        // The indices below are positions within ThemeAttrIds.tabLayoutAttrs; getIndexCount covers
        // only attributes actually set, so any absent one keeps its field default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ThemeAttrIds.tabLayoutAttrs);
        if (typedArray != null) {
            int len = typedArray.getIndexCount();
            for (int i = 0; i < len; i++) {
                int index = typedArray.getIndex(i);
                if (index == 5) {
                    gridPadding = typedArray.getDimensionPixelSize(index, 0);
                } else if (index == 1) {
                    imageSpaceSize = typedArray.getDimensionPixelSize(index, imageSpaceSize);
                } else if (index == 0) {
                    spanCount = typedArray.getInteger(index, 3);
                } else if (index == 2) {
                    isEditMode = typedArray.getBoolean(index, true);
                } else if (index == 3) {
                    fixedLayout = typedArray.getBoolean(index, false);
                } else if (index == 4) {
                    maxNum = typedArray.getInteger(index, 9);
                }
            }
            typedArray.recycle();
        }
        // getWidth() is still 0 before the first layout, so the starting width here comes from the
        // screen width.
        int measuredWidth = getDisplayWidth();
        layoutManager = new NineGridLayoutManager(context, spanCount);
        setLayoutManager(layoutManager);
        addItemDecoration(new SpacingItemDecoration(this));
        // A negative spacing is passed to the adapter as 0.
        adapter = new ImageAdapter(context, measuredWidth, imageList, spanCount, maxNum, fixedLayout, Math.max(0, imageSpaceSize));
        adapter.setDragEnabled(isEditMode);
        setAdapter(adapter);
        ImageItemDragCallback recyclerItemDragCallback = new ImageItemDragCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(recyclerItemDragCallback);
        itemTouchHelper.attachToRecyclerView(this);
        adapter.setTouchHelper(itemTouchHelper);
        // Three separate PhotoChoiceHolder instances, each wrapping this view, serve select, edit
        // and delete.
        adapter.setSelectListener(new PhotoChoiceHolder(this));
        adapter.setEditListener(new PhotoChoiceHolder(this));
        adapter.setDeleteListener(new PhotoChoiceHolder(this));
    }

    private int getDisplayWidth() {
        final int measuredWidth = getWidth();
        return columnWidth(measuredWidth > 0 ? measuredWidth : ScreenUtil.getScreenWidth(getContext()));
    }

    /**
     * Returns the usable width of the whole grid, not of one column: width minus horizontal
     * padding minus the part of gridPadding the margins don't already cover, never below 1.
     * Example: 1080 wide, padding 16+16, gridPadding 40, margins 12+12 gives 1080 − 32 − (40 − 24)
     * = 1032; with margins 48 the last term is 0 and the result is 1048. A width of 0 or less
     * returns 1.
     */
    public final int columnWidth(int measuredWidth) {
        if (measuredWidth <= 0) {
            return 1;
        } else {
            int inner = measuredWidth - getPaddingLeft() - getPaddingRight();
            ViewGroup.LayoutParams lp = getLayoutParams();
            int margins = 0;
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                margins = mlp.leftMargin + mlp.rightMargin;
            }
            // Margins count toward gridPadding, so only the shortfall is subtracted.
            int contentWidth = Math.max(0, gridPadding - margins);
            return Math.max(1, inner - contentWidth);
        }
    }

    public final void refreshColumnWidth(int measuredWidth) {
        // Zero widths are skipped, as before layout, leaving the update to onMeasure.
        if (adapter != null && measuredWidth > 0) {
            adapter.setColumnWidth(columnWidth(measuredWidth), spanCount, imageSpaceSize);
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        final int specMode = View.MeasureSpec.getMode(widthSpec);
        final int specSize = View.MeasureSpec.getSize(widthSpec);
        // An exact width is pushed before super.onMeasure runs, so the adapter already has it
        // during that pass.
        if (specMode == View.MeasureSpec.EXACTLY && specSize > 0 && specSize != lastWidth) {
            lastWidth = specSize;
            refreshColumnWidth(specSize);
        }
        super.onMeasure(widthSpec, heightSpec);
        // 测量后的宽度与上次不同时，再次同步列宽
        final int measuredWidth = getMeasuredWidth();
        // Covers non-exact specs, where the width is known only after measuring; lastWidth stops
        // the same width being pushed twice.
        if (measuredWidth > 0 && measuredWidth != lastWidth) {
            lastWidth = measuredWidth;
            refreshColumnWidth(measuredWidth);
        }
    }

    /**
     * Counts of 0 or less are ignored; the width refresh is skipped while the view has no width
     * yet.
     */
    public void setColumnCount(int count){
        if(count <= 0){
            return;
        }
        if(count !=spanCount){
            spanCount = count;
            layoutManager.setSpanCount(spanCount);
        }
        if(adapter != null){
            refreshColumnWidth(getWidth());
        }
        requestLayout();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<ImageBean> animeIdList) {
        // A null list counts as empty, so null after an empty list returns early without
        // notifying.
        int newSize = animeIdList == null ? 0 : animeIdList.size();
        if (imageList.size() == newSize) {
            // 数量和每一项的路径都相同时不刷新
            boolean samePaths = true;
            // Items are compared by path only, so beans with the same paths but other changed
            // fields cause no refresh; a null bean compares as a null path.
            for (int i = 0; i < newSize; i++) {
                ImageBean oldBean = imageList.get(i);
                ImageBean newBean = animeIdList.get(i);
                String oldPath = oldBean == null ? null : oldBean.getPath();
                String newPath = newBean == null ? null : newBean.getPath();
                if (!Objects.equals(oldPath, newPath)) {
                    samePaths = false;
                    break;
                }
            }
            if (samePaths) {
                return;
            }
        }
        // The count is taken before the change so requestLayout runs only when the number of
        // adapter items changes.
        int itemCount = adapter.getItemCount();
        // imageList is final and was given to the adapter, so it is cleared and refilled rather
        // than replaced.
        imageList.clear();
        if (animeIdList != null && animeIdList.size() > 0) {
            imageList.addAll(animeIdList);
        }
        adapter.notifyDataSetChanged();
        if (itemCount != adapter.getItemCount()){
            requestLayout();
        }
    }

    public void setImageSpaceSize(int imageSpaceSize) {
        // Negative and unchanged values are ignored; item decorations are invalidated so their
        // offsets are recomputed with the new spacing.
        if (imageSpaceSize >= 0) {
            if (imageSpaceSize != this.imageSpaceSize) {
                this.imageSpaceSize = imageSpaceSize;
                if (adapter != null) {
                    refreshColumnWidth(getWidth());
                }
                invalidateItemDecorations();
                requestLayout();
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setIsEditMode(boolean isEditMode) {
        // Every item is rebound after drag is switched on or off.
        this.isEditMode = isEditMode;
        adapter.setDragEnabled(isEditMode);
        adapter.notifyDataSetChanged();
    }

    public void setMaxNum(int maxNum) {
        if (this.maxNum != maxNum) {
            this.maxNum = maxNum;
            adapter.maxCount = maxNum;
            // With a fixed layout the new limit is stored on the adapter but items are neither
            // rebound nor relaid here.
            if (!fixedLayout) {
                adapter.notifyDataSetChanged();
                requestLayout();
            }
        }
    }

    public void setOnRecyclerViewClickListener(ImageActionListener imageActionListener) {
        itemClickListener = imageActionListener;
    }

}
