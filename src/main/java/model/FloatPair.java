package model;

/**
 * 代表一对浮点数 (offsetX, offsetY)。
 */
public class FloatPair {
    /**
     * Plain mutable holder; both fields start at 0 until assigned.
     */
    public float offsetX;
    public float offsetY;
}
