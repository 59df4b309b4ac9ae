package preview;

import cc.shinichi.library.view.ImagePreviewActivity;

/** The image preview pager's link to the screen it shows its pages on (BigImageViewer's ImagePreviewAdapter). */
public class PreviewPagerAdapter {
    public final ImagePreviewActivity activity;

    public PreviewPagerAdapter(ImagePreviewActivity activity) {
        this.activity = activity;
    }
}
