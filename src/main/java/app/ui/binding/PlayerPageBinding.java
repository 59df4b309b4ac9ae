/*
 * Binds one large player page layout. `inflate` builds the tree and looks up forty-eight required
 * child views one by one, then passes forty-five of them, together with the root, to the
 * constructor. The constructor stores those in public final fields and forwards nine references,
 * root included, to ListenTextPageBinding. The comment bar is not stored as the found view: it is
 * wrapped by `SpannableRenderer.bind`, and the binding keeps that result. Any missing view ends
 * `inflate` with a NullPointerException naming its resource, and the layout's top element must be
 * a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.tencent.liteav.demo.superplayer.SuperPlayerView;

import app.spannable.SpannableRenderer;

/**
 * The nine objects handed to ListenTextPageBinding are also kept in this class's own fields. Code
 * working through either type therefore reaches the very same view instances.
 */
public final class PlayerPageBinding extends ListenTextPageBinding implements ViewBinding {
   /**
    * Root of the inflated tree and the last argument passed to the parent constructor. `inflate`
    * casts the inflated view to this type, so the layout's root must be a LinearLayout.
    */
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RelativeLayout actionBarLayout;

   @NonNull
   public final TextView countView;

   @NonNull
   public final RelativeLayout bannerLayout;

   /**
    * Holds what `SpannableRenderer.bind` returned for the comment bar view, not the View object
    * found in the layout.
    */
   @NonNull
   public final SpannableRenderer commentBar;

   @NonNull
   public final TextView descriptionText;

   @NonNull
   public final TextView subtitleText;

   @NonNull
   public final ShapeLinearLayout infoLayout;

   @NonNull
   public final View dividerView;

   @NonNull
   public final LinearLayout commentLayout;

   @NonNull
   public final AppCompatImageView backImage;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final TextView ratingText;

   @NonNull
   public final ShapeRelativeLayout menuLayout;

   @NonNull
   public final LinearLayout detailLayout;

   @NonNull
   public final ShapeLinearLayout priceLayout;

   @NonNull
   public final ShapeTextView actionButton;

   @NonNull
   public final ShapeTextView buyButton;

   @NonNull
   public final ShapeTextView collectButton;

   @NonNull
   public final ShapeTextView downloadButton;

   @NonNull
   public final ShapeTextView likeButton;

   @NonNull
   public final ShapeRelativeLayout panelLayout;

   @NonNull
   public final ShapeTextView moreButton;

   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final ConstraintLayout constraintContainer;

   @NonNull
   public final AppCompatImageView closeImage;

   @NonNull
   public final AppCompatImageView coverImage;

   @NonNull
   public final AppCompatImageView shareImage;

   @NonNull
   public final ShapeLinearLayout shareLayout;

   @NonNull
   public final ShapeLinearLayout toolLayout;

   @NonNull
   public final AppCompatTextView countText;

   @NonNull
   public final AppCompatTextView nameText;

   @NonNull
   public final ShapeLinearLayout optionLayout;

   @NonNull
   public final AppCompatTextView priceText;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final LinearLayout footerLayout;

   @NonNull
   public final LinearLayout likeLayout;

   @NonNull
   public final LinearLayout chapterLayout;

   @NonNull
   public final LinearLayout tagsLayout;

   @NonNull
   public final ShapeTextView playButton;

   @NonNull
   public final AppCompatImageView searchIcon;

   @NonNull
   public final AppCompatEditText searchInput;

   @NonNull
   public final TextView hintText;

   @NonNull
   public final ViewPager2 viewPager;

   @NonNull
   public final SuperPlayerView playerView;

   @NonNull
   public final View separatorView;

