// Stand-in for Tencent LiteAV's ITXVodPlayListener (SDK not served): the VOD player's event callback.
package com.tencent.rtmp;

import android.os.Bundle;

/** Receives a {@link TXVodPlayer}'s events ({@link TXLiveConstants}) and network status. */
public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
