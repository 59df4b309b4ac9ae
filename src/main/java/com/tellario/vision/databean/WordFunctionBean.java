package com.tellario.vision.databean;

/**
 * One step of the word-details function bar (meaning, example, ...), built in code.
 */
public class WordFunctionBean {

    private int id;
    private String name;
    private boolean check; // 是否已到达该步

    public WordFunctionBean(int id, String name, boolean check) {
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
