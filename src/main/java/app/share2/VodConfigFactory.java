/*
 * Builds a Tencent VOD player config with request headers, accurate seeking and a progress
 * interval of 1.
 */
package app.share2;

import com.tencent.liteav.demo.superplayer.SuperPlayerGlobalConfig;
import com.tencent.rtmp.TXVodPlayConfig;

import java.util.HashMap;
import java.util.Map;

public class VodConfigFactory {
    public static TXVodPlayConfig createVodConfig() {
        TXVodPlayConfig config = new TXVodPlayConfig();
        SuperPlayerGlobalConfig superConfig = SuperPlayerGlobalConfig.getInstance();
        Map<String, String> headers = superConfig.headers;
        // When the global player config has no headers, a default Referer map is stored back into
        // that singleton, so later calls and any other readers of it share the same map.
        if (headers == null || headers.isEmpty()) {
            headers = new HashMap<>();
            headers.put("Referer", "https://video.example");
            superConfig.headers = headers;
        }
        config.setHeaders(headers);
        config.setEnableAccurateSeek(true);
        config.setProgressInterval(1);
        return config;
    }
}
