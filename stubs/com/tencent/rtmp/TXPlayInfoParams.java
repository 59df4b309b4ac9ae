// Stand-in for Tencent LiteAV's TXPlayInfoParams (SDK not served): a cloud file id or a URL to play.
package com.tencent.rtmp;

public class TXPlayInfoParams {

    private final int appId;
    private final String fileId;
    private final String psign;
    private String url;

    public TXPlayInfoParams(int appId, String fileId, String psign) {
        this.appId = appId;
        this.fileId = fileId;
        this.psign = psign;
    }

    public TXPlayInfoParams(String url) {
        this(0, null, null);
        this.url = url;
    }

    public int getAppId() {
        return appId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getPSign() {
        return psign;
    }

    public String getUrl() {
        return url;
    }
}
