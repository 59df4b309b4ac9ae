/*
 * Mutable event describing playback state under an int type: title, image, book title, progress as
 * a float, total time and a playing flag. Four constructors fill progressively larger subsets of
 * these fields. Any field a constructor does not set keeps its Java default, which is null for
 * strings, 0 for numbers and false for the flag, so receivers should read only the fields that the
 * sending constructor supplies.
 */
package com.tellario.vision.event;

public class NotificationEvent {
    private int type;
    private String title;
    private String image;
    private String bookTitle;
    private float playProgress;
    private int totalTime;
    private boolean isPlay;
    private int chapterId;
    private int bookId;
    private float rate;

    /**
     * Sets only type; every other field keeps its default.
     */
    public NotificationEvent(int type) {
        this.type = type;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public String getImage() {
        return image;
    }

    public float getPlayProgress() {
        return playProgress;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getType() {
        return type;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setPlayProgress(float playProgress) {
        this.playProgress = playProgress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Adds progress, while isPlay stays false and the strings stay null.
     */
    public NotificationEvent(int type, float playProgress) {
        this.type = type;
        this.playProgress = playProgress;
    }

    /**
     * Sets type, progress and the playing flag; title, image and bookTitle stay null and totalTime
     * stays 0.
     */
    public NotificationEvent( int type, float playProgress, boolean isPlay) {
        this.type = type;
        this.playProgress = playProgress;
        this.isPlay = isPlay;
    }

    /**
     * bookTitle comes last, after isPlay, so positional arguments must follow this order rather
     * than the field order.
     */
    public NotificationEvent(int type, String title, String image, float playProgress, int totalTime, boolean isPlay, String bookTitle) {
        this.type = type;
        this.title = title;
        this.image = image;
        this.playProgress = playProgress;
        this.totalTime = totalTime;
        this.isPlay = isPlay;
        this.bookTitle = bookTitle;
    }
}
