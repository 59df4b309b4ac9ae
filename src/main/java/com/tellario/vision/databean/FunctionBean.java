package com.tellario.vision.databean;

/**
 * One entry of the function grid on the Mine page, built in code.
 */
public class FunctionBean {

    private int id;
    private int img; // 图标资源
    private String name;

    public FunctionBean(int id, int img, String name) {
        this.id = id;
        this.img = img;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