   public PlayerPageBinding(@NonNull final LinearLayout rootView,
         @NonNull final RelativeLayout actionBarLayout, @NonNull final TextView countView,
         @NonNull final RelativeLayout bannerLayout, @NonNull final SpannableRenderer commentBar,
         @NonNull final TextView descriptionText, @NonNull final TextView subtitleText,
         @NonNull final ShapeLinearLayout infoLayout, @NonNull final View dividerView,
         @NonNull final LinearLayout commentLayout, @NonNull final AppCompatImageView backImage,
         @NonNull final LinearLayout contentLayout, @NonNull final TextView ratingText,
         @NonNull final ShapeRelativeLayout menuLayout, @NonNull final LinearLayout detailLayout,
         @NonNull final ShapeLinearLayout priceLayout, @NonNull final ShapeTextView actionButton,
         @NonNull final ShapeTextView buyButton, @NonNull final ShapeTextView collectButton,
         @NonNull final ShapeTextView downloadButton, @NonNull final ShapeTextView likeButton,
         @NonNull final ShapeRelativeLayout panelLayout, @NonNull final ShapeTextView moreButton,
         @NonNull final FrameLayout frameContainer,
         @NonNull final ConstraintLayout constraintContainer,
         @NonNull final AppCompatImageView closeImage, @NonNull final AppCompatImageView coverImage,
         @NonNull final AppCompatImageView shareImage, @NonNull final ShapeLinearLayout shareLayout,
         @NonNull final ShapeLinearLayout toolLayout, @NonNull final AppCompatTextView countText,
         @NonNull final AppCompatTextView nameText, @NonNull final ShapeLinearLayout optionLayout,
         @NonNull final AppCompatTextView priceText, @NonNull final TextView titleText,
         @NonNull final LinearLayout footerLayout, @NonNull final LinearLayout likeLayout,
         @NonNull final LinearLayout chapterLayout, @NonNull final LinearLayout tagsLayout,
         @NonNull final ShapeTextView playButton, @NonNull final AppCompatImageView searchIcon,
         @NonNull final AppCompatEditText searchInput, @NonNull final TextView hintText,
         @NonNull final ViewPager2 viewPager, @NonNull final SuperPlayerView playerView,
         @NonNull final View separatorView) {
    // The parent receives references in its own parameter order. `detailLayout`, `tagsLayout` and
    // `rootView` are all LinearLayouts, and `actionBarLayout` and `bannerLayout` are both
    // RelativeLayouts, so swapping any two of them would compile yet bind the wrong views in the
    // parent.
    super(actionBarLayout, bannerLayout, titleText, detailLayout, tagsLayout, nameText, coverImage, playerView, rootView);
    this.rootView = rootView;
    this.actionBarLayout = actionBarLayout;
    this.countView = countView;
    this.bannerLayout = bannerLayout;
    this.commentBar = commentBar;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.infoLayout = infoLayout;
    this.dividerView = dividerView;
    this.commentLayout = commentLayout;
    this.backImage = backImage;
    this.contentLayout = contentLayout;
    this.ratingText = ratingText;
    this.menuLayout = menuLayout;
    this.detailLayout = detailLayout;
    this.priceLayout = priceLayout;
    this.actionButton = actionButton;
    this.buyButton = buyButton;
    this.collectButton = collectButton;
    this.downloadButton = downloadButton;
    this.likeButton = likeButton;
    this.panelLayout = panelLayout;
    this.moreButton = moreButton;
    this.frameContainer = frameContainer;
    this.constraintContainer = constraintContainer;
    this.closeImage = closeImage;
    this.coverImage = coverImage;
    this.shareImage = shareImage;
    this.shareLayout = shareLayout;
    this.toolLayout = toolLayout;
    this.countText = countText;
    this.nameText = nameText;
    this.optionLayout = optionLayout;
    this.priceText = priceText;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.likeLayout = likeLayout;
    this.chapterLayout = chapterLayout;
    this.tagsLayout = tagsLayout;
    this.playButton = playButton;
    this.searchIcon = searchIcon;
    this.searchInput = searchInput;
    this.hintText = hintText;
    this.viewPager = viewPager;
    this.playerView = playerView;
    this.separatorView = separatorView;
  }

  @NonNull
  public static PlayerPageBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the tree is returned detached. The root's
    // layout_ attributes do not become layout params, and the caller must add `getRoot` to a
    // container.
    final View rootView = inflater.inflate(2131493031, null, false);
    // On the first missing view, leaves the block with that view's id
    int id;
    // Each step either assigns and falls through or breaks out with `id` set. The return at the
    // end of the block is the only way to leave it without reaching the throw below.
    missingId: {
      // Ids rise step by step, in the same order as the constructor parameters. If both the first
      // and the last view were absent, the error would name only the first.
      id = 2131296531;
      // The generic lookup is cast to the local's declared type at this assignment. A view of a
      // different class with this id fails here with ClassCastException rather than with the
      // missing-view message.
      final RelativeLayout actionBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLayout == null) {
        break missingId;
      }

