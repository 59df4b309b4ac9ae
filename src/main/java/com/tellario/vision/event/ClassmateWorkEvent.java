package com.tellario.vision.event;

/**
 * Posted when a classmate's work changes (for example, collected or starred); carries the
 * work's id and what happened. The meaning of type is agreed between sender and receivers.
 */
public class ClassmateWorkEvent {
    private final int id;
    private final int type;

    public ClassmateWorkEvent(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
