/*
 * Inflates a list layout with a refresh container, tab strip and title views, and binds its views
 * in a class that extends ActivityWordListBinding and implements ViewBinding. inflate creates the
 * LinearLayout root without a parent, then runs a chain of null-checked id lookups inside a
 * labeled block. Each found view is kept in a local, and one included view is wrapped with
 * SpannableRenderer.bind. When every lookup succeeds the locals go to the constructor, which
 * passes countText and infoText to the superclass and stores the rest in public final fields. The
 * first lookup that yields null leaves the block, and the method throws with that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.spannable.SpannableRenderer;

import com.example.core.widget.tablayout.SlidingTabLayoutStandalone;
import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import databinding.ActivityWordListBinding;

public final class RefreshTabBinding extends ActivityWordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView actionButton;

  /**
   * titleBar holds the object SpannableRenderer.bind made from an included view found in inflate,
   * not the view itself.
   */
  @NonNull
  public final SpannableRenderer titleBar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MyTitleView titleView;

  @NonNull
  public final SlidingTabLayoutStandalone tabLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ShapeTextView followButton;

  @NonNull
  public final ShapeTextView chatButton;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ShapeTextView sendButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final ShapeTextView pageButton;

  @NonNull
  public final ShapeTextView moreButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @NonNull
  public final ShapeLinearLayout cardLayout;

  public RefreshTabBinding(@NonNull LinearLayout rootView, @NonNull ShapeTextView actionButton,
      @NonNull SpannableRenderer titleBar, @NonNull RecyclerView list,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MyTitleView titleView,
      @NonNull SlidingTabLayoutStandalone tabLayout, @NonNull LinearLayout headerLayout,
      @NonNull AppCompatImageView backIcon, @NonNull TextView infoText,
      @NonNull ShapeTextView followButton, @NonNull ShapeTextView chatButton,
      @NonNull TextView countText, @NonNull RelativeLayout bottomBar,
      @NonNull ShapeTextView sendButton, @NonNull TextView nameText,
      @NonNull LinearLayout rowLayout, @NonNull ShapeTextView pageButton,
      @NonNull ShapeTextView moreButton, @NonNull LinearLayout footerLayout,
      @NonNull AppCompatImageView avatarIcon, @NonNull ShapeLinearLayout cardLayout) {
    // The superclass call must come before any field assignment; it receives countText first and
    // infoText second, the reverse of their order in this constructor's parameter list.
    super(countText, infoText);
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleBar = titleBar;
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.tabLayout = tabLayout;
    this.headerLayout = headerLayout;
    this.backIcon = backIcon;
    this.infoText = infoText;
    this.followButton = followButton;
    this.chatButton = chatButton;
    this.countText = countText;
    this.bottomBar = bottomBar;
    this.sendButton = sendButton;
    this.nameText = nameText;
    this.rowLayout = rowLayout;
    this.pageButton = pageButton;
    this.moreButton = moreButton;
    this.footerLayout = footerLayout;
    this.avatarIcon = avatarIcon;
    this.cardLayout = cardLayout;
  }

  /**
   * Returns the LinearLayout that inflate obtained by casting the inflated root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and no attach returns the layout's own root, detached; with no
    // parent its layout_ attributes are not turned into LayoutParams, so the returned root has
    // none until it is added to a container.
    View root = inflater.inflate(2131493221, null, false);
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed, which the message below reports.
    int id;
    // Each step assigns id before looking it up and breaks on null, so only the first missing view
    // is reported; for example, if the RecyclerView is absent, id holds its id at the break, the
    // seventeen lookups after it never run, and the exception names that resource.
    missingId: {
      id = 2131296867;
      // ViewBindings.findChildViewById searches the views under root and returns null when none
      // has the id; its generic return type lets the result go into each typed local without a
      // written cast.
      ShapeTextView actionButton = ViewBindings.findChildViewById(root, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131296988;
      // The included view is fetched as a plain View because SpannableRenderer.bind takes that
      // view; bind is called only after the null check, so it is never handed null.
      View _id = ViewBindings.findChildViewById(root, id);
      if (_id == null) {
        break missingId;
      }
      SpannableRenderer titleBar = SpannableRenderer.bind(_id);

      id = 2131297415;
      RecyclerView list = ViewBindings.findChildViewById(root, id);
      if (list == null) {
        break missingId;
      }

      id = 2131297420;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(root, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297850;
      MyTitleView titleView = ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131298316;
      SlidingTabLayoutStandalone tabLayout = ViewBindings.findChildViewById(root, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131298363;
      LinearLayout headerLayout = ViewBindings.findChildViewById(root, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131298364;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(root, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131298365;
      TextView infoText = ViewBindings.findChildViewById(root, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131298366;
      ShapeTextView followButton = ViewBindings.findChildViewById(root, id);
      if (followButton == null) {
        break missingId;
      }

      id = 2131298382;
      ShapeTextView chatButton = ViewBindings.findChildViewById(root, id);
      if (chatButton == null) {
        break missingId;
      }

      id = 2131298384;
      TextView countText = ViewBindings.findChildViewById(root, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131298385;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(root, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Required by the layout but not exposed as a field
      id = 2131298386;
      LinearLayout gifplayer = ViewBindings.findChildViewById(root, id);
      if (gifplayer == null) {
        break missingId;
      }

      id = 2131298387;
      ShapeTextView sendButton = ViewBindings.findChildViewById(root, id);
      if (sendButton == null) {
        break missingId;
      }

      id = 2131298388;
      TextView nameText = ViewBindings.findChildViewById(root, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131298389;
      LinearLayout rowLayout = ViewBindings.findChildViewById(root, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = 2131298390;
      ShapeTextView pageButton = ViewBindings.findChildViewById(root, id);
      if (pageButton == null) {
        break missingId;
      }

      id = 2131298412;
      ShapeTextView moreButton = ViewBindings.findChildViewById(root, id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131298413;
      LinearLayout footerLayout = ViewBindings.findChildViewById(root, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131298415;
      AppCompatImageView avatarIcon = ViewBindings.findChildViewById(root, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = 2131298416;
      ShapeLinearLayout cardLayout = ViewBindings.findChildViewById(root, id);
      if (cardLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every looked-up view passed here is non-null;
      // root is cast to LinearLayout, which the layout's top element must be.
      return new RefreshTabBinding((LinearLayout) root, actionButton, titleBar, list, refreshLayout,
          titleView, tabLayout, headerLayout, backIcon, infoText, followButton, chatButton,
          countText, bottomBar, sendButton, nameText, rowLayout, pageButton, moreButton,
          footerLayout, avatarIcon, cardLayout);
    }
    // Reached only through a break; getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
