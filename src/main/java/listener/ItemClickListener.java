package listener;

import adapter.OnItemClick;

/**
 * Row taps of a list; see {@link OnItemClick}.
 */
public interface ItemClickListener extends OnItemClick {
}
