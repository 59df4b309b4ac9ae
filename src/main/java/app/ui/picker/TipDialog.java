/*
 * Shows the given message in a themed dialog whose window size, gravity and animation are set in
 * the constructor; clicking the close view dismisses it.
 */
package app.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public final class TipDialog extends Dialog implements android.view.View.OnClickListener {
   public TipDialog(Context context, String message) {
      super(context, 2131951952);
      this.setContentView(2131493134);
      TextView closeButton = this.findViewById(2131296570);
      ((TextView)this.findViewById(2131297892)).setText(message);
      closeButton.setOnClickListener(this);
      // The attributes are edited and then written back with setAttributes, which applies the size
      // and gravity.
      WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
      attributes.width = -2;
      attributes.height = -2;
      attributes.gravity = 17;
      this.getWindow().setWindowAnimations(2131951956);
      this.getWindow().setAttributes(attributes);
   }

   public final void onClick(View view) {
      // Only the close view has this listener, and the id check turns a click from any other view
      // into a no-op.
      if (view.getId() == 2131296570) {
         this.dismiss();
      }
   }
}
