/*
 * Mutable event holding type and isShowChinese, both as ints rather than a boolean. Both fields
 * are set by the single constructor and can be changed with setters.
 */
package com.tellario.vision.event;

public class ListenModelEvent {
    private int type;
    private int isShowChinese;

    public ListenModelEvent(int type, int isShowChinese) {
        this.type = type;
        this.isShowChinese = isShowChinese;
    }

    public int getIsShowChinese() {
        return isShowChinese;
    }

    public int getType() {
        return type;
    }

    public void setIsShowChinese(int isShowChinese) {
        this.isShowChinese = isShowChinese;
    }

    public void setType(int type) {
        this.type = type;
    }
}
