/*
 * Mutable event holding an id and a status, plus optional wordIds as a String and an albumId.
 */
package com.tellario.vision.event;

public class WordEvent {
    private int id;
    private int status;
    private String wordIds;
    private int albumId;

    /**
     * wordIds stays null and albumId stays 0, so a receiver reading them from this form gets the
     * defaults.
     */
    public WordEvent(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public WordEvent(int id, int status, String wordIds, int albumId) {
        this.id = id;
        this.status = status;
        this.wordIds = wordIds;
        this.albumId = albumId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getWordIds() {
        return wordIds;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWordIds(String wordIds) {
        this.wordIds = wordIds;
    }
}
