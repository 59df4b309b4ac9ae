// Stand-in for the image-preview library's ImageSource.resource(...) (library not served; the app's
// files name it app.imagesource.ResourceSource): an image given by a drawable resource id.
package app.imagesource;

public class ResourceSource {

    public final int resource;

    public ResourceSource(int resource) {
        this.resource = resource;
    }
}
