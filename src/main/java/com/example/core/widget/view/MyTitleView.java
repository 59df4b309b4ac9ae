/*
 * Builds a title bar by inflating a layout and styling its parts from TopBar attributes: a left
 * button, up to two right buttons with badge views, a centre title, a divider and the bar
 * background. The constructor reads the attributes into final fields, binds the child views,
 * applies the values and wires click handlers. It then adds the inflated tree as this layout's
 * child. Horizontal padding goes on the content container when the screen is in landscape or when
 * an app_landscape flag stored in the MMKV store "first" is set. This check runs at construction
 * and again on each configuration change. Later setters adjust the child views directly.
 */
package com.example.core.widget.view;

import res.Styleable;

import util.TextUtil;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.core.R;
import com.tencent.mmkv.MMKV;

import listener.LeftViewListener;
import listener.RightTwoViewListener;
import listener.RightViewListener;

public class MyTitleView extends LinearLayout {

   public static final int defaultValue = 0;

   /**
    * Optional handler for the left area. When it is null, a tap finishes the hosting activity
    * instead.
    */
   public LeftViewListener leftViewListener; // 监听器
   /**
    * Must be set before the first right button can be tapped, because its click handler calls this
    * listener without a check.
    */
   public RightViewListener rightViewListener;

   public final TextView leftView;
   public final TextView rightTitleView;
   public final TextView rightTwoTitleView;
   public final TextView rightMarkView;
   public final TextView rightTwoMarkView;
   public final TextView titleView;

   public final LinearLayout titleBar; // 最上层布局
   public final RelativeLayout leftClickArea; // 左侧区域
   public final RelativeLayout contentLayout; // 横屏时加左右边距的容器
   public final View dividerView; // 分割线
   public final View extraView; // 扩展view

   public final int titleBarColor;

   public final Drawable leftBackground;

   public final Drawable rightBackground;
   public final String rightTitleText;
   public final int rightTitleColor;
   public final int rightTitleSize;

   public final Drawable rightTwoBackground;
   public final String rightTwoTitleText;
   public final int rightTwoTitleColor;
   public final int rightTwoTitleSize;


   public final String titleText;
   public final int titleColor;
   public final int titleSize;
   public final boolean dividerVisible;
   public final int dividerColor;

   public MyTitleView(Context context) {
      this(context, null, 0);
   }

   public MyTitleView(Context context, AttributeSet attributeSet) {
      this(context, attributeSet, 0);
   }

   public MyTitleView(Context context, AttributeSet attributeSet, int defStyle) {
      super(context, attributeSet);
      // All attributes are read into final fields before the array is recycled below. Colours and
      // sizes have fallbacks; drawables and texts may be null.
      TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.TopBar);
      titleBarColor = typedArray.getColor(0, Color.parseColor("#FFFFFF"));

      leftBackground = typedArray.getDrawable(1);

      rightBackground = typedArray.getDrawable(4);
      rightTitleText = typedArray.getString(5);
      rightTitleColor = typedArray.getColor(6, Color.parseColor("#333333"));
      // Sizes come back in pixels, which is why they are applied with COMPLEX_UNIT_PX. A missing
      // size falls back to a shared dimension resource.
      rightTitleSize = typedArray.getDimensionPixelSize(7, (int) getResources().getDimension(2131166661));

      rightTwoBackground = typedArray.getDrawable(8);
      rightTwoTitleText = typedArray.getString(9);
      rightTwoTitleColor = typedArray.getColor(10, Color.parseColor("#333333"));
      rightTwoTitleSize = typedArray.getDimensionPixelSize(11, (int) getResources().getDimension(2131166661));

      titleText = typedArray.getString(12);
      titleColor = typedArray.getColor(13, Color.parseColor("#333333"));
      titleSize = typedArray.getDimensionPixelSize(14, (int) getResources().getDimension(2131166661));

      dividerVisible = typedArray.getBoolean(2, false);// 控制分割线可见与否
      dividerColor = typedArray.getColor(0, Color.parseColor("#F1F1F1"));
      typedArray.recycle();

      // 将图形化组件转化为view树
      LayoutInflater mInflater = LayoutInflater.from(context);
      // The layout is inflated with no parent, so its root's XML layout params are not applied.
      // addView below supplies match-parent width and wrap-content height.
      View mTopBar = mInflater.inflate(2131493096, null);

