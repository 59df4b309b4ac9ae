package com.tellario.vision.databean;

/**
 * A feedback type offered by the feedback form (suggest-style endpoint).
 */
public class FeedBackStyleBean {

    private int id;
    private String name; // 问题类型名称

    public FeedBackStyleBean() {
    }

    public String getName() {
        return name;
    }
}
