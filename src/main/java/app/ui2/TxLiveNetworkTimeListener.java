/*
 * Requests a fresh network time sync from TXLiveBase each time an update reports a nonzero code; a
 * zero code stops the retries.
 */
package app.ui2;

import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLiveBaseListener;

public final class TxLiveNetworkTimeListener extends TXLiveBaseListener {
    @Override // com.tencent.rtmp.TXLiveBaseListener
    public final void onUpdateNetworkTime(int code, String message) {
        if (code != 0) {
            TXLiveBase.updateNetworkTime();
        }
    }
}
