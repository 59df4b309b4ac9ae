/*
 * Keeps two fixed integer tables, of three and thirteen entries, as public static fields. Final
 * fixes only the array references, so callers can still change the entries.
 */
package app.crop;

public abstract class CropAttrs {

    public static final int[] toolbarAttrs = {
        2130970278,
        2130970279,
        2130970280
    };

    public static final int[] cropAttrs = {
        2130970281,
        2130970282,
        2130970283,
        2130970284,
        2130970285,
        2130970286,
        2130970287,
        2130970288,
        2130970289,
        2130970290,
        2130970291,
        2130970292,
        2130970293
    };
}
