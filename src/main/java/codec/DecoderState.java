/*
 * Fields for decoder state: a state number, an accumulator and a 256-entry table.
 */
package codec;

public class DecoderState {
    public int state;

    public int accumulator;

    public final int[] decodeTable = new int[256];
}
