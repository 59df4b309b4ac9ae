/*
 * Scans one file path through a MediaScannerConnection that each constructor creates and connects
 * at once. The connection then calls onMediaScannerConnected, which starts the scan, and later
 * onScanCompleted, which disconnects.
 */
package app.context

import android.content.Context
import android.media.MediaScannerConnection
import android.media.MediaScannerConnection.MediaScannerConnectionClient
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import callback.CancelAction

class MediaScanClient : MediaScannerConnectionClient {
    val mode: Int
    val path: String?
    val connection: MediaScannerConnection

    constructor(activity: FragmentActivity, path: String?) {
        this.mode = 0
        this.path = path
        // The connection is given the activity's application context rather than the activity
        // itself.
        this.connection = MediaScannerConnection(
            activity.applicationContext,
            this
        )
        this.connection.connect()
    }

    constructor(context: Context?, path: String, action: CancelAction?) {
        this.mode = 1
        this.path = path
        this.connection = MediaScannerConnection(context, this)
        this.connection.connect()
    }

    override fun onMediaScannerConnected() {
        when (mode) {
            0 -> {
                // With a null or empty path, mode 0 disconnects at once, because no scan starts
                // and so no onScanCompleted call will close the connection.
                if (!TextUtils.isEmpty(this.path)) this.connection.scanFile(this.path, null)
                else this.connection.disconnect()
            }

            else -> this.connection.scanFile(this.path, null)
        }
    }

    /**
     * Both modes disconnect here, and the path and uri arguments are not read.
     */
    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (mode) {
            0 -> connection.disconnect()
            else -> this.connection.disconnect()
        }
    }
}
