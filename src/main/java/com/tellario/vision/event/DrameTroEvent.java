/*
 * Mutable event holding two ints, type and style, readable through getters and changeable through
 * setters.
 */
package com.tellario.vision.event;

public class DrameTroEvent {
    private int type;
    private int style;

    public DrameTroEvent(int type, int style) {
        this.type = type;
        this.style = style;
    }

    /**
     * style stays at its default of 0.
     */
    public DrameTroEvent(int type) {
        this.type = type;
    }

    public int getStyle() {
        return style;
    }

    public int getType() {
        return type;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setType(int type) {
        this.type = type;
    }
}
