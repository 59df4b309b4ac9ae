/*
 * Immutable key of three ints for hash-based lookup: equals matches only another TripleKey whose
 * group, kind and index are all equal, and hashCode folds the three with 31.
 */
package app.media.parcel;

public final class TripleKey {
    public final int group;
    public final int kind;
    public final int index;

    public TripleKey(int group, int kind, int index) {
        this.group = group;
        this.kind = kind;
        this.index = index;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        TripleKey other = (TripleKey) obj;
        if (group != other.group) return false;
        if (kind != other.kind) return false;
        return index == other.index;
    }

    @Override
    public int hashCode() {
        // Example: (1, 2, 3) starts at 1, then 31·1+2 = 33, then 31·33+3 = 1026.
        int result = group;
        result = 31 * result + kind;
        result = 31 * result + index;
        return result;
    }
}
