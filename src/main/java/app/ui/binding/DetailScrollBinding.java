/*
 * Bundles typed references to the views of one scrolling detail layout so callers reach them as
 * fields instead of searching the hierarchy. The constructor only stores the 35 views it is
 * handed, and getRoot returns the ShapeLinearLayout that contains them. Nothing here inflates a
 * layout or looks up ids, so whoever calls the constructor must already have found every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * Implementing ViewBinding makes getRoot the one member other code can use without knowing this
 * class; every other view is reached through the public final fields, which cannot be reassigned
 * after construction.
 */
public final class DetailScrollBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView coverImage;

  /**
   * scrollView and detailScroll are both NestedScrollView, so code must pick between them by field
   * name, since the type does not tell them apart.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The option, action, item and footer views come in numbered runs of four, four, fourteen and
   * five, all typed ShapeTextView, so two of them swapped in a constructor call still compile and
   * end up in each other's fields.
   */
  @NonNull
  public final ShapeTextView optionOne;

  @NonNull
  public final ShapeTextView optionTwo;

  @NonNull
  public final ShapeTextView optionThree;

  @NonNull
  public final ShapeTextView optionFour;

  @NonNull
  public final NestedScrollView detailScroll;

  @NonNull
  public final ShapeTextView actionOne;

  @NonNull
  public final ShapeTextView actionTwo;

  @NonNull
  public final ShapeTextView actionThree;

  @NonNull
  public final ShapeTextView actionFour;

  @NonNull
  public final ShapeLinearLayout priceLayout;

  @NonNull
  public final ShapeTextView itemOne;

  @NonNull
  public final ShapeTextView itemTwo;

  @NonNull
  public final ShapeTextView itemThree;

  @NonNull
  public final ShapeTextView itemFour;

  @NonNull
  public final ShapeTextView itemFive;

  @NonNull
  public final ShapeTextView itemSix;

  @NonNull
  public final ShapeTextView itemSeven;

  @NonNull
  public final ShapeTextView itemEight;

  @NonNull
  public final ShapeTextView itemNine;

  @NonNull
  public final ShapeTextView itemTen;

  @NonNull
  public final ShapeTextView itemEleven;

  @NonNull
  public final ShapeTextView itemTwelve;

  @NonNull
  public final ShapeTextView itemThirteen;

  @NonNull
  public final ShapeTextView itemFourteen;

  @NonNull
  public final ShapeTextView closeButton;

  @NonNull
  public final ShapeTextView footerOne;

  @NonNull
  public final ShapeTextView footerTwo;

  @NonNull
  public final ShapeTextView footerThree;

  @NonNull
  public final ShapeTextView footerFour;

  @NonNull
  public final ShapeTextView footerFive;

  /**
   * Arguments are positional and many share a type, so the constructor cannot detect views passed
   * in the wrong slots; it copies each argument into the field of the same name.
   */
  public DetailScrollBinding(@NonNull ShapeLinearLayout rootView, @NonNull TextView nameText,
      @NonNull TextView subtitleText, @NonNull AppCompatImageView coverImage,
      @NonNull NestedScrollView scrollView, @NonNull ShapeTextView optionOne,
      @NonNull ShapeTextView optionTwo, @NonNull ShapeTextView optionThree,
      @NonNull ShapeTextView optionFour, @NonNull NestedScrollView detailScroll,
      @NonNull ShapeTextView actionOne, @NonNull ShapeTextView actionTwo,
      @NonNull ShapeTextView actionThree, @NonNull ShapeTextView actionFour,
      @NonNull ShapeLinearLayout priceLayout, @NonNull ShapeTextView itemOne,
      @NonNull ShapeTextView itemTwo, @NonNull ShapeTextView itemThree,
      @NonNull ShapeTextView itemFour, @NonNull ShapeTextView itemFive,
      @NonNull ShapeTextView itemSix, @NonNull ShapeTextView itemSeven,
      @NonNull ShapeTextView itemEight, @NonNull ShapeTextView itemNine,
      @NonNull ShapeTextView itemTen, @NonNull ShapeTextView itemEleven,
      @NonNull ShapeTextView itemTwelve, @NonNull ShapeTextView itemThirteen,
      @NonNull ShapeTextView itemFourteen, @NonNull ShapeTextView closeButton,
      @NonNull ShapeTextView footerOne, @NonNull ShapeTextView footerTwo,
      @NonNull ShapeTextView footerThree, @NonNull ShapeTextView footerFour,
      @NonNull ShapeTextView footerFive) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.coverImage = coverImage;
    this.scrollView = scrollView;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
    this.optionFour = optionFour;
    this.detailScroll = detailScroll;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.actionThree = actionThree;
    this.actionFour = actionFour;
    this.priceLayout = priceLayout;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.itemSeven = itemSeven;
    this.itemEight = itemEight;
    this.itemNine = itemNine;
    this.itemTen = itemTen;
    this.itemEleven = itemEleven;
    this.itemTwelve = itemTwelve;
    this.itemThirteen = itemThirteen;
    this.itemFourteen = itemFourteen;
    this.closeButton = closeButton;
    this.footerOne = footerOne;
    this.footerTwo = footerTwo;
    this.footerThree = footerThree;
    this.footerFour = footerFour;
    this.footerFive = footerFive;
  }

  /**
   * Returns the same rootView given to the constructor, so repeated calls yield one instance.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
