/*
 * Holds one final SparseArray named views, created empty with each instance.
 */
package ui.recycler;

import android.util.SparseArray;

public final class SparseViewCache {
    public final SparseArray views = new SparseArray();
}
