package com.tellario.vision.databean;

/**
 * A module of the Words tab and whether it is switched on (words switch endpoint).
 */
public class WordsModuleBean {

    private int id; // 1 词书, 2 单词本, 3 单词游戏
    private String name;
    private int switchState; // 1 开启

    public WordsModuleBean() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSwitchState() {
        return switchState;
    }
}
