// Stand-in for Tencent LiteAV's TXPlayerDrmBuilder (SDK not served): a DRM-protected stream description.
package com.tencent.rtmp;

public class TXPlayerDrmBuilder {

    private String playUrl;
    private String keyLicenseUrl;

    public TXPlayerDrmBuilder() {
    }

    public TXPlayerDrmBuilder(String keyLicenseUrl, String playUrl) {
        this.keyLicenseUrl = keyLicenseUrl;
        this.playUrl = playUrl;
    }

    public TXPlayerDrmBuilder setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
        return this;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public TXPlayerDrmBuilder setKeyLicenseUrl(String keyLicenseUrl) {
        this.keyLicenseUrl = keyLicenseUrl;
        return this;
    }

    public String getKeyLicenseUrl() {
        return keyLicenseUrl;
    }
}
