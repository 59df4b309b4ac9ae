/*
 * Inflates the activity_article_details layout and binds its views. inflate checks only the
 * included include_empty view, wraps it with SpannableRenderer.bind as titleBar, and fetches the
 * other eight children with findViewById before calling the constructor, which stores them.
 * getRoot returns the LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.spannable.SpannableRenderer;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.tellario.vision.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final SlidingTabLayoutViewPager2 tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final SpannableRenderer titleBar;

  @NonNull
  public final View shadowView;

  public ViewPagerBinding(@NonNull LinearLayout rootView, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull SlidingTabLayoutViewPager2 tabLayout,
      @NonNull TextView titleText, @NonNull LinearLayout contentLayout,
      @NonNull ViewPager2 viewPager, @NonNull RelativeLayout toolbar,
      @NonNull SpannableRenderer titleBar, @NonNull View shadowView) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.viewPager = viewPager;
    this.toolbar = toolbar;
    this.titleBar = titleBar;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the article page layout (no parent) and binds its views. */
  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_article_details, null, false);
    // include_empty is the one id checked for presence; the other findViewById results are passed
    // on as returned, which is null when an id is absent.
    int id = R.id.include_empty;
    View empty = ViewBindings.findChildViewById(root, id);
    if (empty != null) {
      // findViewById is generic, so each result is cast to its parameter type at this call and a
      // view of another class throws ClassCastException; the include's root passes through
      // SpannableRenderer.bind and ends up in titleBar.
      return new ViewPagerBinding((LinearLayout) root, root.findViewById(R.id.top_divider),
          root.findViewById(R.id.bottom_divider), root.findViewById(R.id.tab_layout),
          root.findViewById(R.id.title_text), root.findViewById(R.id.content_layout),
          root.findViewById(R.id.view_pager), root.findViewById(R.id.toolbar),
          SpannableRenderer.bind(empty), root.findViewById(R.id.shadow_view));
    }
    // Reached only when include_empty is not found; the message carries that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
