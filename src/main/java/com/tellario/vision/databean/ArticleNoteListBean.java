/*
 * Wraps a paged ListPageDataBean of ArticleNoteBean items under a single list field, and adds no
 * logic of its own.
 */
package com.tellario.vision.databean;

import com.example.core.network.bean.ListPageDataBean;

public class ArticleNoteListBean {

    private ListPageDataBean<ArticleNoteBean> list;

    public ListPageDataBean<ArticleNoteBean> getList() {
        return list;
    }

    public void setList(ListPageDataBean<ArticleNoteBean> list) {
        this.list = list;
    }
}
