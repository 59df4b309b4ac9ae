/*
 * Holds the attribute id arrays that the app's custom views pass to obtainStyledAttributes. The
 * returned TypedArray is read by position, so index i of the result is entry i of the array
 * passed: TopBar has 15 entries (indices 0 to 14), RectAngleImageView has 9 (0 to 8) and
 * SlidingTabLayout has 46 (0 to 45). The arrays are independent constants and share no state.
 * Adding, removing or moving an entry shifts every later index, so the constructor that reads that
 * array must be changed with it. For example, if tb_titleText left position 12 of TopBar,
 * MyTitleView would read its title from whichever attribute then sat at 12.
 */
package res;

import com.tellario.vision.R;

/**
 * Attribute arrays that the app's own widgets pass to obtainStyledAttributes. Positions are the
 * indices their constructors read (values/attrs_widgets.xml declares the attributes in this order,
 * so each array is also in ascending id order).
 */
public final class Styleable {

    /** MyTitleView: 0 bar colour, 1 left icon, 2 divider visible, 4..7 right action, 8..11 second right action, 12..14 title. */
    public static final int[] TopBar = {
            R.attr.tb_titleBarColor,
            R.attr.tb_leftBackground,
            R.attr.tb_dividerVisible,
            R.attr.tb_leftTitle,
            R.attr.tb_rightBackground,
            R.attr.tb_rightTitle,
            R.attr.tb_rightTitleColor,
            R.attr.tb_rightTitleSize,
            R.attr.tb_rightTwoBackground,
            R.attr.tb_rightTwoTitle,
            R.attr.tb_rightTwoTitleColor,
            R.attr.tb_rightTwoTitleSize,
            R.attr.tb_titleText,
            R.attr.tb_titleColor,
            R.attr.tb_titleSize
    };

    /** CustomRoundAngleImageView: border colour / space / width, corner radii, style type. */
    public static final int[] RectAngleImageView = {
            R.attr.rai_borderColor,
            R.attr.rai_borderSpace,
            R.attr.rai_borderWidth,
            R.attr.rai_bottomLeftRadius,
            R.attr.rai_bottomRightRadius,
            R.attr.rai_radius,
            R.attr.rai_styleType,
            R.attr.rai_topLeftRadius,
            R.attr.rai_topRightRadius
    };

    /** SlidingTabLayoutViewPager2: divider, indicator, tab, text and underline attributes (46). */
    public static final int[] SlidingTabLayout = {
            R.attr.tl_divider_color,
            R.attr.tl_divider_padding,
            R.attr.tl_divider_width,
            R.attr.tl_indicator_align_text_bottom,
            R.attr.tl_indicator_anim_duration,
            R.attr.tl_indicator_anim_enable,
            R.attr.tl_indicator_bounce_enable,
            R.attr.tl_indicator_color,
            R.attr.tl_indicator_corner_radius,
            R.attr.tl_indicator_corner_radius_bottom_left,
            R.attr.tl_indicator_corner_radius_bottom_right,
            R.attr.tl_indicator_corner_radius_top_left,
            R.attr.tl_indicator_corner_radius_top_right,
            R.attr.tl_indicator_gradient_center_color,
            R.attr.tl_indicator_gradient_end_color,
            R.attr.tl_indicator_gradient_start_color,
            R.attr.tl_indicator_gravity,
            R.attr.tl_indicator_height,
            R.attr.tl_indicator_margin_bottom,
            R.attr.tl_indicator_margin_left,
            R.attr.tl_indicator_margin_right,
            R.attr.tl_indicator_margin_top,
            R.attr.tl_indicator_style,
            R.attr.tl_indicator_text_bottom_offset,
            R.attr.tl_indicator_text_overlap_height,
            R.attr.tl_indicator_title_margin_lr,
            R.attr.tl_indicator_width,
            R.attr.tl_indicator_width_equal_title,
            R.attr.tl_tab_background_color,
            R.attr.tl_tab_corner_radius,
            R.attr.tl_tab_margin,
            R.attr.tl_tab_margin_horizontal,
            R.attr.tl_tab_padding,
            R.attr.tl_tab_padding_bottom,
            R.attr.tl_tab_padding_top,
            R.attr.tl_tab_space_equal,
            R.attr.tl_tab_width,
            R.attr.tl_textAllCaps,
            R.attr.tl_textBold,
            R.attr.tl_textSelectColor,
            R.attr.tl_textsize,
            R.attr.tl_textUnselectColor,
            R.attr.tl_textsize_unselected,
            R.attr.tl_underline_color,
            R.attr.tl_underline_gravity,
            R.attr.tl_underline_height
    };

    /**
     * Private and empty so this constants-only class cannot be instantiated from outside.
     */
    private Styleable() {
    }
}
