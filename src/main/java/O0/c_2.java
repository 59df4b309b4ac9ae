package O0;

import adapter.OnItemClick;

/** The row callbacks as these screens name them: a row tap arrives at {@link #k}. */
public interface c_2 extends OnItemClick {
}
