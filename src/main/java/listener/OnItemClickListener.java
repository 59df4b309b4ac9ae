package listener;

import adapter.OnItemClick;

/**
 * Row taps of a list; see {@link OnItemClick}.
 */
public interface OnItemClickListener extends OnItemClick {
}
