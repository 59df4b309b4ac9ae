package pay;

import app.pay.PayDialogBase;

/**
 * A dialog that waits for the result of a payment; it is kept by the PayOrderManager
 * ({@link PayDialogBase}) until the result arrives.
 */
public interface PayStateListener extends PayDialogBase {
}
