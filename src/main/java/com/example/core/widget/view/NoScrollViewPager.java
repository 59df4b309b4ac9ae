/*
 * A ViewPager that ignores swipes and key presses, so pages change only when code calls
 * setCurrentItem.
 */
package com.example.core.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

   public NoScrollViewPager(@NonNull Context context) {
      super(context);
   }

   public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Returning false means arrow and tab keys never turn pages.
    */
   @Override
   public final boolean executeKeyEvent(KeyEvent event) {
      return false;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      return false;

   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      return false;
   }

   /**
    * Animates only moves to an adjacent page: going from 2 to 3 scrolls smoothly, while going from
    * 0 to 3 jumps directly.
    */
   @Override
   public void setCurrentItem(int item) {
      super.setCurrentItem(item, Math.abs(getCurrentItem() - item) == 1);
   }

}
