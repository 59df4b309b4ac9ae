package permission;

import java.util.ArrayList;

/**
 * The result of a runtime permission request, under the names the screens give it. The
 * permission requester calls {@link #onPermissionResult}; a screen overrides the name it has.
 */
public interface AssessCallback {

    /**
     * The permission request finished; denied holds the permissions not granted (empty when all
     * were granted). Unless overridden, hands the list on to the other names.
     */
    default void onPermissionResult(ArrayList<String> denied) {
        onResult(denied);
        onListLoaded(denied);
        onPermissionsChecked(denied);
        onResultsReady(denied);
        onImagesSelected(denied);
    }

    default void onResult(ArrayList<String> denied) {
    }

    default void onListLoaded(ArrayList<String> denied) {
    }

    default void onPermissionsChecked(ArrayList<String> denied) {
    }

    default void onResultsReady(ArrayList<String> denied) {
    }

    default void onImagesSelected(ArrayList<String> denied) {
    }
}
