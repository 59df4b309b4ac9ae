/*
 * Shows toasts from any thread by posting a ToastRunnable to a Handler bound to the main looper.
 */
package app.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.convert.ToastRunnable

object MainThreadToaster {
    val mainHandler = Handler(Looper.getMainLooper())
    fun showToast(context: Context, s: String?) {
        mainHandler.post(ToastRunnable(context, s, 1))
    }
}
