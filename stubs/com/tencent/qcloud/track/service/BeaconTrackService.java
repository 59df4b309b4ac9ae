// Stand-in for Tencent Cloud's QCloud track BeaconTrackService (SDK not served): analytics reporting
// that records and sends nothing.
package com.tencent.qcloud.track.service;

import java.util.Map;

public class BeaconTrackService {

    /** Reports one event: this stand-in drops it. */
    public static void b(BeaconTrackService service, String eventCode, Map<String, String> params) {
        // no analytics here
    }
}
