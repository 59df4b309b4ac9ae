package callbacks;

/**
 * The items chosen in a picker, reported with {@code onListLoaded(list)}; the same callback also
 * takes a permission result ({@link permission.AssessCallback}), which is how the screens that
 * pick pictures use it.
 */
public interface ListCallback extends permission.AssessCallback {
}
