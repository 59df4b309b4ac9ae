/*
 * Binds a LinearLayout-rooted layout with a title, an icon, a SlidingTabLayoutViewPager2 tab
 * strip, a ViewPager2 pager, a shaped container with a label, and a footer. It can also act as an
 * ArticleReadBinding. inflate creates the tree against an optional parent without attaching it and
 * delegates to the private bind. bind looks up eleven IDs in order, throws NullPointerException
 * naming the first missing one, and builds the binding from nine views, root included.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.core.widget.tablayout.SlidingTabLayoutViewPager2;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Tab控件(SlidingTabLayoutViewPager2,ViewPager2)
 */
public final class TabPagerBinding2 extends ArticleReadBinding implements ViewBinding {

   @NonNull
   public final LinearLayout root;
   @NonNull
   public final TextView title;
   @NonNull
   public final AppCompatImageView icon;
   /**
    * Stored here only. The superclass is never given the tab strip, so any pairing of tabs and
    * pager happens outside this constructor.
    */
   @NonNull
   public final SlidingTabLayoutViewPager2 tabLayout;
   @NonNull
   public final LinearLayout container;
   @NonNull
   public final ViewPager2 pager;
   @NonNull
   public final ShapeLinearLayout shapeContainer;
   @NonNull
   public final AppCompatTextView label;
   @NonNull
   public final LinearLayout footer;

   public TabPagerBinding2(
           @NonNull LinearLayout root,
           @NonNull TextView title,
           @NonNull AppCompatImageView icon,
           @NonNull SlidingTabLayoutViewPager2 tabLayout,
           @NonNull LinearLayout container,
           @NonNull ViewPager2 pager,
           @NonNull ShapeLinearLayout shapeContainer,
           @NonNull AppCompatTextView label,
           @NonNull LinearLayout footer) {
      // Only the pager reaches the superclass. Every other view lives solely in this class's
      // fields.
      super(pager);
      this.root = root;
      this.title = title;
      this.icon = icon;
      this.tabLayout = tabLayout;
      this.container = container;
      this.pager = pager;
      this.shapeContainer = shapeContainer;
      this.label = label;
      this.footer = footer;
   }

   @Override
   @NonNull
   public View getRoot() {
      return root;
   }

   /**
    * parent is used only to resolve layout params, because attachToRoot is false. The caller must
    * add getRoot() to the parent itself. A null parent is allowed and yields a root with no parent
    * layout params.
    */
   @NonNull
   public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent) {
      final var v = inflater.inflate(2131492968, parent, false);
      return bind(v);
   }

   /**
    * Private, so the only way in is inflate. The final cast assumes the root of v is a
    * LinearLayout and throws ClassCastException otherwise.
    */
   @NonNull
   private static TabPagerBinding2 bind(@NonNull View v) {
      // id is reused for each lookup so that every error branch reports the ID being checked at
      // that moment.
      int id = 2131296377;
      TextView title = ((TextView) ViewBindings.findChildViewById(v, id));
      if (title == null) {
         // getResourceName turns the numeric ID into its full resource name for the message, and
         // it is evaluated only on failure. No later lookups run.
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131296486;
      AppCompatImageView icon = ((AppCompatImageView) ViewBindings.findChildViewById(v, id));
      if (icon == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      // 仅校验控件存在，不保存
      id = 2131296487;
      AppCompatImageView icon1 = ((AppCompatImageView) ViewBindings.findChildViewById(v, id));
      if (icon1 == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131296490;
      // If a view exists under this ID but has a different class, the cast throws
      // ClassCastException rather than this NullPointerException.
      SlidingTabLayoutViewPager2 tabLayout = ((SlidingTabLayoutViewPager2) ViewBindings.findChildViewById(v, id));
      if (tabLayout == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131296491;
      LinearLayout container = ((LinearLayout) ViewBindings.findChildViewById(v, id));
      if (container == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131296493;
      // The only view later passed to the superclass. If it is missing, no binding is built at
      // all.
      ViewPager2 pager = ((ViewPager2) ViewBindings.findChildViewById(v, id));
      if (pager == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131296516;
      ShapeLinearLayout shapeContainer = ((ShapeLinearLayout) ViewBindings.findChildViewById(v, id));
      if (shapeContainer == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131296517;
      AppCompatTextView label = ((AppCompatTextView) ViewBindings.findChildViewById(v, id));
      if (label == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      id = 2131298125;
      // Kept as a field, while the two TextViews looked up next are checked and then dropped.
      LinearLayout footer = ((LinearLayout) ViewBindings.findChildViewById(v, id));
      if (footer == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      // 仅校验控件存在，不保存
      id = 2131298126;
      TextView footerLineTop = ((TextView) ViewBindings.findChildViewById(v, id));
      if (footerLineTop == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      // 仅校验控件存在，不保存
      id = 2131298127;
      TextView footerLineBottom = ((TextView) ViewBindings.findChildViewById(v, id));
      if (footerLineBottom == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
      }

      // Arguments follow lookup order with the root first. Root, container and footer are all
      // LinearLayouts, so swapping them here would compile but mismatch the fields.
      return new TabPagerBinding2(((LinearLayout) v), title, icon, tabLayout, container, pager, shapeContainer, label, footer);
   }

}
