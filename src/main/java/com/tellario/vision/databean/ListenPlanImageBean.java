package com.tellario.vision.databean;

/**
 * An image of the listening-practice mode picker (plan image list endpoint).
 */
public class ListenPlanImageBean {

    private int id;
    private String image; // 模式示意图地址

    public ListenPlanImageBean() {
    }

    public String getImage() {
        return image;
    }
}
