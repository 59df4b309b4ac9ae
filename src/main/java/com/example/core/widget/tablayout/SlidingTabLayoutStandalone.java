package com.example.core.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.tablayout.LifecycleCallback;
import app.tablayout.TabClickListener;

/**
 * A row of text tabs without a pager (the screens switch content themselves): the titles are set
 * with {@link #setTitles}, the current tab is bold, coloured and underlined by a short rounded
 * indicator, and the row scrolls horizontally when it is wider than the screen.
 *
 * <p>A tap on a tab makes it current (unless {@link #manualTabSwitch}) and reports
 * {@code onTabSelect}, or {@code onTabReselect} for the current tab, to {@link #tabSelectListener},
 * then {@code onTabClick} to {@link #tabClickListener}. While tapping is turned off
 * ({@link #setTabIsClick}) a tap only reports {@code onTabReselect(-100)}.
 */
public class SlidingTabLayoutStandalone extends HorizontalScrollView {
    public final LinearLayout tabsContainer;
    public final ArrayList<String> titles = new ArrayList<>();
    public int currentTab;
    public boolean clickEnabled = true;
    public boolean manualTabSwitch;
    public LifecycleCallback tabSelectListener;
    public TabClickListener tabClickListener;

    public int textSelectColor = Color.parseColor("#333333");
    public int textUnselectColor = Color.parseColor("#999999");
    public int indicatorColor = Color.parseColor("#2188FF");
    public float textSizeSelected;
    public float textSizeUnselected;
    public float indicatorWidth;
    public float indicatorHeight;
    public float tabPadding;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();

    public SlidingTabLayoutStandalone(Context context) {
        this(context, null);
    }

    public SlidingTabLayoutStandalone(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayoutStandalone(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        setHorizontalScrollBarEnabled(false);
        textSizeSelected = sp(16);
        textSizeUnselected = sp(14);
        indicatorWidth = dp(16);
        indicatorHeight = dp(3);
        tabPadding = dp(12);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(tabsContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Replaces the tabs with one per title (null titles show ""); the current tab is kept in range. */
    public void setTitles(List<?> newTitles) {
        titles.clear();
        if (newTitles != null) {
            for (Object title : newTitles) {
                titles.add(title == null ? "" : String.valueOf(title));
            }
        }
        if (currentTab >= titles.size()) {
            currentTab = Math.max(0, titles.size() - 1);
        }
        notifyDataSetChanged();
    }

    /** Rebuilds the tab views from {@link #titles}. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setOnClickListener(tabClick);
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    /** Makes the tab at index current (nothing happens for an index out of range). */
    public void setCurrentTab(int index) {
        if (index < 0 || index >= titles.size()) {
            return;
        }
        currentTab = index;
        updateTabStyles();
        scrollToCurrentTab();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return titles.size();
    }

    /** Turns tapping the tabs on or off. */
    public void setTabIsClick(boolean enabled) {
        clickEnabled = enabled;
    }

    /** With manual switching a tap only reports the tab; the screen calls {@link #setCurrentTab}. */
    public void setManualTabSwitch(boolean manual) {
        manualTabSwitch = manual;
    }

    public void setOnTabSelectListener(LifecycleCallback listener) {
        tabSelectListener = listener;
    }

    public void setOnTabClickListener(TabClickListener listener) {
        tabClickListener = listener;
    }

    private final View.OnClickListener tabClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!clickEnabled) {
                if (tabSelectListener != null) {
                    tabSelectListener.onTabReselect(-100);
                }
                return;
            }
            int index = tabsContainer.indexOfChild(view);
            if (index < 0 || index >= titles.size()) {
                return;
            }
            if (currentTab != index) {
                if (!manualTabSwitch) {
                    setCurrentTab(index);
                }
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelect(index);
                }
            } else if (tabSelectListener != null) {
                tabSelectListener.onTabReselect(index);
            }
            if (tabClickListener != null) {
                tabClickListener.onTabClick(index);
            }
        }
    };

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSizeSelected : textSizeUnselected);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        final View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                // Centres the current tab when the row is wider than the view.
                int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, target), 0);
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float centerX = tabsContainer.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
        float bottom = getHeight() - getPaddingBottom();
        indicatorRect.set(centerX - indicatorWidth / 2f, bottom - indicatorHeight,
                centerX + indicatorWidth / 2f, bottom);
        indicatorPaint.setColor(indicatorColor);
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
