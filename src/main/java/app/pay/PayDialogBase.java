package app.pay;

/**
 * A pay-order dialog, as kept in {@link PayOrderManager#dialogs}: the manager reads the dialog
 * itself (an AppPayOrderDialog), so there is no method.
 */
public interface PayDialogBase {
}
