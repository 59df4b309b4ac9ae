package dialog;

/**
 * A pay-order dialog; see {@link app.pay.PayDialogBase}.
 */
public interface PayDialogBase extends app.pay.PayDialogBase {
}
