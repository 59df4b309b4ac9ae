// Stand-in for the Tencent SuperPlayer UI kit's SuperPlayerGlobalConfig (kit not served): settings
// shared by every player, here the HTTP headers sent with media requests.
package com.tencent.liteav.demo.superplayer;

import java.util.Map;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    /** HTTP headers for media requests; null until someone sets them. */
    public Map<String, String> headers;
    /** Play rate applied to new players. */
    public float playRate = 1.0f;
    public boolean enableHWAcceleration = true;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
