// Helper beside fragment 1.3.6's package-private SpecialEffectsController.Operation: lets app code
// cancel an operation (what the operation's own CancellationSignal listener does).
package androidx.fragment.app;

public final class OperationCanceller {
    private OperationCanceller() {
    }

    /** Cancels the given SpecialEffectsController.Operation; null is ignored. */
    public static void cancel(Object operation) {
        if (operation != null) {
            ((SpecialEffectsController.Operation) operation).cancel();
        }
    }
}
