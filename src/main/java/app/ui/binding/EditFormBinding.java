/*
 * Wraps one inflated form layout. `inflate` builds the view tree, looks up fourteen required child
 * views and passes them to the constructor. The constructor keeps every view in a public final
 * field and hands four of the edit fields to AlterPhoneBinding. A missing view stops `inflate`
 * with a NullPointerException naming that view's resource, so an instance exists only when the
 * layout has all of them. Callers reach the tree through `getRoot` and the widgets through the
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.core.widget.view.MyTitleView;
import com.hjq.shape.view.ShapeTextView;

/**
 * The class and its AlterPhoneBinding parent refer to the same four AppCompatEditText objects, so
 * text set through either reference shows in the same widget.
 */
public final class EditFormBinding extends AlterPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by `getRoot`. `inflate` casts the layout's top view to
   * LinearLayout, so any other root type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeTextView submitButton;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final AppCompatEditText thirdInput;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText fourthInput;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final MyTitleView titleView;

  public EditFormBinding(@NonNull final LinearLayout rootView,
      @NonNull final ShapeTextView submitButton,
      @NonNull final AppCompatEditText firstInput, @NonNull final LinearLayout firstRow,
      @NonNull final AppCompatEditText secondInput, @NonNull final LinearLayout secondRow,
      @NonNull final AppCompatEditText thirdInput, @NonNull final LinearLayout thirdRow,
      @NonNull final TextView firstLabel, @NonNull final View divider,
      @NonNull final AppCompatEditText fourthInput, @NonNull final TextView secondLabel,
      @NonNull final LinearLayout fourthRow, @NonNull final TextView thirdLabel,
      @NonNull final MyTitleView titleView) {
    // Under the change-phone listener's names: phone row (edit_code), code row (edit_ver, beside
    // the countdown label), new password, new password again.
    super(fourthInput, firstInput, secondInput, thirdInput);
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.firstInput = firstInput;
    this.firstRow = firstRow;
    this.secondInput = secondInput;
    this.secondRow = secondRow;
    this.thirdInput = thirdInput;
    this.thirdRow = thirdRow;
    this.firstLabel = firstLabel;
    this.divider = divider;
    this.fourthInput = fourthInput;
    this.secondLabel = secondLabel;
    this.fourthRow = fourthRow;
    this.thirdLabel = thirdLabel;
    this.titleView = titleView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The tree comes back detached, the root's
    // layout_ attributes are not turned into layout params, and the caller must add `getRoot` to a
    // container itself.
    final View rootView = inflater.inflate(2131493113, null, false);
    // On the first missing view, leaves the block with that view's id
    int id;
    missingId: {
      // Ids are checked in ascending order, not field order. When several views are absent, only
      // the one with the lowest id is named in the error.
      id = 2131296578;
      // `findChildViewById` is generic, so the cast to the local's type happens at this
      // assignment. A view of another class carrying this id throws ClassCastException here
      // instead of producing the missing-view message.
      final ShapeTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131296642;
      final AppCompatEditText editVer = ViewBindings.findChildViewById(rootView, id);
      if (editVer == null) {
        break missingId;
      }

      id = 2131296643;
      final LinearLayout layoutVer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVer == null) {
        break missingId;
      }

      id = 2131296793;
      final AppCompatEditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = 2131296794;
      final LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = 2131296795;
      final AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = 2131296796;
      final LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = 2131296861;
      final TextView labelVer = ViewBindings.findChildViewById(rootView, id);
      if (labelVer == null) {
        break missingId;
      }

      id = 2131296979;
      final View shortDivider = ViewBindings.findChildViewById(rootView, id);
      if (shortDivider == null) {
        break missingId;
      }

      id = 2131297329;
      final AppCompatEditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = 2131297336;
      final TextView labelTime = ViewBindings.findChildViewById(rootView, id);
      if (labelTime == null) {
        break missingId;
      }

      id = 2131297424;
      final LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
        break missingId;
      }

      id = 2131297847;
      final TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = 2131297850;
      final MyTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. `editVer` becomes `firstInput`,
      // `editTime` `secondInput`, `editName` `thirdInput` and `editCode` `fourthInput`, each with
      // its row and label. Because the inputs share a type, reordering them here would compile but
      // bind the wrong fields.
      return new EditFormBinding((LinearLayout) rootView, submitButton, editVer, layoutVer, editTime, layoutTime, editName, layoutName, labelVer, shortDivider, editCode, labelTime, layoutCode, labelName, titleView);
    }
    // This is reached only through a break, so `id` still holds the id of the first view that came
    // back null. `getResourceName` turns it into the readable package:type/entry form used in the
    // message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same object as the `rootView` field, typed as View to satisfy ViewBinding.
    return rootView;
  }
}
