/*
 * Shows a horizontally scrolling strip of tabs kept in step with a ViewPager2, and draws an
 * optional background, dividers, underline and indicator behind them. setViewPager must come
 * first: it registers the page-change callback and calls populateTabs, which inflates one tab view
 * per page into tabsContainer and then styles it. The selected index in currentTab and the
 * fraction in pageOffset are shared state. updateIndicatorRect, scrollToCurrentTab and
 * getIndicatorTextY read them to place the indicator, to centre the strip and to line the
 * indicator up with the title text. onDraw then renders the result on every frame, and the setters
 * change fields and then invalidate or restyle.
 */
package com.example.core.widget.tablayout;

import app.util.StringUtil2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.R;
import helper.ObjectHelper;
import res.Styleable;

import listener.LifecycleCallback;
import listener.DatePickedListener;
import listener.StatisticsTabClickListener;

import pager.TabPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * HorizontalScrollView allows exactly one child, so all tabs live in tabsContainer, which can be
 * wider than the view and is scrolled as a whole. Style fields are public and are read again on
 * every draw or restyle.
 */
public class SlidingTabLayoutViewPager2 extends HorizontalScrollView {

    /**
     * Kept for the dp/sp conversions and for inflating tab views, both of which need its
     * resources.
     */
    public final Context context;
    // 框架
    public int tabCount;
    /**
     * Selected tab index. setViewPager copies it from the pager, and highlightTab changes it only
     * for an in-range index. setCurrentTab and state restore assign it without any check.
     */
    public int currentTab;
    /**
     * The range in the trailing comment holds because every reader blends the current tab toward
     * currentTab + 1 by this fraction. At 0.5 the indicator spans halfway between the two tabs.
     */
    public float pageOffset; // 0~1
    /**
     * Last x passed to scrollTo, so scrollToCurrentTab can skip a call when the target has not
     * moved.
     */
    public int lastScrollX;

    /**
     * Null until setViewPager runs. populateTabs, onTabClick and the attach/detach hooks each
     * check it first.
     */
    public ViewPager2 viewPager;
    /**
     * Child i is always the view for tab i, because populateTabs adds each view at index i.
     * getChildAt(currentTab) relies on this.
     */
    public final LinearLayout tabsContainer;
    /**
     * Only left and right are written, in container coordinates without padding. onDraw adds
     * paddingLeft and works out the vertical extent itself.
     */
    public final Rect indicatorRect = new Rect();
    /**
     * Horizontal span of the current tab, blended toward the next tab, before any title inset.
     * scrollToCurrentTab uses its width to centre the tab.
     */
    public final Rect tabRect = new Rect();
    /**
     * Shared by the block and highlight styles. Colors, bounds and corner radii are set again
     * before each draw, so nothing from the last frame carries over.
     */
    public final GradientDrawable indicatorDrawable = new GradientDrawable();
    /**
     * One drawable is reused for every tab's background. Only its bounds change between tabs
     * within a draw.
     */
    public final GradientDrawable tabBackgroundDrawable = new GradientDrawable();
    public final Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Rebuilt from scratch on every draw of the triangle style.
     */
    public final Path trianglePath = new Path();

    // 数据
    public ArrayList<String> titles;
    /**
     * A non-empty list whose size equals the adapter's item count switches populateTabs to the
     * title-plus-subtitle layout. Any non-empty list also moves the tab padding onto the
     * RelativeLayout, and lets the triangle width span both texts.
     */
    public ArrayList<String> subTitles;
    /**
     * Gets onTabSelect or onTabReselect from onTabClick. It gets onTabReselect(-100) when clicks
     * are turned off.
     */
    public LifecycleCallback onTabSelectListener;

    // 指示器
    public int indicatorStyle = ZERO; // 0=色块样式，1=三角形样式，2=高亮样式
    /**
     * The default depends on indicatorStyle. The value also serves as the color for any gradient
     * stop the XML does not give.
     */
    public int indicatorColor;
    /**
     * A negative value in style 2 means fill the view height minus the top and bottom margins.
     * onDraw resolves it on the first draw and stores the result back here.
     */
    public float indicatorHeight;
    /**
     * A negative value means the indicator follows the tab or title span and is not a fixed width.
     */
    public float indicatorWidth;
    /**
     * -1, the style 2 default, makes updateCornerRadii use half the indicator height, which gives
     * a pill shape.
     */
    public float indicatorCornerRadius; // 统一圆角半径（各角未单独设置时使用）
    /**
     * Each per-corner field is -1 when unset. If any one of them is 0 or more, updateCornerRadii
     * switches to per-corner radii.
     */
    public float indicatorCornerRadiusTopLeft;
    public float indicatorCornerRadiusTopRight;
    public float indicatorCornerRadiusBottomRight;
    public float indicatorCornerRadiusBottomLeft;
    public float indicatorMarginLeft;
    public float indicatorMarginTop;
    public float indicatorMarginRight;
    public float indicatorMarginBottom;
    /**
     * Only Gravity.BOTTOM is tested for. Any other value places the block indicator at
     * indicatorMarginTop.
     */
    public int indicatorGravity;
    /**
     * Honoured only when indicatorStyle is 0. The indicator then shrinks to the measured title
     * width, centred in the tab.
     */
    public boolean indicatorWidthEqualTitle;
    /**
     * Subtracted once from the measured title width, so it widens the inset on each side by half
     * its value.
     */
    public float indicatorTitleMarginLR;
    /**
     * Inset from each tab edge to the title. It is carried over from the previous
     * updateIndicatorRect call and blended toward the next tab's inset.
     */
    public float titleOffset;
    /**
     * When true, the indicator's top follows the title's text bottom from getIndicatorTextY and
     * ignores gravity. Without a usable text position it falls back to the margin-based placement.
     */
    public boolean indicatorAlignTextBottom;
    public float indicatorTextOverlapHeight;
    public float indicatorTextBottomOffset;
    /**
     * The constructor turns this on when any gradient color attribute is present. Either
     * setIndicatorGradientColors overload turns it on as well.
     */
    public boolean indicatorGradientEnabled;
    /**
     * When false the middle color is left out, giving a two-stop gradient.
     */
    public boolean indicatorGradientHasCenter;
    public int indicatorGradientStartColor;
    public int indicatorGradientCenterColor;
    public int indicatorGradientEndColor;
    // 下划线
    public int underlineColor;
    /**
     * Zero, the default, turns the underline off.
     */
    public float underlineHeight;
    /**
     * Gravity.BOTTOM draws the underline at the bottom edge. Any other value draws it at the top
     * edge.
     */
    public int underlineGravity;
    // 分割线
    public int dividerColor;
    /**
     * Zero turns the dividers off. dividerPadding trims each divider at its top and bottom ends.
     */
    public float dividerWidth;
    public float dividerPadding;
    // 文字
    public float textsize;
    /**
     * Set only in the constructor. No setter changes it, unlike textsize.
     */
    public final float textsizeUnselected;
    public int textSelectColor;
    public int textUnselectColor;
    /**
     * 0 turns fake bold off, 1 applies it to the selected tab only, and 2 applies it to every tab.
     * Other values leave the paint as it is.
     */
    public int textBold;
    /**
     * When true, updateTabTextStyles replaces each title's text with its upper-case form.
     */
    public boolean textAllCaps;
    // 特殊数据
    public int maxSmoothScrollDistance = 1;
    /**
     * When false, every click only reports onTabReselect(-100) and the pager stays on its page.
     */
    public boolean tabIsClick = true;
    /**
     * When true, a click on another tab still reports onTabSelect but leaves the pager where it
     * is, so the listener must move it.
     */
    public boolean customizeOnTabClick;
    /**
     * When true, clicks never animate, whatever maxSmoothScrollDistance says.
     */
    public boolean snapOnTabClick;
    /**
     * Pixel height from an explicit android:layout_height dimension. When above zero, onMeasure
     * forces this exact height.
     */
    public int fixedHeight;
    // tab
    public float tabPadding; // 水平padding
    /**
     * Top and bottom padding, like the horizontal tabPadding, go on the title TextView or on the
     * subtitle layout, depending on whether subtitles are set.
     */
    public float tabPaddingTop;
    public float tabPaddingBottom;
    public float tabMarginHorizontal; // item左右margin
    /**
     * Gives each tab weight 1 with a width of 0, so the tabs share the container width evenly.
     * setFillViewport in the constructor makes that width at least the view's width.
     */
    public boolean tabSpaceEqual; // 均分
    /**
     * Any value above zero gives every tab this width and overrides tabSpaceEqual. Zero or
     * negative means unset.
     */
    public float tabWidth; // tab固定宽度
    /**
     * Zero skips the background even when tabBackgroundEnabled is true.
     */
    public int tabBackgroundColor;
    public float tabCornerRadius;
    public boolean tabBackgroundEnabled; // 标记是否启用了背景样式
    /**
     * Scratch rectangle reused by every measureTextWidth call, so measuring does not allocate.
     */
    public final Rect textBounds = new Rect();

