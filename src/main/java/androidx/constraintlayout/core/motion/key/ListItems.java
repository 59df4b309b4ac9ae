package androidx.constraintlayout.core.motion.key;

import java.util.List;

/** Another name of b_2.g: the element fromEnd places from the end of a list. */
public final class ListItems {
    private ListItems() {
    }

    public static Object get(List list, int fromEnd) {
        return b_2.g(list, fromEnd);
    }
}