      leftView = mTopBar.findViewById(R.id.main_leftview);
      rightTitleView = mTopBar.findViewById(R.id.main_rightview);
      rightTwoTitleView = mTopBar.findViewById(R.id.main_rightviewtwo);

      rightMarkView = mTopBar.findViewById(R.id.right_mark);
      rightTwoMarkView = mTopBar.findViewById(R.id.right_mark_two);

      titleView = mTopBar.findViewById(R.id.main_title);

      titleBar = mTopBar.findViewById(R.id.rl_header_container);

      leftClickArea = mTopBar.findViewById(R.id.layout_left);

      dividerView = mTopBar.findViewById(R.id.id_view_4_divider);
      extraView = mTopBar.findViewById(R.id.id_view_4_extra);

      contentLayout = mTopBar.findViewById(R.id.id_top_container);

      leftView.setBackground(leftBackground); // 设置左侧背景
      // Text takes precedence. With a non-empty right title, the button shows styled text and
      // wraps its content; otherwise it shows the background drawable as an icon.
      if (!TextUtil.isEmpty(rightTitleText)) { // 设置右侧文字
         rightTitleView.setText(rightTitleText);
         rightTitleView.setTextColor(rightTitleColor);
         rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);

         ViewGroup.LayoutParams layoutParams = rightTitleView.getLayoutParams();
         layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
         layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         rightTitleView.setLayoutParams(layoutParams);
      } else {
         rightTitleView.setBackground(rightBackground);
      }
      if (!TextUtil.isEmpty(rightTwoTitleText)) { // 设置右侧文字
         rightTwoTitleView.setText(rightTwoTitleText);
         rightTwoTitleView.setTextColor(rightTwoTitleColor);
         rightTwoTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTwoTitleSize);

         ViewGroup.LayoutParams layoutParams = rightTwoTitleView.getLayoutParams();
         layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
         layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         rightTwoTitleView.setLayoutParams(layoutParams);
      } else {
         rightTwoTitleView.setBackground(rightTwoBackground);
      }
      titleView.setText(titleText); // 设置中间标题部分
      titleView.setTextColor(titleColor);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);

      dividerView.setBackgroundColor(dividerColor);
      // Uses GONE rather than INVISIBLE, so a hidden divider takes up no height.
      dividerView.setVisibility(dividerVisible ? View.VISIBLE : View.GONE);

      titleBar.setBackgroundColor(titleBarColor);

      // 设置点击事件
      leftClickArea.setOnClickListener(new OnClickListener() { // 左侧返回
         public void onClick(View v) {
            // Without a listener, the context must be an Activity, or this cast fails when the
            // left area is tapped.
            if (leftViewListener == null) {
               ((Activity) context).finish();
            } else {
               leftViewListener.performAction(v);
            }
         }
      });
      rightTitleView.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {
            rightViewListener.performAction(v);
         }
      });
      rightTwoTitleView.setOnClickListener(new OnClickListener() {
         public void onClick(View v) {

         }
      });

      addView(mTopBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

      // Applies the padding once for the starting configuration. onConfigurationChanged repeats it
      // later.
      applyLandscapePadding(getResources().getConfiguration());

   }

   public final void applyLandscapePadding(Configuration newConfig) {
      // Guards the call that runs during construction, before any configuration change.
      if (contentLayout == null) {
         return;
      }
      MMKV sharedPreferences = MMKV.mmkvWithID("first");
      // When stored as true, this flag forces the landscape padding even in portrait orientation.
      boolean app_landscape = sharedPreferences.getBoolean("app_landscape", false);
      int horizontalPadding = 0;
      // Example: portrait with the flag false gives padding 0, which also clears padding left over
      // from an earlier landscape pass.
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || app_landscape) {
         horizontalPadding = getResources().getDimensionPixelSize(2131165558);
      }
      // Only the left and right padding change; the container's current top and bottom padding are
      // kept.
      contentLayout.setPadding(horizontalPadding, contentLayout.getPaddingTop(), horizontalPadding, contentLayout.getPaddingBottom());
   }

   public TextView getTitleView() {
      return titleView;
   }

   /**
    * Views receive this only when the activity handles the change itself. Otherwise the view is
    * rebuilt and the constructor applies the padding again.
    */
   @Override
   public final void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      applyLandscapePadding(newConfig);
   }

   public void setLeftBackGround(int resId) {
      if (leftView != null) {
         leftView.setBackgroundResource(resId);
      }
   }

   public void setLeftViewListener(LeftViewListener leftViewListener) {
      this.leftViewListener = leftViewListener;
   }

   /**
    * GONE is turned into INVISIBLE, so the left button keeps occupying its space in the layout.
    */
   public void setLeftViewVisibility(int visible) {
      if (visible == View.GONE) {
         visible = View.INVISIBLE;
      }
      leftView.setVisibility(visible);
   }

   public void setRightBackGround(int resId) {
      if (rightTitleView != null) {
         rightTitleView.setBackgroundResource(resId);
      }
   }

   /**
    * Same GONE-to-INVISIBLE mapping, so the badge keeps its space.
    */
   public void setRightMarkViewVisibility(int visible) {
      if (visible == View.GONE) {
         visible = View.INVISIBLE;
      }
      rightMarkView.setVisibility(visible);
   }

   /**
    * A null count is ignored rather than clearing the badge. Passing an empty string clears it.
    */
   public void setRightNum(String num) {
      if (num != null && rightMarkView != null) {
         rightMarkView.setText(num);
      }
   }

   /**
    * Also resizes the button to wrap its content, as the text branch in the constructor does. The
    * existing background is left in place.
    */
   public void setRightTitle(String title) {
      if (title != null && rightTitleView != null) {
         rightTitleView.setText(title);
         ViewGroup.LayoutParams layoutParams = rightTitleView.getLayoutParams();
         layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
         layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         rightTitleView.setLayoutParams(layoutParams);
      }
   }

   /**
    * Despite the parameter name, the value is passed to setTextColor as a colour int, not as a
    * resource id.
    */
   public void setRightTitleColor(int resId) {
      if (rightTitleView != null) {
         rightTitleView.setTextColor(resId);
      }
   }

   /**
    * setTextSize(float) treats the value as sp, unlike the pixel sizes read from XML in the
    * constructor.
    */
   public void setRightTitleSize(float size) {
      if (rightTitleView != null) {
         rightTitleView.setTextSize(size);
      }
   }

   public void setRightTwoBackGround(int resId) {
      if (rightTwoTitleView != null) {
         rightTwoTitleView.setBackgroundResource(resId);
      }
   }

   public void setRightTwoMarkViewVisibility(int visible) {
      if (visible == View.GONE) {
         visible = View.INVISIBLE;
      }
      rightTwoMarkView.setVisibility(visible);
   }

   public void setRightTwoNum(String num) {
      if (num != null && rightTwoMarkView != null) {
         rightTwoMarkView.setText(num);
      }
   }

   public void setRightTwoTitle(String title) {
      if (title != null && rightTwoTitleView != null) {
         rightTwoTitleView.setText(title);
         ViewGroup.LayoutParams layoutParams = rightTwoTitleView.getLayoutParams();
         layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
         layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
         rightTwoTitleView.setLayoutParams(layoutParams);
      }
   }

   public void setRightTwoTitleColor(int resId) {
      if (rightTwoTitleView != null) {
         rightTwoTitleView.setTextColor(resId);
      }
   }

   public void setRightTwoTitleSize(float size) {
      if (rightTwoTitleView != null) {
         rightTwoTitleView.setTextSize(size);
      }
   }

   public void setRightTwoViewListener(RightTwoViewListener listener) {
   }

   public void setRightTwoViewVisibility(int visible) {
      if (visible == View.GONE) {
         visible = View.INVISIBLE;
      }
      rightTwoTitleView.setVisibility(visible);
   }

   public void setRightViewListener(RightViewListener listener) {
      this.rightViewListener = listener;
   }

   public void setRightViewVisibility(int visible) {
      if (visible == View.GONE) {
         visible = View.INVISIBLE;
      }
      rightTitleView.setVisibility(visible);
   }

   /**
    * A null title is ignored, so the view keeps its previous text.
    */
   public void setTitle(String title) {
      if (title != null && titleView != null) {
         titleView.setText(title);
      }
   }

   public void setTitleBarBackgroundColor(int background) {
      if (titleBar != null) {
         titleBar.setBackgroundColor(background);
      }
   }

   public void setTitleTextColor(int resId) {
      if (titleView != null) {
         titleView.setTextColor(resId);
      }
   }

   /**
    * Targets the same bar as setTitleBarBackgroundColor, but takes a drawable or colour resource
    * id instead of a colour value.
    */
   public void setTopTitleGround(int resId) {
      if (titleBar != null) {
         titleBar.setBackgroundResource(resId);
      }
   }

}
