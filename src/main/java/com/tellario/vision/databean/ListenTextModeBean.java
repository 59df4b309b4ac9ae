package com.tellario.vision.databean;

/**
 * One listening-practice mode of the mode picker, built in code with an image from the plan image list.
 */
public class ListenTextModeBean {

    private int id; // 1 中译英, 2 精听, 3 点读跟读
    private String title;
    private String desc;
    private String tag; // 示意图地址

    public ListenTextModeBean(int id, String title, String desc, String tag) {
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.tag = tag;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getTag() {
        return tag;
    }
}
