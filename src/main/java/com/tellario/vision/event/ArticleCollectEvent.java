/*
 * Mutable event carrying three ints: id, type and objectType. Receivers read the fields through
 * getters, and the setters let the fields be changed afterwards.
 */
package com.tellario.vision.event;

public class ArticleCollectEvent {
    private int id;
    private int type;
    private int objectType;

    /**
     * objectType is left at the int default of 0, so a receiver cannot tell this constructor apart
     * from an explicit objectType of 0.
     */
    public ArticleCollectEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public ArticleCollectEvent(int id, int type, int objectType) {
        this.id = id;
        this.type = type;
        this.objectType = objectType;
    }

    public int getId() {
        return id;
    }

    public int getObjectType() {
        return objectType;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
