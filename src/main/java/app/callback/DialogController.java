/*
 * Contract for a dialog that callers can show and dismiss on demand.
 */
package app.callback;

public interface DialogController {
   void dismiss();

   void show();
}
