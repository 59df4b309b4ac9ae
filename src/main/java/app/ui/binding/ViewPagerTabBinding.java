/*
 * Inflates a layout with a header bar, tab strip and ViewPager2, and binds its views in a class
 * that extends ActivityWordCollectListBinding and implements ViewBinding. inflate performs seven
 * null-checked lookups inside a labeled block and throws with the first missing id's resource
 * name. When all succeed, the constructor gives tabLayout, titleText and viewPager to the
 * superclass and stores the root and the seven views in public final fields. getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import databinding.ActivityWordCollectListBinding;

public final class ViewPagerTabBinding extends ActivityWordCollectListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerBar;

  @NonNull
  public final SlidingTabLayoutViewPager2 tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout footerLayout;

  public ViewPagerTabBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout headerBar,
      @NonNull SlidingTabLayoutViewPager2 tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull View topDivider, @NonNull TextView titleText, @NonNull View bottomDivider,
      @NonNull LinearLayout footerLayout) {
    // The superclass gets tabLayout, titleText and viewPager in that order, which differs from
    // this constructor's parameter order where viewPager comes before titleText.
    super(tabLayout, titleText, viewPager);
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.topDivider = topDivider;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent, which may be null, only supplies layout params here; the false flag leaves the root
    // detached for the caller to add.
    View root = inflater.inflate(2131493246, parent, false);
    int id;
    // Each step sets id before its lookup and breaks on null, so only the first missing view is
    // reported; if viewPager were absent, headerBar and tabLayout would already be found, id would
    // hold viewPager's id, and the four later lookups would be skipped.
    missingId: {
      id = 2131296531;
      RelativeLayout headerBar = ViewBindings.findChildViewById(root, id);
      if (headerBar == null) {
        break missingId;
      }

      id = 2131297177;
      SlidingTabLayoutViewPager2 tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297179;
      ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131298099;
      View topDivider = ViewBindings.findChildViewById(root, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131298332;
      TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131298333;
      View bottomDivider = ViewBindings.findChildViewById(root, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = 2131298334;
      LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; root is cast to LinearLayout, which
      // the layout's top element must be.
      return new ViewPagerTabBinding((LinearLayout) root, headerBar, tabLayout, viewPager,
          topDivider, titleText, bottomDivider, footerLayout);
    }
    // Reached only through a break, so id is the failed lookup's id, turned into its resource name
    // for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
