/*
 * Holds four transition animation resource ids; the int constructor ignores its argument.
 */
package theme;

/**
 * 用于控制属性样式的javabean
 *
 *
 */

public class StyleAttrs {

    // 控制转场动画的四个属性
    public int openEnter;
    public int openExit;
    public int closeEnter;
    public int closeExit;

    public StyleAttrs() {}

    public StyleAttrs(int i) {}
}
