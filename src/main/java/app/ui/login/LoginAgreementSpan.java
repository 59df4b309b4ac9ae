/*
 * Makes a clickable span on the login screen that opens one of two agreement texts: 1 for type 0
 * and 2 for any other type. It draws itself in a fixed colour without an underline. When the
 * activity has no text bean yet, it calls requestTexts with the same number instead of opening the
 * text.
 */
package app.ui.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.tellario.vision.ui.login.LoginActivity;

public final class LoginAgreementSpan extends ClickableSpan {
   public final int type;
   public final LoginActivity activity;

   public LoginAgreementSpan(LoginActivity activity, int type) {
      super();
      this.type = type;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      LoginActivity loginActivity = this.activity;
      switch(type) {
         case 0:
            // A null textBean means the texts are not loaded, so requestTexts receives the index
            // that openAgreement would have received.
            if (loginActivity.textBean == null) {
               LoginActivity.requestTexts(loginActivity, 1);
            } else {
               loginActivity.openAgreement(1);
            }
            break;
         default:
            if (loginActivity.textBean == null) {
               LoginActivity.requestTexts(loginActivity, 2);
            } else {
               loginActivity.openAgreement(2);
            }
      }
   }

   @Override
   public final void updateDrawState(TextPaint paint) {
      int type = this.type;
      LoginActivity loginActivity = this.activity;
      switch(type) {
         case 0:
            // super runs first because ClickableSpan's own drawing sets the link colour and
            // underline, and the two calls after it override both. Both branches of this switch do
            // the same thing.
            super.updateDrawState(paint);
            int defaultState = LoginActivity.DEFAULT_STATE;
            paint.setColor(ContextCompat.getColor(loginActivity.activity, 2131100753));
            paint.setUnderlineText(false);
            break;
         default:
            super.updateDrawState(paint);
            int state = LoginActivity.DEFAULT_STATE;
            paint.setColor(ContextCompat.getColor(loginActivity.activity, 2131100753));
            paint.setUnderlineText(false);
      }
   }
}
