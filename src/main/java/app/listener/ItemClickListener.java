package app.listener;

import adapter.OnItemClick;

/**
 * Row callbacks of a list; see {@link OnItemClick}.
 */
public interface ItemClickListener extends OnItemClick {
}
