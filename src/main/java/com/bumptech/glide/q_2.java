/*
 * Cloneable base whose equals and hashCode depend only on field b, which every instance starts
 * with as J0.b_2.c. clone is Object's shallow field copy, and a CloneNotSupportedException is
 * rethrown unchecked.
 */
package com.bumptech.glide;

import L0.r_2;

public abstract class q_2 implements Cloneable {
    public final J0.b_2.b_3 b = J0.b_2.c;

    @Override
    public final q_2 clone() {
        try {
            return (q_2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof q_2) {
            return r_2.c(this.b, ((q_2) obj).b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        J0.b_2.b_3 value = this.b;
        return value != null ? value.hashCode() : 0;
    }
}
