// Stand-in for Tencent Cloud's QCloud track ClsTrackService (SDK not served): log-service reporting
// that records and sends nothing.
package com.tencent.qcloud.track.service;

import java.util.Map;

public class ClsTrackService {

    /** Reports one event: this stand-in drops it. */
    public static void b(ClsTrackService service, String eventCode, Map<String, String> params) {
        // no analytics here
    }
}
