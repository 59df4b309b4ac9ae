/*
 * Holds a root LinearLayout, a SlidingTabLayoutViewPager2 and a ViewPager2. There is no `inflate`
 * method, so a caller must find these views and pass them in, and the constructor only stores
 * them. `getRoot` returns the root it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;

public final class TabPagerBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final SlidingTabLayoutViewPager2 tabLayout;

   @NonNull
   public final ViewPager2 viewPager;

   public TabPagerBinding(@NonNull final LinearLayout rootView,
         @NonNull final SlidingTabLayoutViewPager2 tabLayout,
         @NonNull final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
