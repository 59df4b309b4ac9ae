/*
 * Callback interface that passes an ArrayList of children to b.
 */
package T2;

import java.util.ArrayList;

public interface i_2 {
    void b(ArrayList children);
}
