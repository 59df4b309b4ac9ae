package app.crop;

/**
 * Tap listener of the multiple-crop screen's thumbnail strip (PhotoAdapter.listener): ClickHandler
 * kind 0 hands a tapped thumbnail to {@link #host}, the crop activity, which switches to that
 * picture's crop page.
 */
public final class GalleryItemListener {
    public final Object host;

    public GalleryItemListener(Object host) {
        this.host = host;
    }
}
