/*
 * Forwards keyboard height and visibility reports to LoginActivity.adjustPanelHeight, and closes
 * the activity when onFinish is called.
 */
package app.ui.login;

import com.tellario.vision.ui.login.LoginActivity;

import app.callback.FinishCallback;
import app.share2.ImeListener;

public final class LoginCallbacks implements ImeListener, FinishCallback {
   public final LoginActivity activity;

   public LoginCallbacks(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onHeightChanged(final int height) {
      // A bare height change is passed on as if the keyboard were visible.
      LoginActivity.adjustPanelHeight(this.activity, true, height);
   }

   @Override
   public void onVisibilityChanged(final int height, final boolean visible) {
      LoginActivity.adjustPanelHeight(this.activity, visible, height);
   }

   @Override
   public void onFinish() {
      this.activity.finish();
   }
}
