package app.permission;

/**
 * The result of a permission request; see {@link permission.AssessCallback}.
 */
public interface AssessCallback extends permission.AssessCallback {
}
