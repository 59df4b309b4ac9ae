/*
 * Class whose b takes a list and a flag, with an empty body.
 */
package T2;

import java.util.ArrayList;

public class d {
    public void b(ArrayList arrayList, boolean isRemove) {
    }

}
