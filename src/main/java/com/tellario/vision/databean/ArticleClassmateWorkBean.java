package com.tellario.vision.databean;

import com.example.core.network.bean.ListPageDataBean;

/**
 * Classmates' follow-along works of a chapter, with the user's own work.
 */
public class ArticleClassmateWorkBean {

    private ArticleClassmateWorkUserBean my_follow_along_res; // 我的作品
    private ListPageDataBean<ArticleClassmateWorkListBean> list; // 同学作品分页

    public ArticleClassmateWorkBean() {
    }

    public ArticleClassmateWorkUserBean getMy_follow_along_res() {
        return my_follow_along_res;
    }

    public ListPageDataBean<ArticleClassmateWorkListBean> getList() {
        return list;
    }
}
