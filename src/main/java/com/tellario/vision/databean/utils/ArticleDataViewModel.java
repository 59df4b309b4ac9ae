/*
 * Holds one ArticlePlayBean in LiveData for the lifetime of the ViewModel. setData ignores null,
 * so once a value is stored it is never cleared, and getDataValue reads the current value
 * directly.
 */
package com.tellario.vision.databean.utils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tellario.vision.databean.ArticlePlayBean;

public class ArticleDataViewModel extends ViewModel {
    private final MutableLiveData<ArticlePlayBean> largeData = new MutableLiveData<>();

    public void setData(ArticlePlayBean data) {
        if (data != null) {
            largeData.setValue(data);
        }
    }

    public ArticlePlayBean getDataValue() {
        return largeData.getValue();
    }
}
