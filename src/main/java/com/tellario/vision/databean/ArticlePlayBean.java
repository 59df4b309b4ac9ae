/*
 * Pairs the article being played with the article list it belongs to, so both can be handed over
 * together as one Serializable object.
 */
package com.tellario.vision.databean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes both fields, so ArticleBean and the concrete List implementation must
 * also be serializable at runtime, or writing this object throws NotSerializableException.
 */
public class ArticlePlayBean implements Serializable {

    private ArticleBean articleBean;
    private List<ArticleBean> articleBeanList;

    /**
     * Stores both references as given. The list is not copied, so later changes to the caller's
     * list show through getArticleBeanList.
     */
    public ArticlePlayBean(ArticleBean articleBean, List<ArticleBean> articleBeanList) {
        this.articleBean = articleBean;
        this.articleBeanList = articleBeanList;
    }

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public List<ArticleBean> getArticleBeanList() {
        return articleBeanList;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setArticleBeanList(List<ArticleBean> articleBeanList) {
        this.articleBeanList = articleBeanList;
    }
}
