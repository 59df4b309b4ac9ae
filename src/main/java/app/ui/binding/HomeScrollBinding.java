/*
 * Inflates the fragment_word_study layout and gathers its views into one object that extends
 * WordStudyPageBinding and also implements ViewBinding. inflate creates the NestedScrollView root,
 * optionally adds it to a parent, then looks up 31 child views by id and passes them with the root
 * to the constructor. The constructor first hands sectionLayout and the root to the superclass and
 * then stores every view in a public final field. getRoot returns that scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tellario.vision.R;
import com.tellario.vision.widget.AutoHeightViewPager;

/**
 * Each field corresponds to one ws_ id in the layout, matched only by the order of arguments in
 * inflate and the constructor, so adding a view means changing the field, the parameter list and
 * the lookup together.
 */
public final class HomeScrollBinding extends WordStudyPageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView coverImage;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final ShapeLinearLayout headerLayout;

  @NonNull
  public final AutoHeightViewPager pager;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final LinearLayout sectionLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ShapeLinearLayout cardLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShapeLinearLayout footerLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView originText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ShapeTextView buyButton;

  @NonNull
  public final RelativeLayout bottomBar;

  /**
   * topList, bannerList, moreList, recentList, commentList, replyList, hotList and newList are all
   * RecyclerView, so in inflate the id passed to findViewById, not the cast, decides which list
   * lands in which field.
   */
  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final RecyclerView moreList;

  @NonNull
  public final RecyclerView recentList;

  @NonNull
  public final ShapeTextView followButton;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final RecyclerView hotList;

  @NonNull
  public final RecyclerView newList;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyText;

  public HomeScrollBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatImageView coverImage,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView badgeImage,
      @NonNull ShapeLinearLayout headerLayout, @NonNull AutoHeightViewPager pager,
      @NonNull RecyclerView topList, @NonNull LinearLayout sectionLayout, @NonNull ImageView icon,
      @NonNull ShapeLinearLayout cardLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView countText,
      @NonNull ShapeLinearLayout footerLayout, @NonNull TextView priceText,
      @NonNull TextView originText, @NonNull TextView tagText, @NonNull ShapeTextView buyButton,
      @NonNull RelativeLayout bottomBar, @NonNull RecyclerView bannerList,
      @NonNull RecyclerView moreList, @NonNull RecyclerView recentList,
      @NonNull ShapeTextView followButton, @NonNull RecyclerView commentList,
      @NonNull RecyclerView replyList, @NonNull LinearLayout commentLayout,
      @NonNull RecyclerView hotList, @NonNull RecyclerView newList, @NonNull TextView moreText,
      @NonNull ImageView emptyIcon, @NonNull RelativeLayout emptyLayout,
      @NonNull TextView emptyText) {
    // Java requires the superclass constructor to run before any field here is assigned, so
    // WordStudyPageBinding gets sectionLayout and rootView straight from the parameters, in that
    // order.
    super(sectionLayout, rootView);
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.headerLayout = headerLayout;
    this.pager = pager;
    this.topList = topList;
    this.sectionLayout = sectionLayout;
    this.icon = icon;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.footerLayout = footerLayout;
    this.priceText = priceText;
    this.originText = originText;
    this.tagText = tagText;
    this.buyButton = buyButton;
    this.bottomBar = bottomBar;
    this.bannerList = bannerList;
    this.moreList = moreList;
    this.recentList = recentList;
    this.followButton = followButton;
    this.commentList = commentList;
    this.replyList = replyList;
    this.commentLayout = commentLayout;
    this.hotList = hotList;
    this.newList = newList;
    this.moreText = moreText;
    this.emptyIcon = emptyIcon;
    this.emptyLayout = emptyLayout;
    this.emptyText = emptyText;
  }

  /**
   * Returns the NestedScrollView that inflate used as root, the same object the superclass
   * received as its second argument.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates the word study page into parent (attached when attachToParent) and binds its views. */
  @NonNull
  public static HomeScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach argument is always false, so the inflater uses parent only to turn the root's
    // layout_ attributes into LayoutParams; attaching happens separately below. With a null parent
    // those attributes are not applied.
    View root = inflater.inflate(R.layout.fragment_word_study, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // root is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast to NestedScrollView, so the layout's top element must be that class, and
    // each child cast must match the class actually inflated or a ClassCastException is thrown
    // here. findViewById returns null for an id absent from the layout, and that value is passed
    // on to the constructor unchanged.
    return new HomeScrollBinding((NestedScrollView) root,
        (AppCompatImageView) root.findViewById(R.id.ws_cover_image),
        (AppCompatImageView) root.findViewById(R.id.ws_avatar_image),
        (AppCompatImageView) root.findViewById(R.id.ws_badge_image),
        (ShapeLinearLayout) root.findViewById(R.id.ws_header_layout),
        (AutoHeightViewPager) root.findViewById(R.id.ws_pager),
        (RecyclerView) root.findViewById(R.id.ws_top_list),
        (LinearLayout) root.findViewById(R.id.ws_section_layout),
        (ImageView) root.findViewById(R.id.ws_icon),
        (ShapeLinearLayout) root.findViewById(R.id.ws_card_layout),
        (TextView) root.findViewById(R.id.ws_title_text),
        (TextView) root.findViewById(R.id.ws_subtitle_text),
        (TextView) root.findViewById(R.id.ws_count_text),
        (ShapeLinearLayout) root.findViewById(R.id.ws_footer_layout),
        (TextView) root.findViewById(R.id.ws_price_text),
        (TextView) root.findViewById(R.id.ws_origin_text),
        (TextView) root.findViewById(R.id.ws_tag_text),
        (ShapeTextView) root.findViewById(R.id.ws_buy_button),
        (RelativeLayout) root.findViewById(R.id.ws_bottom_bar),
        (RecyclerView) root.findViewById(R.id.ws_banner_list),
        (RecyclerView) root.findViewById(R.id.ws_more_list),
        (RecyclerView) root.findViewById(R.id.ws_recent_list),
        (ShapeTextView) root.findViewById(R.id.ws_follow_button),
        (RecyclerView) root.findViewById(R.id.ws_comment_list),
        (RecyclerView) root.findViewById(R.id.ws_reply_list),
        (LinearLayout) root.findViewById(R.id.ws_comment_layout),
        (RecyclerView) root.findViewById(R.id.ws_hot_list),
        (RecyclerView) root.findViewById(R.id.ws_new_list),
        (TextView) root.findViewById(R.id.ws_more_text),
        (ImageView) root.findViewById(R.id.ws_empty_icon),
        (RelativeLayout) root.findViewById(R.id.ws_empty_layout),
        (TextView) root.findViewById(R.id.ws_empty_text));
  }
}
