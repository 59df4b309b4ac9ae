/*
 * Adds the system bar, display cutout and IME insets to a view's top and bottom padding, following
 * the toolbar's b field for the top and its c field for the bottom.
 */
package app.toolbar2;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.dockedtoolbar.DockedToolbarLayout;
import com.google.android.material.internal.I_2;
import com.google.android.material.internal.J_2;

public final class DockedToolbarInsetsListener implements I_2 {
  public final DockedToolbarLayout toolbar;

  public DockedToolbarInsetsListener(DockedToolbarLayout toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public final WindowInsetsCompat h(View view, WindowInsetsCompat windowInsets, J_2 padding) {
    DockedToolbarLayout toolbar = this.toolbar;
    Boolean topFlag = toolbar.b;
    // Both paddings explicitly disabled: leave the insets untouched.
    if (topFlag != null && toolbar.c != null && !topFlag && !toolbar.c) {
      return windowInsets;
    }
    Insets insets =
        windowInsets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout()
                | WindowInsetsCompat.Type.ime());
    int bottom = insets.bottom;
    int top = insets.top;
    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
    // Used only when the matching field is null: the inset applies if DockedToolbarLayout.b
    // accepts the layout params for 48 (top) or 80 (bottom) and the toolbar fits system windows.
    int defaultTop =
        DockedToolbarLayout.b(toolbar, layoutParams, 48)
                && toolbar.b == null
                && toolbar.getFitsSystemWindows()
            ? top
            : 0;
    int defaultBottom =
        DockedToolbarLayout.b(toolbar, layoutParams, 80)
                && toolbar.c == null
                && toolbar.getFitsSystemWindows()
            ? bottom
            : 0;
    Boolean bottomFlag = toolbar.c;
    // A true field takes the full inset, false takes 0 and null takes the default. For example, a
    // top inset of 24 with b null and both checks passing adds 24.
    int bottomPadding = bottomFlag != null ? !bottomFlag.booleanValue() ? 0 : bottom : defaultBottom;
    Boolean topSetting = toolbar.b;
    int topPadding = topSetting != null ? !topSetting.booleanValue() ? 0 : top : defaultTop;
    // Both sums are written back into padding in place, and the insets are returned unconsumed.
    int newTop = padding.c += topPadding;
    int newBottom = padding.e += bottomPadding;
    view.setPaddingRelative(padding.b, newTop, padding.d, newBottom);
    return windowInsets;
  }
}
