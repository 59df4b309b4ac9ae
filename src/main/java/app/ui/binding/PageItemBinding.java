/*
 * Inflates one page-item layout and keeps typed references to its child views so callers can reach
 * them without repeated lookups. The static inflate method inflates the layout, then looks up each
 * required child by resource ID in a fixed order inside one labeled block. The first lookup that
 * returns null breaks out of the block, and the ID left in the shared id variable is turned into a
 * resource name for the exception message. When every lookup succeeds, the views go to the
 * constructor, which stores them in public final fields and also hands three of them to the parent
 * binding class; getRoot returns the outer FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements ViewBinding so getRoot works wherever a binding's root is expected, and extends
 * ListenPracticeBinding so code written against that parent type can accept this binding as well.
 */
public final class PageItemBinding extends ListenPracticeBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout; inflate casts the inflated root to FrameLayout before it
   * gets here, so a layout with a different root type fails with ClassCastException inside
   * inflate, not in this constructor.
   */
  public final FrameLayout rootView;

  public final AppCompatImageView imageArrow;

  public final ShapeTextView primaryButton;

  public final ShapeTextView secondaryButton;

  public final AppCompatImageView imageAvatar;

  public final LinearLayout layoutBottom;

  public final GifImageView gifImage;

  public final TextView textCount;

  public final LinearLayout layoutContent;

  public final AppCompatImageView imageBadge;

  public final TextView textDescription;

  public final TextView textExtra;

  public final LinearLayout layoutFooter;

  public final AppCompatImageView imageIcon;

  public final AppCompatTextView textLabel;

  public final ShapeLinearLayout shapeLayout;

  public final TextView textHint;

  public final LinearLayout layoutHeader;

  public final TextView textName;

  public final TextView textNote;

  public final RecyclerView listFirst;

  public final LinearLayout layoutList;

  public final ImageView imageCover;

  public final RecyclerView listSecond;

  public final TextView textPrice;

  public final RecyclerView listThird;

  public final RecyclerView listFourth;

  public final TextView textStatus;

  public final TextView textSubtitle;

  public final TextView textTitle;

  public final LinearLayout layoutRow;

  public PageItemBinding(FrameLayout rootView, AppCompatImageView imageArrow,
      ShapeTextView primaryButton, ShapeTextView secondaryButton, AppCompatImageView imageAvatar,
      LinearLayout layoutBottom, GifImageView gifImage, TextView textCount,
      LinearLayout layoutContent, AppCompatImageView imageBadge, TextView textDescription,
      TextView textExtra, LinearLayout layoutFooter, AppCompatImageView imageIcon,
      AppCompatTextView textLabel, ShapeLinearLayout shapeLayout, TextView textHint,
      LinearLayout layoutHeader, TextView textName, TextView textNote, RecyclerView listFirst,
      LinearLayout layoutList, ImageView imageCover, RecyclerView listSecond, TextView textPrice,
      RecyclerView listThird, RecyclerView listFourth, TextView textStatus, TextView textSubtitle,
      TextView textTitle, LinearLayout layoutRow) {
    // Hands the avatar image, the row layout and the label text to the parent constructor, which
    // must run first; this class then keeps its own references to the same three objects below.
    super(imageAvatar, layoutRow, textLabel);
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.imageAvatar = imageAvatar;
    this.layoutBottom = layoutBottom;
    this.gifImage = gifImage;
    this.textCount = textCount;
    this.layoutContent = layoutContent;
    this.imageBadge = imageBadge;
    this.textDescription = textDescription;
    this.textExtra = textExtra;
    this.layoutFooter = layoutFooter;
    this.imageIcon = imageIcon;
    this.textLabel = textLabel;
    this.shapeLayout = shapeLayout;
    this.textHint = textHint;
    this.layoutHeader = layoutHeader;
    this.textName = textName;
    this.textNote = textNote;
    this.listFirst = listFirst;
    this.layoutList = layoutList;
    this.imageCover = imageCover;
    this.listSecond = listSecond;
    this.textPrice = textPrice;
    this.listThird = listThird;
    this.listFourth = listFourth;
    this.textStatus = textStatus;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.layoutRow = layoutRow;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static PageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // attachToRoot is false, so the view is not added to parent and the inflated layout's own root
    // is returned; parent only supplies layout params, and LayoutInflater accepts a null parent
    // here.
    View rootView = inflater.inflate(2131493029, parent, false);
    // Declared outside the labeled block so it stays in scope after a break and still holds the ID
    // whose lookup failed.
    int id;
    // Any failed lookup breaks to the end of this block and skips the return, so a binding is only
    // built when every view is found. When several views are missing, the one reported is the
    // first in this sequence.
    missingId: {
      id = 2131297002;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches; its generic result is cast to the declared type, so a view with this ID but an
      // unrelated class throws ClassCastException rather than breaking out.
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = 2131297009;
      ShapeTextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131297016;
      ShapeTextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131297020;
      AppCompatImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = 2131297023;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = 2131297042;
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = 2131297048;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = 2131297049;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131297050;
      AppCompatImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = 2131297051;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = 2131297052;
      TextView textExtra = ViewBindings.findChildViewById(rootView, id);
      if (textExtra == null) {
        break missingId;
      }

      id = 2131297053;
      LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = 2131297054;
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = 2131297055;
      AppCompatTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = 2131297056;
      ShapeLinearLayout shapeLayout = ViewBindings.findChildViewById(rootView, id);
      if (shapeLayout == null) {
        break missingId;
      }

      id = 2131297057;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = 2131297058;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = 2131297059;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      // Required view that is not kept as a field
      id = 2131297060;
      // The result is thrown away and only presence is tested, so removing this view from the
      // layout still makes inflate throw even though no field reads it.
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = 2131297061;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = 2131297062;
      RecyclerView listFirst = ViewBindings.findChildViewById(rootView, id);
      if (listFirst == null) {
        break missingId;
      }

      id = 2131297063;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = 2131297064;
      ImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = 2131297065;
      RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      id = 2131297066;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = 2131297401;
      RecyclerView listThird = ViewBindings.findChildViewById(rootView, id);
      if (listThird == null) {
        break missingId;
      }

      id = 2131297415;
      RecyclerView listFourth = ViewBindings.findChildViewById(rootView, id);
      if (listFourth == null) {
        break missingId;
      }

      id = 2131298229;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = 2131298230;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = 2131298231;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = 2131298235;
      LinearLayout layoutRow = ViewBindings.findChildViewById(rootView, id);
      if (layoutRow == null) {
        break missingId;
      }

      // The cast is the only place the root's type is checked; every child argument is non-null at
      // this point because each one passed its null test above.
      return new PageItemBinding((FrameLayout) rootView, imageArrow, primaryButton,
          secondaryButton, imageAvatar, layoutBottom, gifImage, textCount, layoutContent,
          imageBadge, textDescription, textExtra, layoutFooter, imageIcon, textLabel, shapeLayout,
          textHint, layoutHeader, textName, textNote, listFirst, layoutList, imageCover,
          listSecond, textPrice, listThird, listFourth, textStatus, textSubtitle, textTitle,
          layoutRow);
    }
    // Resolves the numeric ID of the failed lookup to its package:type/name form for the message;
    // Resources.getResourceName throws NotFoundException if the ID is unknown, which would replace
    // the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with empty fields; for
    // example, if the arrow image is absent, no later lookups run and the message names that first
    // ID only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
