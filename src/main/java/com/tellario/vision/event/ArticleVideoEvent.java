/*
 * Mutable event carrying an id, a type, an endChapterId and a DLNA flag. Three constructors fill
 * progressively smaller subsets, and fields that are not passed keep Java defaults.
 */
package com.tellario.vision.event;

public class ArticleVideoEvent {
    private int id;
    private int type;
    private int endChapterId;
    private boolean isDlnaOpen;

    public ArticleVideoEvent(int id, int type, int endChapterId, boolean isDlnaOpen) {
        this.id = id;
        this.type = type;
        this.endChapterId = endChapterId;
        this.isDlnaOpen = isDlnaOpen;
    }

    /**
     * endChapterId stays 0 and isDlnaOpen stays false.
     */
    public ArticleVideoEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Only type is set; id and endChapterId stay 0 and isDlnaOpen stays false.
     */
    public ArticleVideoEvent(int type) {
        this.type = type;
    }

    public int getEndChapterId() {
        return endChapterId;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isDlnaOpen() {
        return isDlnaOpen;
    }

    public void setDlnaOpen(boolean dlnaOpen) {
        isDlnaOpen = dlnaOpen;
    }

    public void setEndChapterId(int endChapterId) {
        this.endChapterId = endChapterId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }
}
