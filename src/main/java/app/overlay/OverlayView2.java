/*
 * Declares an overlay whose implementers must supply createView; gravity defaults to 17, and
 * alpha, pivot X and start and end padding default to zero.
 */
package app.overlay;

import android.content.Context;
import android.view.View;

public interface OverlayView2 {
  View createView(Context context);

  default int getGravity() {
    return 17;
  }

  default float getAlpha() {
    return 0.0F;
  }

  default float getPivotX() {
    return 0.0F;
  }

  default int getPaddingStart() {
    return 0;
  }

  default int getPaddingEnd() {
    return 0;
  }
}
