/*
 * Callbacks that ImeHeightListener invokes when keyboard visibility or height changes.
 */
package app.share2;

/**
 * 输入法尺寸监听接口
 */
public interface ImeListener {
    void onHeightChanged(int imeHeight);
    void onVisibilityChanged(int imeHeight, boolean imeVisible);
}
