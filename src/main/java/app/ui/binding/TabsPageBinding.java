/*
 * Binds a tabbed page whose root is a FrameLayout. `inflate` builds the tree against an optional
 * parent, requires nine child views and passes seven of them with the root to the constructor,
 * which stores them in public final fields. Two sliding tab layouts, a title, a ViewPager2 and
 * three shaped views are kept. The app bar and coordinator layouts are only checked for presence.
 * A missing view aborts with a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class TabsPageBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final ShapeTextView actionButton;

   @NonNull
   public final ShapeRelativeLayout bottomLayout;

   @NonNull
   public final SlidingTabLayoutViewPager2 firstTabLayout;

   @NonNull
   public final ShapeLinearLayout floatingLayout;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final SlidingTabLayoutViewPager2 secondTabLayout;

   @NonNull
   public final ViewPager2 viewPager;

   /**
    * Parameters come in lookup order, not field declaration order, and `inflate` relies on that
    * when it calls this. `firstTabLayout` and `secondTabLayout` share a type, so swapping them
    * would still compile but bind the wrong tab strip.
    */
   public TabsPageBinding(@NonNull final FrameLayout rootView,
         @NonNull final SlidingTabLayoutViewPager2 firstTabLayout,
         @NonNull final SlidingTabLayoutViewPager2 secondTabLayout,
         @NonNull final TextView titleText, @NonNull final ViewPager2 viewPager,
         @NonNull final ShapeTextView actionButton,
         @NonNull final ShapeRelativeLayout bottomLayout,
         @NonNull final ShapeLinearLayout floatingLayout) {
    this.rootView = rootView;
    this.firstTabLayout = firstTabLayout;
    this.secondTabLayout = secondTabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.actionButton = actionButton;
    this.bottomLayout = bottomLayout;
    this.floatingLayout = floatingLayout;
  }

  @NonNull
  public static TabsPageBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent) {
    // The parent may be null. It only supplies layout params for the root, because attachToRoot is
    // false, so the caller still has to add `getRoot` to a container.
    final View rootView = inflater.inflate(2131493156, parent, false);
    // On the first missing view, leaves the block with that view's id
    int id;
    missingId: {
      // Ids are tested in ascending order. If the app bar is missing, it is the view the error
      // names, whatever else is absent.
      id = 2131296369;
      // Required but not kept: the binding has no field for it, nor for the coordinator layout
      // checked last.
      final AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = 2131297205;
      final SlidingTabLayoutViewPager2 firstTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstTabLayout == null) {
        break missingId;
      }

      id = 2131297206;
      final SlidingTabLayoutViewPager2 secondTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondTabLayout == null) {
        break missingId;
      }

      id = 2131297207;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297208;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131297494;
      final ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297496;
      final ShapeRelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131297630;
      final ShapeLinearLayout floatingLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatingLayout == null) {
        break missingId;
      }

      id = 2131297714;
      final CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a FrameLayout. Otherwise `inflate` throws
      // ClassCastException even after all nine lookups have passed.
      return new TabsPageBinding((FrameLayout) rootView, firstTabLayout, secondTabLayout, titleText, viewPager, actionButton, bottomLayout, floatingLayout);
    }
    // `id` holds the value assigned just before the failing check, so the message names exactly
    // the view that came back null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
