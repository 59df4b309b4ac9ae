package listener;

import adapter.OnItemClick;

/**
 * Taps on child views of list rows ({@code onChildClick}); see {@link OnItemClick}.
 */
public interface ItemChildClickListener extends OnItemClick {
}
