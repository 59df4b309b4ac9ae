package holder;

import java.util.List;

/**
 * A list adapter as some click callbacks receive it: its rows' data. Every
 * {@link adapter.AdapterItemView} is one.
 */
public interface AdapterHolder {
    List<Object> getData();
}
