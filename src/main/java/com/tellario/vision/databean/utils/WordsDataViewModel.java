/*
 * Holds a single word-list reference that a sender sets and a receiver reads back. The reference
 * is stored as passed, so both sides share one list object, and the getter returns null until the
 * list is set.
 */
package com.tellario.vision.databean.utils;

import androidx.lifecycle.ViewModel;

import com.tellario.vision.databean.WordBean;

import java.util.List;

public class WordsDataViewModel extends ViewModel {
    private List<WordBean> list;

    /**
     * 由发送方调用：存入数据
     */
    public void setWordsData(List<WordBean> list) {
        this.list  = list;
    }

    /**
     * 由接收方调用：取出数据
     */
    public List<WordBean> getWordsData() {
        return list;
    }
}
