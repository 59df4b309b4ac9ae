// Stand-in for uCrop's ExifInfo (library not served; the app's files name it crop.ImageExifInfo):
// the orientation data of a loaded image.
package crop;

public class ImageExifInfo {

    public int exifOrientation;
    public int exifDegrees;
    public int exifTranslation;

    public ImageExifInfo(int exifOrientation, int exifDegrees, int exifTranslation) {
        this.exifOrientation = exifOrientation;
        this.exifDegrees = exifDegrees;
        this.exifTranslation = exifTranslation;
    }
}
