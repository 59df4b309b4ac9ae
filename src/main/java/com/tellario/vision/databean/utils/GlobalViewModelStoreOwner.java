/*
 * Supplies one shared ViewModelStore for the whole process, so ViewModels obtained through
 * getInstance() are held apart from any single activity or fragment and are shared by every
 * caller.
 */
package com.tellario.vision.databean.utils;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class GlobalViewModelStoreOwner implements ViewModelStoreOwner {
    // 1. 私有静态实例，单例
    private static GlobalViewModelStoreOwner instance;
    // 2. ViewModel 仓库（核心：所有 ViewModel 都存在这里）
    private final ViewModelStore viewModelStore = new ViewModelStore();

    /**
     * Private, so getInstance is the only way to get the owner.
     */
    private GlobalViewModelStoreOwner() {}

    // 3. 单例 getInstance
    public static GlobalViewModelStoreOwner getInstance() {
        if (instance == null) {
            instance = new GlobalViewModelStoreOwner();
        }
        return instance;
    }

    // 4. 返回全局唯一的 ViewModelStore
    @Override
    public ViewModelStore getViewModelStore() {
        // Returns the same store on every call.
        return viewModelStore;
    }
}
