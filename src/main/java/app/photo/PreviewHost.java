package app.photo;

import com.luck.picture.lib.PictureSelectorPreviewFragment;

/** What a MagicalView's x holds: the preview fragment it animates. */
public final class PreviewHost {
    public final PictureSelectorPreviewFragment fragment;

    public PreviewHost(PictureSelectorPreviewFragment fragment) {
        this.fragment = fragment;
    }
}
