/*
 * Keeps arbitrary objects in a plain HashMap keyed by a string the caller chooses, so components
 * can hand data to one another by key. An entry stays until clearData removes it or onCleared
 * empties the map.
 */
package com.tellario.vision.databean.utils;

import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

public class LargeDataViewModel extends ViewModel {

    // 不用LiveData，用普通Map
    private final Map<String, Object> fragmentDataMap = new HashMap<>();

    // 存大数据：key=Fragment的key，value=大数据对象
    public void setData(String fragmentKey, Object largeData) {
        // put replaces any value already stored under the same key.
        fragmentDataMap.put(fragmentKey, largeData);
    }

    // 读取大数据：根据key获取对应Fragment的大数据
    public Object getData(String fragmentKey) {
        // Returns null both for an absent key and for a key stored with null, so callers cannot
        // tell these apart.
        return fragmentDataMap.get(fragmentKey);
    }

    // 清除大数据：移除对应Fragment的大数据
    public void clearData(String fragmentKey) {
        fragmentDataMap.remove(fragmentKey);
    }

    // 生命周期结束时清空所有数据
    @Override
    public void onCleared() {
        super.onCleared();
        fragmentDataMap.clear();
    }
}
