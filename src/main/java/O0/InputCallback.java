package O0;

import adapter.OnItemClick;

/**
 * Row callbacks of a list; see {@link OnItemClick}.
 */
public interface InputCallback extends OnItemClick {
}
