package com.tellario.vision.event;

/**
 * Posted after a WeChat share finishes, with the share's scene type and title, so the share can be
 * reported to the backend.
 */
public class ShareStatisticsEvent {
    private final int type;
    private final String title;

    public ShareStatisticsEvent(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
