/*
 * Holds one shared, ascending table of three integer ids.
 */
package app.ui.layout;

public abstract class ShelfLayoutIds {

    public static final int[] layoutIds = new int[]{
            2130969910,
            2130969911,
            2130969952
    };
}
