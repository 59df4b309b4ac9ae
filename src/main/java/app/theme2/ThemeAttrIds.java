/*
 * Holds one shared, ascending table of 22 integer ids. The array reference is final, but its
 * elements stay writable by any caller.
 */
package app.theme2;

public abstract class ThemeAttrIds {

    public static final int[] attrIds = new int[]{
            2130970321,
            2130970322,
            2130970323,
            2130970324,
            2130970325,
            2130970326,
            2130970327,
            2130970328,
            2130970329,
            2130970335,
            2130970336,
            2130970337,
            2130970339,
            2130970340,
            2130970341,
            2130970342,
            2130970343,
            2130970344,
            2130970345,
            2130970348,
            2130970352,
            2130970358
    };
}
