/*
 * Click handler for the customer service dialog: type 0 passes the dialog's context and extra
 * value to StringUtil2.openUrl, and any other type calls c() on the dialog.
 */
package app.norlalio;

import android.view.View;

import com.tellario.vision.ui.dialog.CustomerServiceDialog;

import app.util.StringUtil2;

public final class CustomerServiceClickListener implements View.OnClickListener {

    public final int type;
    public final CustomerServiceDialog dialog;

    public CustomerServiceClickListener(CustomerServiceDialog customerServiceDialog, int i) {
        this.type = i;
        this.dialog = customerServiceDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                CustomerServiceDialog customerServiceDialog = this.dialog;
                StringUtil2.openUrl(customerServiceDialog.context, customerServiceDialog.extra);
                return;
            default:
                this.dialog.c();
                return;
        }
    }
}
