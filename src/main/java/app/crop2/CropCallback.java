/*
 * Callback interface reporting crop scale and rotation changes, load completion and failures.
 */
package app.crop2;

public interface CropCallback {
    void onScaleChanged(float scale);

    void onLoadComplete();

    void onFailure(Exception exception);

    void onRotationChanged(float angle);
}
