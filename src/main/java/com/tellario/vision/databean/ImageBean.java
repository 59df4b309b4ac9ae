/*
 * Plain Serializable holder for an image record with an id, a boolean flag, an int drawable value
 * and a path string; it has no logic beyond getters and setters and relies on default Java
 * serialization of all four fields.
 */
package com.tellario.vision.databean;

import java.io.Serializable;

public class ImageBean implements Serializable {

    private int     id;
    private boolean isLocation;
    private int         drawable;
    private String path;

    public int getDrawable() {
        return drawable;
    }

    public int getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public boolean isLocation() {
        return isLocation;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(boolean location) {
        isLocation = location;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
