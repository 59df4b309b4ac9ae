// Stand-in for uCrop's CropBoundsChangeListener (library not served; the app's files name it
// app.crop.callback.CropViewListener): told when the crop aspect ratio changes.
package app.crop.callback;

public interface CropViewListener {

    default void onCropAspectRatioChanged(float cropRatio) {
    }
}
