/*
 * Immutable pair of IME height and visibility; EMPTY means hidden with height 0.
 */
package app.share2;

/**
 * 输入法插入数据类
 */
public final class ImeInsets {
    public final boolean visible;
    public final int height;
    
    public ImeInsets(int height, boolean visible) {
        this.visible = visible;
        this.height = height;
    }
    
    public static final ImeInsets EMPTY = new ImeInsets(0, false);
}
