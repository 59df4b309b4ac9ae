/*
 * Pairs a fixed integer code with a label that may be unset or changed later.
 */
package app.tag;

public final class TaggedValue {
    public final int code;
    public String label;

    public TaggedValue(int i) {
        this.code = i;
    }

    public TaggedValue(int i, String str) {
        this.code = i;
        this.label = str;
    }
}
