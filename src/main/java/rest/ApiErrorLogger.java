package rest;

import android.util.Log;

/**
 * Logs an error met while reporting a call's outcome. Fatal errors (VirtualMachineError,
 * LinkageError) are thrown on instead, as nothing should go on after them.
 */
public final class ApiErrorLogger {
    private ApiErrorLogger() {
    }

    public static void log(Throwable t) {
        if (t instanceof VirtualMachineError) {
            throw (VirtualMachineError) t;
        }
        if (t instanceof LinkageError) {
            throw (LinkageError) t;
        }
        Log.w("ApiCall", "Error while reporting a call's outcome", t);
    }
}