    public static final int ZERO = 0;

    /**
     * Delegates with no attributes, so every value takes its code default and fixedHeight stays 0.
     */
    public SlidingTabLayoutViewPager2(Context context) {
        this(context, null, ZERO);
    }

    public SlidingTabLayoutViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, ZERO);
    }

    /**
     * Builds the container and reads every styled attribute by its index in
     * Styleable.SlidingTabLayout. indicatorStyle is read first because the defaults for color,
     * height, width, corner radius and vertical margins depend on it.
     */
    public SlidingTabLayoutViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stretches the container to at least the viewport width, which tabSpaceEqual weights need
        // in order to fill the view.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default. Without this call no background, divider, underline
        // or indicator would be drawn.
        setWillNotDraw(false);
        // Keeps the indicator and tab backgrounds visible where they reach into padding or past a
        // child's bounds.
        setClipChildren(false);
        setClipToPadding(false);

        this.context = context;
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.SlidingTabLayout);
        // Read before the others because the defaults below branch on it.
        indicatorStyle = ta.getInt(22, ZERO);
        indicatorColor = ta.getColor(7,
                Color.parseColor(indicatorStyle == 2 ? "#4B6A87" : "#ffffff"));
        // Triangle gets 4dp, highlight gets -1, which means fill the height, and any other style
        // gets 2dp. The negative value is kept as -1 and is not converted.
        int defaultHeight = indicatorStyle == 1 ? 4 : (indicatorStyle == 2 ? -1 : 2);
        indicatorHeight = ta.getDimension(17, defaultHeight < 0 ? -1 : dpToPx(defaultHeight));
        // The triangle defaults to a 10dp base. Other styles default to -1, which means follow the
        // tab span.
        int defaultWidth = indicatorStyle == 1 ? 10 : -1;
        indicatorWidth = ta.getDimension(26, defaultWidth < 0 ? -1 : dpToPx(defaultWidth));
        // -1 in style 2 later clamps to half the height, so the highlight defaults to a pill. The
        // other styles default to square corners.
        int defaultCornerRadius = indicatorStyle == 2 ? -1 : 0;
        indicatorCornerRadius = ta.getDimension(8, defaultCornerRadius < 0 ? -1 : dpToPx(defaultCornerRadius));
        indicatorCornerRadiusTopLeft = ta.getDimension(11, -1);
        indicatorCornerRadiusTopRight = ta.getDimension(12, -1);
        indicatorCornerRadiusBottomRight = ta.getDimension(10, -1);
        indicatorCornerRadiusBottomLeft = ta.getDimension(9, -1);
        indicatorMarginLeft = ta.getDimension(19, dpToPx(0));
        // Style 2 defaults to 5dp top and bottom margins, which inset the highlight from the
        // view's edges.
        indicatorMarginTop = ta.getDimension(21, dpToPx(indicatorStyle == 2 ? 5 : 0));
        indicatorMarginRight = ta.getDimension(20, dpToPx(0));
        indicatorMarginBottom = ta.getDimension(18, dpToPx(indicatorStyle == 2 ? 5 : 0));
        indicatorGravity = ta.getInt(16, Gravity.BOTTOM);
        indicatorWidthEqualTitle = ta.getBoolean(27, false);
        indicatorTitleMarginLR = ta.getDimension(25, dpToPx(0));
        indicatorAlignTextBottom = ta.getBoolean(3, false);
        indicatorTextOverlapHeight = ta.getDimension(24, dpToPx(0));
        indicatorTextBottomOffset = ta.getDimension(23, dpToPx(0));

        // 初始化渐变开关与颜色（若任一渐变颜色属性存在则默认启用）
        boolean hasStart = ta.hasValue(15);
        boolean hasCenter = ta.hasValue(13);
        boolean hasEnd = ta.hasValue(14);
        // Any one gradient color attribute turns the gradient on. Colors that are not given fall
        // back to indicatorColor, so setting only the end color blends from indicatorColor to that
        // color.
        indicatorGradientEnabled = hasStart || hasCenter || hasEnd;
        // The middle stop is used only when it was given explicitly, not when it fell back to
        // indicatorColor.
        indicatorGradientHasCenter = hasCenter;
        indicatorGradientStartColor = ta.getColor(15, indicatorColor);
        indicatorGradientCenterColor = ta.getColor(13, indicatorColor);
        indicatorGradientEndColor = ta.getColor(14, indicatorColor);

        underlineColor = ta.getColor(43, Color.parseColor("#ffffff"));
        underlineHeight = ta.getDimension(45, dpToPx(0));
        underlineGravity = ta.getInt(44, Gravity.BOTTOM);

        dividerColor = ta.getColor(0, Color.parseColor("#ffffff"));
        dividerWidth = ta.getDimension(2, dpToPx(0));
        dividerPadding = ta.getDimension(1, dpToPx(12));

        textsize = ta.getDimension(40, spToPx(14));
        textsizeUnselected = ta.getDimension(42, spToPx(14));
        textSelectColor = ta.getColor(39, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(41, Color.parseColor("#AAffffff"));
        textBold = ta.getInt(38, ZERO);
        textAllCaps = ta.getBoolean(37, false);

        tabSpaceEqual = ta.getBoolean(35, false);
        // dpToPx(-1) is negative at typical densities (density 2 gives (int)(-1.5) = -1), so
        // tabWidth > 0 treats this default as unset.
        tabWidth = ta.getDimension(36, dpToPx(-1));
        // Equal-weight or fixed-width tabs default to no horizontal padding. Wrap-content tabs get
        // 20dp so their titles do not touch.
        tabPadding = ta.getDimension(32, (tabSpaceEqual || tabWidth > 0) ? dpToPx(0) : dpToPx(20));
        tabPaddingTop = ta.getDimension(34, dpToPx(0));
        tabPaddingBottom = ta.getDimension(33, dpToPx(0));
        tabMarginHorizontal = ta.getDimension(31, dpToPx(0));

        // Enabled only when the attribute is present. Its color defaults to 0, and onDraw skips a
        // 0 color even when enabled.
        tabBackgroundEnabled = ta.hasValue(28);
        tabBackgroundColor = ta.getColor(28, 0);
        tabCornerRadius = ta.getDimension(29, dpToPx(0));

        // The TypedArray must be recycled before the second obtainStyledAttributes call below.
        ta.recycle();

        if (attrs != null) {
            // A compiled layout gives match_parent as "-1" and wrap_content as "-2", so only an
            // explicit dimension goes on to be stored in fixedHeight.
            String heightStr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
            if (heightStr != null && !heightStr.equals("-1") && !heightStr.equals("-2")) {
                TypedArray heightAttr = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
                // Converts the dimension to whole pixels. It falls back to WRAP_CONTENT, which is
                // negative and so leaves the fixed-height path off in onMeasure.
                fixedHeight = heightAttr.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                heightAttr.recycle();
            }
        }
    }

    // 渐变颜色数组
    private int[] getIndicatorGradientColors() {
        // No positions are passed to the gradients that use this array, so the two or three colors
        // are spread evenly across the indicator.
        if (indicatorGradientHasCenter) {
            return new int[]{indicatorGradientStartColor, indicatorGradientCenterColor, indicatorGradientEndColor};
        } else {
            return new int[]{indicatorGradientStartColor, indicatorGradientEndColor};
        }
    }

    /**
     * Adds 0.5 before the int cast to round to the nearest pixel. For example, 2dp at density 2.75
     * gives 5.5 + 0.5 = 6. For negative input the cast truncates toward zero, so -1dp gives 0 at
     * density 1 and -1 at density 2.
     */
    public final int dpToPx(float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dp * dm.density + 0.5f);
    }

    /**
     * Uses scaledDensity, so results follow the user's font-scale setting. For example, 14sp at
     * scale 3.0 gives (int)(42.5) = 42px.
     */
    public final int spToPx(float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * 设置自定义tabView
     *
     * @param pager viewPager
     */
    public void setViewPager(ViewPager2 pager) {
        // A pager without an adapter cannot report a page count, so it is rejected up front.
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager2 or ViewPager2 adapter can not be NULL !");
        }
        // Removes the callback from the previous pager, so only the newest pager moves the strip.
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        this.viewPager = pager;
        this.viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Copied before populateTabs, so the first highlight matches the page the pager already
        // shows.
        currentTab = this.viewPager.getCurrentItem();
        // titles from an earlier array overload call are kept and still take precedence over the
        // adapter's titles.
        populateTabs();
    }

    /**
     * 设置带副标题的tabView
     *
     * @param pager  viewPager
     * @param titles subtitles
     */
    public void setViewPager(ViewPager2 pager, List<String> titles) {
        // Unlike the other overloads, this one accepts a subtitle list of any size. populateTabs
        // uses the subtitle layout only if the size matches the adapter's item count.
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager2 or ViewPager2 adapter can not be NULL !");
        }
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        this.viewPager = pager;
        this.viewPager.registerOnPageChangeCallback(pageChangeListener);
        currentTab = this.viewPager.getCurrentItem();
        // Copied into a new list, so later changes to the caller's list do not change the tabs
        // until this is called again.
        this.subTitles = new ArrayList<>();
        this.subTitles.addAll(titles);
        populateTabs();
    }

    /**
     * 设置默认tabView
     *
     * @param pager  viewPager
     * @param titles titles
     */
    public void setViewPager(ViewPager2 pager, String[] titles) {
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager2 or ViewPager2 adapter can not be NULL !");
        }
        // Titles must be non-empty and match the adapter's page count one to one, so that each
        // page gets exactly one tab.
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        if (titles.length != pager.getAdapter().getItemCount()) {
            throw new IllegalStateException("Titles length must be the same as the page count !");
        }
        if (this.viewPager != null) {
            this.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        this.viewPager = pager;
        // Copied into a new list, so later changes to the caller's array do not reach the tabs.
        this.titles = new ArrayList<>(titles.length);
        Collections.addAll(this.titles, titles);
        this.viewPager.registerOnPageChangeCallback(pageChangeListener);
        currentTab = this.viewPager.getCurrentItem();
        populateTabs();
    }

    // 处理 tab 点击：不可点击时回调 -100，点击当前 tab 时回调重选，否则切换页面
    public static void onTabClick(SlidingTabLayoutViewPager2 layout, int position) {
        // Without a pager, a click has no effect and no callback is made.
        ViewPager2 pager = layout.viewPager;
        if (pager != null) {
            if (!layout.tabIsClick) {
                LifecycleCallback listener = layout.onTabSelectListener;
                if (listener != null) {
                    listener.onTabReselect(-100);
                }
            } else if (position >= 0 && position < layout.tabCount) {
                if (pager.getCurrentItem() != position) {
                    // With customizeOnTabClick the pager is not moved, but onTabSelect is still
                    // reported.
                    if (!layout.customizeOnTabClick) {
                        // For example, on page 0 a click on tab 3 gives distance 3. With the
                        // default limit of 1 that click jumps without animation, while a click on
                        // tab 1 animates.
                        int distance = Math.abs(layout.viewPager.getCurrentItem() - position);
                        boolean smoothScroll = !layout.snapOnTabClick && distance <= layout.maxSmoothScrollDistance;
                        layout.viewPager.setCurrentItem(position, smoothScroll);
                    }
                    LifecycleCallback listener = layout.onTabSelectListener;
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else {
                    LifecycleCallback listener = layout.onTabSelectListener;
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            }
        }
    }

    /** Rebuilds the tabs after the pager's pages or the subtitles changed. */
    public void notifyDataSetChanged() {
        populateTabs();
    }

    public final void populateTabs() {
        // Does nothing until a pager with an adapter is set, so the tabs stay empty until then.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Clearing first means repeated calls replace the tabs and do not add to them.
        tabsContainer.removeAllViews();
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        // An explicit titles list sets the tab count. Otherwise the adapter's item count does.
        this.tabCount = titles == null ? adapter.getItemCount() : titles.size();

        for (int i = 0; i < tabCount; i++) {
            // Inflated with no parent, so this code supplies the LinearLayout params when it adds
            // the view.
            View tabView = inflate(context, R.layout.tab_home_title, null);

            // 提取 title：先尝试 titles 列表，其次 TabPagerAdapter，否则尝试适配器的 getPageTitle
            CharSequence titleCs = "";
            // Title sources in order of priority: the explicit titles list, then a
            // TabPagerAdapter's titles field, then a getPageTitle(int) method found by reflection.
            if (titles != null && i < titles.size()) {
                titleCs = titles.get(i);
            } else if (adapter instanceof TabPagerAdapter) {
                titleCs = ((TabPagerAdapter) adapter).titles.get(i);
            } else {
                // 反射调用 pager adapter 的 getPageTitle(int)（如果存在）
                try {
                    // getMethod finds only public methods. A missing method or any exception from
                    // the call leaves an empty title.
                    java.lang.reflect.Method m = adapter.getClass().getMethod("getPageTitle", int.class);
                    Object out = m.invoke(adapter, i);
                    if (out instanceof CharSequence) {
                        titleCs = (CharSequence) out;
                    } else if (out != null) {
                        titleCs = out.toString();
                    } else {
                        titleCs = "";
                    }
                } catch (Exception e) {
                    titleCs = "";
                }
            }

            // 带副标题（自定义布局）
            if (!StringUtil2.isListEmpty(subTitles) && subTitles.size() == adapter.getItemCount()) {
                String title = titleCs == null ? "" : titleCs.toString();
                String subTile = subTitles.get(i);

                RelativeLayout mTabHomTitle = tabView.findViewById(R.id.tabHomTitle_RL_Layout);
                TextView tvTabTitle = tabView.findViewById(R.id.tabHomTitle_TV_Title);
                TextView tvTabSubtitle = tabView.findViewById(R.id.tabHomTitle_tv_subtitle);

                if (tvTabTitle != null && title != null) {
                    tvTabTitle.setText(title);
                }
                if (tvTabSubtitle != null && subTile != null) {
                    tvTabSubtitle.setText(subTile);
                    tvTabSubtitle.setVisibility(View.VISIBLE);
                }

                tabView.setOnClickListener(new StatisticsTabClickListener(this, i, ZERO));
                // Stops the inner layout from taking touches, so clicks reach the listener set on
                // tabView.
                mTabHomTitle.setClickable(false);

                LinearLayout.LayoutParams lp;
                // Equal spacing uses width 0 with weight 1. Otherwise the tab wraps its content,
                // and both fill the container's height.
                if (tabSpaceEqual) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // A fixed width replaces the params built above, so it wins over tabSpaceEqual and
                // drops the weight.
                if (tabWidth > 0) {
                    lp = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                lp.leftMargin = lp.rightMargin = (int) tabMarginHorizontal;
                // Added at index i so that the child index always equals the tab index.
                tabsContainer.addView(tabView, i, lp);
            } else {
                // 普通文字tab
                String title = titleCs == null ? "" : titleCs.toString();
                // The plain tab uses the same layout but fills only the title view.
                TextView tvTitle = tabView.findViewById(R.id.tabHomTitle_TV_Title);
                if (tvTitle != null && title != null) {
                    tvTitle.setText(title);
                }
                // Uses the same listener type as the subtitle tab, with 1 in place of ZERO as its
                // third argument.
                tabView.setOnClickListener(new StatisticsTabClickListener(this, i, 1));

                LinearLayout.LayoutParams lp;
                if (tabSpaceEqual) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                if (tabWidth > 0) {
                    lp = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                // The same horizontal margin goes on both sides, so adjacent tabs sit two margins
                // apart.
                lp.leftMargin = lp.rightMargin = (int) tabMarginHorizontal;
                tabsContainer.addView(tabView, i, lp);
            }
        }
        // Styles every tab before highlightTab sets the colors, size and bold state for the
        // selected one.
        updateTabTextStyles();
        highlightTab(currentTab);
    }

    /**
     * 更新所有 tab 的文字样式与布局（不改变滚动位置）。
     */
    public final void updateTabTextStyles() {
        // Re-applies color, size, padding, margins, caps and bold to every existing tab, using
        // currentTab for the selected state. It neither scrolls nor rebuilds the tabs.
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            RelativeLayout mTabHomTitle = tabView.findViewById(R.id.tabHomTitle_RL_Layout);
            TextView textView = tabView.findViewById(R.id.tabHomTitle_TV_Title);
            if (textView != null) {
                TextView tvTabSubtitle = tabView.findViewById(R.id.tabHomTitle_tv_subtitle);
                textView.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
                tvTabSubtitle.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
                // Sizes are in pixels because textsize and textsizeUnselected already hold
                // converted pixel values.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (i == currentTab) ? textsize : textsizeUnselected);
                // With subtitles, padding goes on the RelativeLayout that wraps both texts, so
                // title and subtitle share the inset. Otherwise it goes on the title alone.
                if (!StringUtil2.isListEmpty(subTitles)) {
                    mTabHomTitle.setPadding((int) tabPadding, (int) tabPaddingTop, (int) tabPadding, (int) tabPaddingBottom);
                } else {
                    textView.setPadding((int) tabPadding, (int) tabPaddingTop, (int) tabPadding, (int) tabPaddingBottom);
                }
                ViewGroup.LayoutParams svlp = tabView.getLayoutParams();
                if (svlp instanceof LinearLayout.LayoutParams) {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) svlp;
                    // Calls setLayoutParams only when the margins actually changed, which avoids a
                    // layout request for each tab on every restyle.
                    if (lp.leftMargin != (int) tabMarginHorizontal || lp.rightMargin != (int) tabMarginHorizontal) {
                        lp.leftMargin = lp.rightMargin = (int) tabMarginHorizontal;
                        tabView.setLayoutParams(lp);
                    }
                }
                if (textAllCaps && textView.getText() != null) {
                    textView.setText(textView.getText().toString().toUpperCase());
                }
                // Fake bold thickens the paint's strokes, so no bold typeface is needed.
                if (textBold == 2) {
                    textView.getPaint().setFakeBoldText(true);
                } else if (textBold == ZERO) {
                    textView.getPaint().setFakeBoldText(false);
                } else if (textBold == 1) {
                    textView.getPaint().setFakeBoldText(i == currentTab);
                }
            }
        }
    }

    public final void highlightTab(int newPosition) {
        // An out-of-range index is ignored and leaves currentTab and all styling unchanged.
        if (newPosition < 0 || newPosition >= tabCount) return;
        currentTab = newPosition;
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabsContainer.getChildAt(i);
            TextView tvTitle = tabView.findViewById(R.id.tabHomTitle_TV_Title);
            TextView tvTabSubtitle = tabView.findViewById(R.id.tabHomTitle_tv_subtitle);
            // Tabs without a title view are skipped.
            if (tvTitle == null) continue;
            boolean isSelected = (i == newPosition);
            tvTitle.setTextColor(isSelected ? textSelectColor : textUnselectColor);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? textsize : textsizeUnselected);
            tvTabSubtitle.setTextColor(isSelected ? textSelectColor : textUnselectColor);
            // Only mode 1 depends on selection. Modes 0 and 2 were already applied by
            // updateTabTextStyles.
            if (textBold == 1) {
                tvTitle.getPaint().setFakeBoldText(isSelected);
            }
        }
    }

    public final void scrollToCurrentTab() {
        // Does nothing when there are no tabs or when currentTab has no matching child view yet.
        if (tabCount <= 0 || currentTab >= tabsContainer.getChildCount()) return;

        View currentTabView = tabsContainer.getChildAt(currentTab);
        // For example, pageOffset 0.25 on a 120px tab moves the target 30px toward the next tab.
        int offset = (int) (pageOffset * currentTabView.getWidth());
        int newScrollX = currentTabView.getLeft() + offset;

        // The first tab at rest keeps the strip at that tab's left edge, so the strip does not
        // pull away from the start.
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            // Refreshes tabRect, which the next line needs to centre on the current blended tab
            // span.
            updateIndicatorRect();
            // Centres the tab in the view. For a 400px view, tab left 300, tab width 100 and no
            // offset: 300 - 200 + 50 = 150, so the tab's centre at 350 shows at x = 200.
            newScrollX += (tabRect.right - tabRect.left) / 2;
        }
        // Skipping an unchanged target avoids calling scrollTo again for the same position.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, ZERO);
        }
    }

    public final float getIndicatorTextY() {
        // Returns -1 when there is no usable text position. The draw code then falls back to
        // margin-based placement.
        if (currentTab < 0 || currentTab >= tabsContainer.getChildCount()) {
            return -1;
        }
        View currentTabView = tabsContainer.getChildAt(currentTab);
        if (currentTabView == null) {
            return -1;
        }

        float textBottomY = getTextBaselineY(currentTabView);
        if (textBottomY <= 0) {
            return -1;
        }

        // While paging toward the next tab, passes that tab's text bottom, this tab's text bottom
        // and pageOffset to the interpolation helper. Only a positive next value is used.
        if (currentTab < tabCount - 1 && pageOffset > 0) {
            View nextTabView = tabsContainer.getChildAt(currentTab + 1);
            float nextTextBottomY = getTextBaselineY(nextTabView);
            if (nextTextBottomY > 0) {
                textBottomY = ObjectHelper.interpolate(nextTextBottomY, textBottomY, pageOffset, textBottomY);
            }
        }

        return textBottomY;
    }

    /**
     * Returns the y of the title's text bottom in container coordinates, or -1 when the tab or its
     * title view is missing.
     */
    public static float getTextBaselineY(View tabView) {
        if (tabView == null) {
            return -1;
        }

        TextView tabTextView = tabView.findViewById(R.id.tabHomTitle_TV_Title);
        if (tabTextView == null) {
            return -1;
        }

        // 使用文本基线（加 descent）作为参考点
        int baseline = tabTextView.getBaseline();
        // getBaseline returns -1 when the view has no baseline yet, which sends the code to the
        // bounds-based fallback below.
        if (baseline >= 0) {
            // baseline是相对于TextView顶部的偏移
            // 获取descent（基线到底部的距离）
            Paint.FontMetricsInt fm = tabTextView.getPaint().getFontMetricsInt();
            int descent = fm.descent;
            int textViewTop = tabView.getTop() + tabTextView.getTop();
            // Baseline plus descent puts the point at the bottom of the glyphs, below letters such
            // as g and y.
            float baselineY = textViewTop + baseline + descent;
            return baselineY;
        }

        // 如果baseline无效，回退到使用getBottom()
        float textBottomY = tabView.getTop() + tabTextView.getBottom() - tabTextView.getPaddingBottom();
        return textBottomY > 0 ? textBottomY : -1;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach; unregistering first keeps a single registration.
        if (viewPager != null) {
            viewPager.unregisterOnPageChangeCallback(pageChangeListener);
            viewPager.registerOnPageChangeCallback(pageChangeListener);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Unregistering before super keeps the detached view from receiving page changes.
        if (viewPager != null) viewPager.unregisterOnPageChangeCallback(pageChangeListener);
        super.onDetachedFromWindow();
    }

    /**
     * A single instance is registered each time a pager is set, removed on detach and registered
     * again on attach.
     */
    public final DatePickedListener pageChangeListener = new DatePickedListener(this);

    // ViewPager2.OnPageChangeCallback 实现由独立类提供

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The layout editor has no pager, and with no tabs there is nothing to place an indicator
        // on.
        if (isInEditMode() || tabCount <= 0) return;

        int height = getHeight();
        int paddingLeft = getPaddingLeft();

        // 自定义背景绘制
        if (tabBackgroundEnabled && tabBackgroundColor != 0) {
            // The background covers the full height, except in style 2, where it uses the same
            // vertical insets as the highlight.
            int bgTop = 0, bgBottom = height;

            if (indicatorStyle == 2) {
                bgTop = (int) indicatorMarginTop;
                bgBottom = height - (int) indicatorMarginBottom;
            }

            // Skipped when the top and bottom margins leave no positive height.
            if (bgBottom > bgTop) {
                tabBackgroundDrawable.setColor(tabBackgroundColor);
                // The radius is capped at half the height. For example, a 40px-high background
                // with a 30px radius draws with 20px, a pill.
                float radius = Math.min(tabCornerRadius, (bgBottom - bgTop) / 2f);
                tabBackgroundDrawable.setCornerRadius(Math.max(ZERO, radius));

                for (int i = 0; i < tabCount; i++) {
                    View tabView = tabsContainer.getChildAt(i);
                    if (tabView != null) {
                        // The container sits inside the left padding, so each child's position is
                        // shifted by paddingLeft. The canvas is already translated by the scroll
                        // offset.
                        int left = paddingLeft + tabView.getLeft();
                        int right = paddingLeft + tabView.getRight();
                        tabBackgroundDrawable.setBounds(left, bgTop, right, bgBottom);
                        tabBackgroundDrawable.draw(canvas);
                    }
                }
            }
        }

        // 分割线绘制
        if (dividerWidth > ZERO) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            // Draws one divider on the right edge of each tab except the last, so n tabs get n - 1
            // dividers.
            for (int i = ZERO; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawLine(paddingLeft + tab.getRight(), dividerPadding,
                        paddingLeft + tab.getRight(), height - dividerPadding, dividerPaint);
            }
        }

        // 底部/顶部横线绘制
        if (underlineHeight > ZERO) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.BOTTOM) {
                // Spans the container's whole width, so the line scrolls along with the tabs.
                canvas.drawRect(paddingLeft, height - underlineHeight,
                        paddingLeft + tabsContainer.getWidth(), height, underlinePaint);
            } else {
                canvas.drawRect(paddingLeft, ZERO,
                        paddingLeft + tabsContainer.getWidth(), underlineHeight, underlinePaint);
            }
        }

        // 更新指示器位置
        updateIndicatorRect();

        // 绘制指示器
        if (indicatorStyle == 1) {
            // 三角形样式
            if (indicatorHeight > ZERO) {
                // A new horizontal gradient runs from the indicator's left edge to its right edge
                // on each draw, so it moves with the indicator.
                if (indicatorGradientEnabled) {
                    Shader shader = new LinearGradient(
                            indicatorRect.left + paddingLeft, height,
                            indicatorRect.right + paddingLeft, height,
                            getIndicatorGradientColors(), null, Shader.TileMode.CLAMP);
                    trianglePaint.setShader(shader);
                } else {
                    // The shader must be cleared, or a shader from an earlier gradient draw would
                    // override the plain color.
                    trianglePaint.setShader(null);
                    trianglePaint.setColor(indicatorColor);
                }

                trianglePath.reset();
                // The base lies on the bottom edge, and the apex is centred indicatorHeight above
                // it. For left 100, right 120, height 48 and indicatorHeight 8, the apex is at
                // (110, 40).
                trianglePath.moveTo(paddingLeft + indicatorRect.left, height);
                trianglePath.lineTo(paddingLeft + indicatorRect.left / 2f + indicatorRect.right / 2f, height - indicatorHeight);
                trianglePath.lineTo(paddingLeft + indicatorRect.right, height);
                trianglePath.close();
                canvas.drawPath(trianglePath, trianglePaint);
            }
        } else {
            // 矩形/高亮样式
            if (indicatorStyle == 2) {
                // Resolves the fill-height default and stores it in the field. Later draws
                // therefore keep this height even if the view's height changes.
                if (indicatorHeight < ZERO) {
                    indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom;
                }
                if (indicatorHeight > ZERO) {
                    if (indicatorGradientEnabled) {
                        indicatorDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        indicatorDrawable.setColors(getIndicatorGradientColors());
                    } else {
                        indicatorDrawable.setColor(indicatorColor);
                    }

                    // The horizontal margins inset the highlight from the blended span on both
                    // sides.
                    int
                            left = (int) indicatorMarginLeft + paddingLeft + indicatorRect.left,
                            top,
                            right = (int) (paddingLeft + indicatorRect.right - indicatorMarginRight),
                            bottom;

                    if (indicatorAlignTextBottom) {
                        // 获取文本底部Y坐标（相对于TabLayout）
                        float textY = getIndicatorTextY();
                        if (textY > 0) {
                            // 文本底部Y坐标 - 重叠高度 + 偏移，让指示器向下偏移
                            top = Math.round(textY - indicatorTextOverlapHeight + indicatorTextBottomOffset);
                            bottom = Math.round(top + indicatorHeight);
                        } else {
                            // 兜底
                            top = (int) indicatorMarginTop;
                            bottom = (int) (indicatorMarginTop + indicatorHeight);
                        }
                    } else {
                        top = (int) indicatorMarginTop;
                        bottom = (int) (indicatorMarginTop + indicatorHeight);
                    }

                    indicatorDrawable.setBounds(left, top, right, bottom);
                    // Style 2 clamps radii to half the indicator height, so a -1 or oversized
                    // radius makes a pill.
                    updateCornerRadii(indicatorHeight, true);
                    indicatorDrawable.draw(canvas);
                }
            } else {
                // The block branch covers style 0 and any style value other than 1 and 2.
                if (indicatorHeight > ZERO) {
                    if (indicatorGradientEnabled) {
                        indicatorDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        indicatorDrawable.setColors(getIndicatorGradientColors());
                    } else {
                        indicatorDrawable.setColor(indicatorColor);
                    }

                    int
                            left = (int) indicatorMarginLeft + paddingLeft + indicatorRect.left,
                            top,
                            right = paddingLeft + indicatorRect.right - (int) indicatorMarginRight,
                            bottom;

                    if (indicatorAlignTextBottom) {
                        // 获取文本底部Y坐标（相对于TabLayout）
                        float textY = getIndicatorTextY();
                        if (textY > 0) {
                            // 文本底部Y坐标 - 重叠高度 + 偏移，让指示器向下偏移
                            top = Math.round(textY - indicatorTextOverlapHeight + indicatorTextBottomOffset);
                            bottom = Math.round(top + indicatorHeight);
                        } else {
                            // 兜底
                            if (indicatorGravity == Gravity.BOTTOM) {
                                // The fallback follows the same gravity rule as placement without
                                // text alignment.
                                top = height - (int) indicatorHeight - (int) indicatorMarginBottom;
                                bottom = height - (int) indicatorMarginBottom;
                            } else {
                                top = (int) indicatorMarginTop;
                                bottom = top + (int) indicatorHeight;
                            }
                        }
                    } else {
                        // Bottom gravity rests the indicator indicatorMarginBottom above the
                        // bottom edge. Any other gravity hangs it indicatorMarginTop below the top
                        // edge.
                        if (indicatorGravity == Gravity.BOTTOM) {
                            top = height - (int) indicatorHeight - (int) indicatorMarginBottom;
                            bottom = height - (int) indicatorMarginBottom;
                        } else {
                            top = (int) indicatorMarginTop;
                            bottom = top + (int) indicatorHeight;
                        }
                    }

                    indicatorDrawable.setBounds(left, top, right, bottom);
                    // No clamping here, so a negative unified radius becomes 0 and large radii
                    // pass through unchanged.
                    updateCornerRadii(indicatorHeight, false);
                    indicatorDrawable.draw(canvas);
                }
            }
        }
    }

    /**
     * Sets indicatorDrawable's corners from the unified and per-corner fields. heightForClamp caps
     * each radius at half its value when clampToHalf is true.
     */
    public final void updateCornerRadii(float heightForClamp, boolean clampToHalf) {
        // 默认统一圆角
        float unified = indicatorCornerRadius;
        // With clamping at height 20, a unified radius of -1 or 15 becomes 10. Without clamping, a
        // negative radius becomes 0.
        if (clampToHalf && (unified < ZERO || unified > heightForClamp / 2f)) unified = heightForClamp / 2f;
        else if (unified < ZERO) unified = ZERO;

        // 若任一 per-corner 被设置，则按 per-corner，未设置的回落到统一
        boolean anyPerCorner = indicatorCornerRadiusTopLeft >= ZERO
                || indicatorCornerRadiusTopRight >= ZERO
                || indicatorCornerRadiusBottomRight >= ZERO
                || indicatorCornerRadiusBottomLeft >= ZERO;

        // Any single per-corner value switches to per-corner mode. Corners left unset take the
        // unified radius.
        if (anyPerCorner) {
            float max = clampToHalf ? (heightForClamp / 2f) : Float.MAX_VALUE;
            float tl = indicatorCornerRadiusTopLeft >= ZERO ? indicatorCornerRadiusTopLeft : unified;
            float tr = indicatorCornerRadiusTopRight >= ZERO ? indicatorCornerRadiusTopRight : unified;
            float br = indicatorCornerRadiusBottomRight >= ZERO ? indicatorCornerRadiusBottomRight : unified;
            float bl = indicatorCornerRadiusBottomLeft >= ZERO ? indicatorCornerRadiusBottomLeft : unified;
            tl = tl < ZERO ? ZERO : Math.min(tl, max);
            tr = tr < ZERO ? ZERO : Math.min(tr, max);
            br = br < ZERO ? ZERO : Math.min(br, max);
            bl = bl < ZERO ? ZERO : Math.min(bl, max);
            // GradientDrawable expects x/y pairs clockwise from top-left, so each radius appears
            // twice.
            indicatorDrawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        } else {
            indicatorDrawable.setCornerRadius(unified);
        }
    }

    public final void updateIndicatorRect() {
        // Returns early before the tabs exist, leaving the rectangles from the last successful
        // call.
        if (currentTab >= tabsContainer.getChildCount()) return;

        View currentTabView = tabsContainer.getChildAt(currentTab);
        float left = currentTabView.getLeft();
        float right = currentTabView.getRight();

        // 计算文字居中偏移（指示器宽度等于标题时）
        if (indicatorStyle == 0 && indicatorWidthEqualTitle) {
            TextView titleView = currentTabView.findViewById(R.id.tabHomTitle_TV_Title);
            float titleWidth = measureTextWidth(titleView);
            if (indicatorTitleMarginLR > ZERO) {
                titleWidth = Math.max(ZERO, titleWidth - indicatorTitleMarginLR);
            }
            titleOffset = Math.max(ZERO, (right - left - titleWidth) / 2);
        }

        // The last tab has no next tab, so its span is used as it is.
        if (currentTab < tabCount - 1) {
            View nextTabView = tabsContainer.getChildAt(currentTab + 1);
            float nextLeft = nextTabView.getLeft();
            float nextRight = nextTabView.getRight();

            // Passes the next tab's edge, this tab's edge and pageOffset to the interpolation
            // helper for each side of the span.
            left = ObjectHelper.interpolate(nextLeft, left, pageOffset, left);
            right = ObjectHelper.interpolate(nextRight, right, pageOffset, right);

            if (indicatorStyle == 0 && indicatorWidthEqualTitle) {
                TextView nextTitleView = nextTabView.findViewById(R.id.tabHomTitle_TV_Title);
                float nextTitleWidth = measureTextWidth(nextTitleView);
                if (indicatorTitleMarginLR > ZERO) {
                    nextTitleWidth = Math.max(ZERO, nextTitleWidth - indicatorTitleMarginLR);
                }
                float nextTitleOffset = Math.max(ZERO, (nextRight - nextLeft - nextTitleWidth) / 2);
                titleOffset = ObjectHelper.interpolate(nextTitleOffset, titleOffset, pageOffset, titleOffset);
            }
        }

        indicatorRect.left = (int) left;
        indicatorRect.right = (int) right;

        // The title inset shrinks the indicator only. tabRect below keeps the full blended tab
        // span.
        if (indicatorStyle == 0 && indicatorWidthEqualTitle) {
            indicatorRect.left = Math.round(left + titleOffset);
            indicatorRect.right = Math.round(right - titleOffset);
        }

        tabRect.left = (int) left;
        tabRect.right = (int) right;

        // 未设置指示器宽度时，三角形样式且有副标题则使用标题+副标题总宽度
        float indicatorWidthToUse = indicatorWidth;
        // The negated test also catches NaN, so any width that is not 0 or more means no fixed
        // width.
        if (!(indicatorWidthToUse >= ZERO)) {
            indicatorWidthToUse = -1;
            if (!StringUtil2.isListEmpty(subTitles)) {
                TextView subtitleTv = currentTabView.findViewById(R.id.tabHomTitle_tv_subtitle);

                // 检查subtitle是否实际被使用
                boolean subtitleInUse = subtitleTv != null && subtitleTv.getVisibility() == View.VISIBLE
                        && subtitleTv.getText() != null && subtitleTv.getText().length() > 0;

                // Only the triangle style with a visible, non-empty subtitle gets a width equal to
                // the title and subtitle widths added together.
                if (subtitleInUse && indicatorStyle == 1) {
                    // 指示器横跨整个Tab（标题+副标题）
                    TextView titleTv = currentTabView.findViewById(R.id.tabHomTitle_TV_Title);
                    TextView tvTabSubtitle = currentTabView.findViewById(R.id.tabHomTitle_tv_subtitle);
                    indicatorWidthToUse = measureTextWidth(titleTv);
                    if (tvTabSubtitle != null && tvTabSubtitle.getVisibility() == View.VISIBLE) {
                        float subtitleWidth = measureTextWidth(tvTabSubtitle);
                        indicatorWidthToUse += subtitleWidth;
                    }
                }
            }
        }

        if (indicatorWidthToUse >= ZERO) {
            // A fixed width is centred in the current tab and replaces the span computed above.
            left = (currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidthToUse) / 2f);

            if (currentTab < tabCount - 1) {
                View nextTabView = tabsContainer.getChildAt(currentTab + 1);
                float nextTabWidth = nextTabView.getWidth();
                // Moves toward the next tab's centre by half of each width. For widths 100 and 140
                // at pageOffset 0.5, the shift is (70 + 50) * 0.5 = 60px.
                left += (nextTabWidth / 2f + currentTabView.getWidth() / 2f) * pageOffset;
            }

            indicatorRect.left = (int) left;
            indicatorRect.right = (int) (indicatorRect.left + indicatorWidthToUse);
        }
    }

    public final float measureTextWidth(TextView titleView) {
        // Returns 0 for a null view, null text or empty text.
        if (titleView == null || titleView.getText() == null) return ZERO;
        String text = titleView.getText().toString();
        if (text.length() == 0) return ZERO;
        Paint paint = titleView.getPaint();
        textBounds.setEmpty();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        float width = textBounds.width();
        // Uses the tight pixel bounds of the glyphs. When those are empty, for example for text
        // made only of spaces, it falls back to the advance width from measureText.
        return width > ZERO ? width : paint.measureText(text);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An explicit XML height overrides whatever the parent asked for.
        if (fixedHeight > ZERO) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // An exact height needs no correction.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }

        int calculatedHeight = ZERO;
        // A fill-height highlight needs at least 32dp, so it has room to draw.
        if (indicatorStyle == 2 && indicatorHeight < ZERO) {
            calculatedHeight = dpToPx(32);
        }

        int currentHeight = getMeasuredHeight();
        View tabsLayout = tabsContainer;

        // Corrects the height when it is too small for the style, when it is zero, or when the
        // container measured to zero height.
        if (!(currentHeight >= calculatedHeight && currentHeight > ZERO && tabsLayout.getMeasuredHeight() > ZERO)) {
            int defaultHeight = dpToPx(48);
            // For example, a measured height of 0 becomes 48dp. A measured height of 60px in style
            // 2 at density 2 becomes max(60, 64) = 64.
            int targetHeight = currentHeight > ZERO ? Math.max(currentHeight, calculatedHeight) : defaultHeight;

            // resolveSize keeps the parent's limit, so an AT_MOST bound can still lower the
            // target.
            int finalHeightValue = View.resolveSize(targetHeight, heightMeasureSpec);
            if (finalHeightValue > ZERO) {
                setMeasuredDimension(getMeasuredWidth(), finalHeightValue);

                // The container is measured again at the exact new height, so its children fill
                // it. Its width falls back to the view's width minus padding when it has not been
                // measured yet.
                int tabsWidth = tabsLayout.getMeasuredWidth();
                if (tabsWidth <= ZERO) {
                    tabsWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                }

                if (tabsWidth > ZERO) {
                    int tabsHeight = finalHeightValue - getPaddingTop() - getPaddingBottom();
                    int tabsWidthSpec = MeasureSpec.makeMeasureSpec(tabsWidth, MeasureSpec.EXACTLY);
                    int tabsHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(ZERO, tabsHeight), MeasureSpec.EXACTLY);
                    tabsLayout.measure(tabsWidthSpec, tabsHeightSpec);
                }
            }
        }
    }

    // 属性设置 - 指示器
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setIndicatorHeight(float dp) {
        // Indicator setters take dp, store pixels and only redraw. Tab layout is not rebuilt.
        this.indicatorHeight = dpToPx(dp);
        invalidate();
    }

    public void setIndicatorWidth(float dp) {
        this.indicatorWidth = dpToPx(dp);
        invalidate();
    }

    public void setIndicatorCornerRadius(float dp) {
        this.indicatorCornerRadius = dpToPx(dp);
        invalidate();
    }

    public void setIndicatorCornerRadii(float topLeftDp, float topRightDp, float bottomRightDp, float bottomLeftDp) {
        // A corner counts as set once its converted value is 0 or more. -1dp converts to 0 at
        // density 1 and to -1 at density 2.
        this.indicatorCornerRadiusTopLeft = dpToPx(topLeftDp);
        this.indicatorCornerRadiusTopRight = dpToPx(topRightDp);
        this.indicatorCornerRadiusBottomRight = dpToPx(bottomRightDp);
        this.indicatorCornerRadiusBottomLeft = dpToPx(bottomLeftDp);
        invalidate();
    }

    public void setIndicatorMargin(float left, float top, float right, float bottom) {
        this.indicatorMarginLeft = dpToPx(left);
        this.indicatorMarginTop = dpToPx(top);
        this.indicatorMarginRight = dpToPx(right);
        this.indicatorMarginBottom = dpToPx(bottom);
        invalidate();
    }

    public void setIndicatorStyle(int indicatorStyle) {
        // The defaults that depend on the style were chosen in the constructor and are not
        // recomputed here.
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setIndicatorTitleMarginLR(float indicatorTitleMarginLR) {
        this.indicatorTitleMarginLR = dpToPx(indicatorTitleMarginLR);
        invalidate();
    }

    public void setIndicatorAlignTextBottom(boolean indicatorAlignTextBottom) {
        this.indicatorAlignTextBottom = indicatorAlignTextBottom;
        invalidate();
    }

    public void setIndicatorTextOverlapHeight(float overlapHeight) {
        this.indicatorTextOverlapHeight = dpToPx(overlapHeight);
        invalidate();
    }

    public void setIndicatorTextBottomOffset(float offset) {
        this.indicatorTextBottomOffset = dpToPx(offset);
        invalidate();
    }

    public void setIndicatorGradientEnabled(boolean enabled) {
        // Enabling without colors uses the stored gradient colors, which fall back to
        // indicatorColor as it was at construction.
        this.indicatorGradientEnabled = enabled;
        invalidate();
    }

    public void setIndicatorGradientColors(int start, int end) {
        // The two-color form also clears the center flag, so an earlier three-color center is
        // dropped.
        this.indicatorGradientEnabled = true;
        this.indicatorGradientHasCenter = false;
        this.indicatorGradientStartColor = start;
        this.indicatorGradientEndColor = end;
        invalidate();
    }

    public void setIndicatorGradientColors(int start, int center, int end) {
        this.indicatorGradientEnabled = true;
        this.indicatorGradientHasCenter = true;
        this.indicatorGradientStartColor = start;
        this.indicatorGradientCenterColor = center;
        this.indicatorGradientEndColor = end;
        invalidate();
    }

    // 属性设置 - 下划线
    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    public void setUnderlineHeight(float dp) {
        this.underlineHeight = dpToPx(dp);
        invalidate();
    }

    public void setUnderlineGravity(int gravity) {
        this.underlineGravity = gravity;
        invalidate();
    }

    // 属性设置 - 分割线
    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setDividerWidth(float dp) {
        this.dividerWidth = dpToPx(dp);
        invalidate();
    }

    public void setDividerPadding(float dp) {
        this.dividerPadding = dpToPx(dp);
        invalidate();
    }

    // 属性设置 - 文字
    public void setTextsize(float sp) {
        // Takes sp and restyles the existing tabs at once. The unselected size stays as the
        // constructor set it.
        this.textsize = spToPx(sp);
        updateTabTextStyles();
    }

    public void setTextSelectColor(int color) {
        this.textSelectColor = color;
        updateTabTextStyles();
    }

    public void setTextUnselectColor(int color) {
        this.textUnselectColor = color;
        updateTabTextStyles();
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabTextStyles();
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        // Turning caps on replaces the current text of each title with its upper-case form.
        updateTabTextStyles();
    }

    // 属性设置 - tab
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        // updateTabTextStyles changes only padding and margins, so the weight takes effect on the
        // tabs that notifyDataSetChanged rebuilds.
        updateTabTextStyles();
    }

    public void setTabWidth(float dp) {
        this.tabWidth = dpToPx(dp);
        // As with tabSpaceEqual, the new width goes into layout params only when populateTabs
        // rebuilds the tabs.
        updateTabTextStyles();
    }

    public void setTabPadding(float dp) {
        this.tabPadding = dpToPx(dp);
        updateTabTextStyles();
    }

    public void setTabPaddingTop(float dp) {
        this.tabPaddingTop = dpToPx(dp);
        updateTabTextStyles();
    }

    public void setTabPaddingBottom(float dp) {
        this.tabPaddingBottom = dpToPx(dp);
        updateTabTextStyles();
    }

    public void setTabMarginHorizontal(float dp) {
        this.tabMarginHorizontal = dpToPx(dp);
        updateTabTextStyles();
    }

    public void setTabBackgroundColor(int color) {
        this.tabBackgroundColor = color;
        // Setting a color also enables the background, but a color of 0 is still skipped when
        // drawing.
        this.tabBackgroundEnabled = true;
        invalidate();
    }

    public void setTabCornerRadius(float dp) {
        this.tabCornerRadius = dpToPx(dp);
        invalidate();
    }

    // 其他设置
    public void setCurrentTab(int tab) {
        // Stores the index without a range check and asks the pager to move, animating by
        // ViewPager2's default.
        this.currentTab = tab;
        if (viewPager != null) {
            viewPager.setCurrentItem(tab);
        }
    }

    public void setCurrentTab(int tab, boolean smoothScroll) {
        // Like the one-argument form, but the caller decides whether the pager animates.
        this.currentTab = tab;
        if (viewPager != null) {
            viewPager.setCurrentItem(tab, smoothScroll);
        }
    }

    public void setOnTabSelectListener(LifecycleCallback listener) {
        this.onTabSelectListener = listener;
    }

    public void setTabIsClick(boolean tabIsClick) {
        this.tabIsClick = tabIsClick;
    }

    public void setCustomizeOnTabClick(boolean customizeOnTabClick) {
        this.customizeOnTabClick = customizeOnTabClick;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /**
     * 设置最大平滑滚动距离（点击Tab时）
     *
     * @param maxDistance 最大距离参数：
     *                    0 = 完全瞬移，不做动画
     *                    1 = 只有相邻Tab等距滑动（默认值），距离>1则瞬移
     *                    n = 距离≤n时等距滑动，距离>n时瞬移
     *                    建议值：1（默认，只有相邻Tab等距滑动）
     */
    public void setMaxSmoothScrollDistanceOnTabClick(int maxDistance) {
        // 1:只有相邻Tab等距滑动（默认）
        this.maxSmoothScrollDistance = Math.max(0, maxDistance);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabCount;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle savedInstanceState = (Bundle) state;
            // A missing key reads as 0.
            currentTab = savedInstanceState.getInt("mCurrentTab");
            // The parent expects its own state, not the Bundle, so the unwrapped parcelable is
            // passed on.
            state = savedInstanceState.getParcelable("instanceState");
            // Restyles and scrolls only for a non-zero tab when tabs already exist. Tab 0 is the
            // starting position anyway.
            if (currentTab != ZERO && tabsContainer.getChildCount() > ZERO) {
                highlightTab(currentTab);
                scrollToCurrentTab();
            }
        }
        super.onRestoreInstanceState(state);
    }

    // Getter 方法
    public int getIndicatorColor() { return indicatorColor; }
    /**
     * In style 2 this can return -1 before the first draw and the resolved pixel height after it.
     */
    public float getIndicatorHeight() { return indicatorHeight; }
    public float getIndicatorWidth() { return indicatorWidth; }
    public float getIndicatorCornerRadius() { return indicatorCornerRadius; }
    public float getIndicatorCornerRadiusTopLeft() { return indicatorCornerRadiusTopLeft; }
    public float getIndicatorCornerRadiusTopRight() { return indicatorCornerRadiusTopRight; }
    public float getIndicatorCornerRadiusBottomRight() { return indicatorCornerRadiusBottomRight; }
    public float getIndicatorCornerRadiusBottomLeft() { return indicatorCornerRadiusBottomLeft; }
    public float getIndicatorMarginLeft() { return indicatorMarginLeft; }
    public float getIndicatorMarginTop() { return indicatorMarginTop; }
    public float getIndicatorMarginRight() { return indicatorMarginRight; }
    public float getIndicatorMarginBottom() { return indicatorMarginBottom; }
    public int getIndicatorStyle() { return indicatorStyle; }
    public float getIndicatorTitleMarginLR() { return indicatorTitleMarginLR; }
    public float getIndicatorTextOverlapHeight() { return indicatorTextOverlapHeight; }
    public float getIndicatorTextBottomOffset() { return indicatorTextBottomOffset; }
    public int getIndicatorGradientStartColor() { return indicatorGradientStartColor; }
    public int getIndicatorGradientCenterColor() { return indicatorGradientCenterColor; }
    public int getIndicatorGradientEndColor() { return indicatorGradientEndColor; }
    public int getUnderlineColor() { return underlineColor; }
    public float getUnderlineHeight() { return underlineHeight; }
    public int getDividerColor() { return dividerColor; }
    public float getDividerWidth() { return dividerWidth; }
    public float getDividerPadding() { return dividerPadding; }
    public float getTextsize() { return textsize; }
    public int getTextSelectColor() { return textSelectColor; }
    public int getTextUnselectColor() { return textUnselectColor; }
    public int getTextBold() { return textBold; }
    public float getTabPadding() { return tabPadding; }
    public float getTabPaddingTop() { return tabPaddingTop; }
    public float getTabPaddingBottom() { return tabPaddingBottom; }
    public float getTabMarginHorizontal() { return tabMarginHorizontal; }
    public float getTabWidth() { return tabWidth; }
    public int getTabBackgroundColor() { return tabBackgroundColor; }
    public float getTabCornerRadius() { return tabCornerRadius; }
}
