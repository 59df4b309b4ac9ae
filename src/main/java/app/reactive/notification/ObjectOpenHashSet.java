/*
 * Open-addressing hash set using linear probing over a power-of-two Object table. add mixes each
 * item's hashCode, probes for an equal entry or an empty slot, and doubles the table once size
 * reaches three quarters of capacity. backShiftDelete closes the gap left by a removal so later
 * probes do not stop early, working on the table and mask passed in.
 */
package app.reactive.notification;

import app.reactive.core.HashableItem;

public final class ObjectOpenHashSet {

    /**
     * 初始化容量
     */
    private static final int INIT = 16;

    private static final float LOAD_FACTOR = 0.75f;

    public int size;

    public int mask;

    public int threshold;

    public Object[] table;

    public ObjectOpenHashSet() {
        // INIT is rounded up to a power of two: numberOfLeadingZeros(15) is 28, so capacity is 1
        // << 4 = 16, which gives mask 15 and threshold 12.
        int capacity = 1 << (32 - Integer.numberOfLeadingZeros(INIT - 1));
        this.mask = capacity - 1;
        this.threshold = (int)(LOAD_FACTOR * capacity);
        this.table = new Object[capacity];
    }

    public final void add(HashableItem value) {
        Object[] source = table;

        int halfPoint = mask;
        // The hash is multiplied by a fixed odd constant and its high 16 bits are folded into the
        // low bits before masking; the rehash loop and backShiftDelete repeat exactly this mixing,
        // and they must stay identical to it.
        int valueHashCode = value.hashCode() * -1640531527;
        int targetIndex = (valueHashCode ^ valueHashCode >>> 16) & halfPoint;
        Object targetValue = source[ targetIndex];

        if (targetValue != null) {
            if (targetValue.equals(value)) {
                return;
            }

            while (true) {
                ++targetIndex;
                targetIndex &= halfPoint;
                targetValue = source[targetIndex];
                if (targetValue == null) {
                    break;
                }

                if (targetValue.equals(value)) {
                    return;
                }
            }
        }

        source[targetIndex] = value;
        int n2 = this.size + 1;
        this.size = n2;
        // Example: with 16 slots, the 12th insertion reaches threshold 12, so the table grows to
        // 32 slots with threshold 24.
        if (n2 >= this.threshold) {
            source = this.table;
            int length = source.length;
            int n3 = length << 1;
            halfPoint = n3 - 1;
            Object[] target = new Object[n3];
            // The loop counts down the stored entries while scanning the old table backwards past
            // nulls, so it stops after moving exactly size items.
            while (true) {
                int n4 = n2 - 1;
                if (n2 == 0) break;
                do {
                    length--;
                } while ((targetValue = source[length]) == null);
                targetIndex = targetValue.hashCode() * -1640531527;
                int i2 = (targetIndex ^ targetIndex >>> 16) & halfPoint;
                if (target[i2] != null) {
                    do {
                        ++i2;
                        i2 &= halfPoint;
                    } while (target[i2] != null);
                }
                target[i2] = source[length];
                n2 = n4;
            }

            this.mask = halfPoint;
            this.threshold = (int)((float)n3 * LOAD_FACTOR);
            this.table = target;
        }
    }

    public final void backShiftDelete(int pos, int mask, Object[] data) {
        --this.size;
        while (true) {
            int c;
            Object e;
            int l = pos;
            while (true) {
                l = l + 1 & mask;
                e = data[l];
                if (e == null) {
                    data[pos] = null;
                    return;
                }
                c = e.hashCode() * -1640531527;
                c = (c ^ c >>> 16) & mask;
                // e is moved into the hole unless its home slot c lies cyclically in (pos, l]; the
                // second branch covers a probe that has wrapped past the table's end.
                if (pos <= l ? pos >= c || c > l : pos >= c && c > l) {
                    break;
                }
            }
            data[pos] = e;
            pos = l;
        }
    }

}
