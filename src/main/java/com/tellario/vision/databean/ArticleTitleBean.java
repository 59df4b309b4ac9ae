package com.tellario.vision.databean;

/**
 * One learning entry of an article page (watch, speak, read, write, exercise, think), built in code.
 */
public class ArticleTitleBean {

    private int id;
    private String title; // 短标题，如“看”
    private String name; // 说明，如“视频”
    private int icon; // 图标资源

    public ArticleTitleBean(int id, String title, String name, int icon) {
        this.id = id;
        this.title = title;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    /** The entry's description, shown as the tip line. */
    public String getTips() {
        return name;
    }

}
