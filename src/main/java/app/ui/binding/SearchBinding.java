/*
 * Inflates a layout holding a search input, icons, history and result lists, and binds its views
 * in a class that extends WordSpellPageBinding and implements ViewBinding. inflate creates the
 * FrameLayout root, using the caller's parent only for layout params, then looks up 15 children
 * one by one with null checks inside a labeled block. The binding is built only if all are found;
 * otherwise the method throws, naming the first id that was missing. The constructor hands
 * rootView and scanIcon to the superclass, stores each view in a public final field, and getRoot
 * returns the frame.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

public final class SearchBinding extends WordSpellPageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final ShapeTextView searchButton;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * divider and bottomDivider are typed as plain View, so any view class placed under those ids
   * passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RelativeLayout hotBar;

  @NonNull
  public final AppCompatImageView micIcon;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final NestedScrollView resultScroll;

  @NonNull
  public final View bottomDivider;

  public SearchBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout searchBar,
      @NonNull ShapeTextView searchButton, @NonNull AppCompatEditText searchInput,
      @NonNull View divider, @NonNull FrameLayout contentLayout, @NonNull TextView emptyText,
      @NonNull AppCompatImageView clearIcon, @NonNull AppCompatImageView backIcon,
      @NonNull RecyclerView historyList, @NonNull RelativeLayout hotBar,
      @NonNull AppCompatImageView micIcon, @NonNull AppCompatImageView scanIcon,
      @NonNull RecyclerView resultList, @NonNull NestedScrollView resultScroll,
      @NonNull View bottomDivider) {
    // The superclass constructor runs first, as Java requires, and receives rootView and scanIcon
    // straight from the parameters before this class's own fields are assigned.
    super(rootView, scanIcon);
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.searchButton = searchButton;
    this.searchInput = searchInput;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.clearIcon = clearIcon;
    this.backIcon = backIcon;
    this.historyList = historyList;
    this.hotBar = hotBar;
    this.micIcon = micIcon;
    this.scanIcon = scanIcon;
    this.resultList = resultList;
    this.resultScroll = resultScroll;
    this.bottomDivider = bottomDivider;
  }

  /**
   * Returns the FrameLayout that inflate cast from the inflated root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; with false as the attach flag it only supplies layout params, so the
    // returned root is not yet in any hierarchy.
    View root = inflater.inflate(2131493247, parent, false);
    int id;
    // Lookups run in constructor-argument order and stop at the first null: if searchInput were
    // missing, searchBar and searchButton would already be found, id would hold searchInput's id
    // at the break, and the twelve lookups after it would not run.
    missingId: {
      id = 2131298335;
      RelativeLayout searchBar = ViewBindings.findChildViewById(root, id);
      if (searchBar == null) {
        break missingId;
      }

      id = 2131298336;
      ShapeTextView searchButton = ViewBindings.findChildViewById(root, id);
      if (searchButton == null) {
        break missingId;
      }

      id = 2131298337;
      AppCompatEditText searchInput = ViewBindings.findChildViewById(root, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131298338;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131298339;
      FrameLayout contentLayout = ViewBindings.findChildViewById(root, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131298340;
      TextView emptyText = ViewBindings.findChildViewById(root, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131298341;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(root, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131298342;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(root, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131298343;
      RecyclerView historyList = ViewBindings.findChildViewById(root, id);
      if (historyList == null) {
        break missingId;
      }

      id = 2131298344;
      RelativeLayout hotBar = ViewBindings.findChildViewById(root, id);
      if (hotBar == null) {
        break missingId;
      }

      id = 2131298345;
      AppCompatImageView micIcon = ViewBindings.findChildViewById(root, id);
      if (micIcon == null) {
        break missingId;
      }

      id = 2131298346;
      AppCompatImageView scanIcon = ViewBindings.findChildViewById(root, id);
      if (scanIcon == null) {
        break missingId;
      }

      id = 2131298347;
      RecyclerView resultList = ViewBindings.findChildViewById(root, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131298348;
      NestedScrollView resultScroll = ViewBindings.findChildViewById(root, id);
      if (resultScroll == null) {
        break missingId;
      }

      id = 2131298349;
      View bottomDivider = ViewBindings.findChildViewById(root, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when all 15 lookups returned views; root is cast to FrameLayout, which the
      // layout's top element must be.
      return new SearchBinding((FrameLayout) root, searchBar, searchButton, searchInput, divider,
          contentLayout, emptyText, clearIcon, backIcon, historyList, hotBar, micIcon, scanIcon,
          resultList, resultScroll, bottomDivider);
    }
    // Reached only after a break, with id holding the failed lookup's id; getResourceName gives
    // its package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