      id = 2131296532;
      final TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      id = 2131296533;
      final RelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = 2131296988;
      // Typed as a plain View because only `SpannableRenderer.bind` consumes it. The null check
      // comes before `bind`, so a missing bar is reported by its id instead of null being handed
      // to `bind`.
      final View commentBar_ = ViewBindings.findChildViewById(rootView, id);
      if (commentBar_ == null) {
        break missingId;
      }
      // `bind` runs in the middle of the lookups. Whatever it does has already happened if a later
      // view turns out to be missing and `inflate` throws.
      final SpannableRenderer commentBar = SpannableRenderer.bind(commentBar_);

      id = 2131296997;
      final TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = 2131296998;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296999;
      final ShapeLinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131297000;
      final View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297001;
      final LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = 2131297003;
      final AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = 2131297004;
      final LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297005;
      final TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = 2131297006;
      final ShapeRelativeLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = 2131297007;
      final LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131297008;
      final ShapeLinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131297010;
      final ShapeTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131297011;
      final ShapeTextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = 2131297012;
      final ShapeTextView collectButton = ViewBindings.findChildViewById(rootView, id);
      if (collectButton == null) {
        break missingId;
      }

      id = 2131297013;
      final ShapeTextView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = 2131297014;
      final ShapeTextView likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = 2131297015;
      final ShapeRelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = 2131297017;
      final ShapeTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = 2131297018;
      final FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = 2131297019;
      final ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = 2131297021;
      final AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = 2131297022;
      // Required for `inflate` to succeed but not passed to the constructor. Like `overlayFrame`
      // and `tagText`, it stays reachable only by walking the tree under `getRoot`.
      final LinearLayout spacerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spacerLayout == null) {
        break missingId;
      }

      id = 2131297024;
      final AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131297025;
      final AppCompatImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = 2131297026;
      final ShapeLinearLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = 2131297027;
      final ShapeLinearLayout toolLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolLayout == null) {
        break missingId;
      }

      id = 2131297028;
      final AppCompatTextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297029;
      final AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297030;
      final ShapeLinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = 2131297031;
      final AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297032;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297033;
      final LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297034;
      // Must be present like every other lookup, yet the binding keeps no field for it.
      final FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, id);
      if (overlayFrame == null) {
        break missingId;
      }

      id = 2131297035;
      final LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = 2131297036;
      final LinearLayout chapterLayout = ViewBindings.findChildViewById(rootView, id);
      if (chapterLayout == null) {
        break missingId;
      }

      id = 2131297037;
      final LinearLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = 2131297038;
      final ShapeTextView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = 2131297039;
      final AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131297040;
      final AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = 2131297086;
      final TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131297088;
      final ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = 2131297716;
      // The same SuperPlayerView instance goes both into `playerView` and into the parent
      // constructor.
      final SuperPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = 2131298099;
      final View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = 2131298213;
      // Last required lookup. It is checked for presence and, like `spacerLayout`, not handed to
      // the constructor.
      final AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Arguments must match the parameter order exactly. The five ShapeTextView buttons from
      // `actionButton` to `likeButton` sit side by side, so swapping two of them would compile and
      // silently bind the wrong buttons.
      return new PlayerPageBinding((LinearLayout) rootView, actionBarLayout, countView, bannerLayout, commentBar, descriptionText, subtitleText, infoLayout, dividerView, commentLayout, backImage, contentLayout, ratingText, menuLayout, detailLayout, priceLayout, actionButton, buyButton, collectButton, downloadButton, likeButton, panelLayout, moreButton, frameContainer, constraintContainer, closeImage, coverImage, shareImage, shareLayout, toolLayout, countText, nameText, optionLayout, priceText, titleText, footerLayout, likeLayout, chapterLayout, tagsLayout, playButton, searchIcon, searchInput, hintText, viewPager, playerView, separatorView);
    }
    // Reached only by a break, when `id` still names the first view that was null.
    // `getResourceName` gives its package:type/entry form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same LinearLayout that the parent received as its last constructor argument.
    return rootView;
  }
}
