package app.previewconfig;

/** Settings of the big-image preview: the image shown when a picture cannot be loaded. */
public final class PreviewSettings {
    public static final PreviewSettings INSTANCE = new PreviewSettings();

    /** Drawable shown in place of an image that failed to load. */
    public int errorImageRes = android.R.drawable.ic_menu_report_image;

    private PreviewSettings() {
    }
}
