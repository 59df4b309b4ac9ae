package com.tellario.vision.event;

/**
 * Posted when a classmate's state changes (for example, followed or starred); carries the
 * classmate's id and what happened. The meaning of type is agreed between sender and receivers.
 */
public class ClassmateEvent {
    private final int id;
    private final int type;

    public ClassmateEvent(int id, int type) {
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
