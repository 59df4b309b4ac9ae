/*
 * Mutable event holding an int type and a float progress.
 */
package com.tellario.vision.event;

public class VideoKeyEvent {
    private int type;
    private float progress;

    public VideoKeyEvent( int type,float progress) {
        this.type = type;
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * progress stays 0 when only type is given.
     */
    public VideoKeyEvent(int type) {
        this.type = type;
    }
}
