package image.glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

/** Glide's CenterCrop: scales the bitmap to fill the target size and crops the overflow. */
public class CenterCropTransform extends CenterCrop implements y_2 {
    @Override
    public void b(MessageDigest messageDigest) {
        updateDiskCacheKey(messageDigest);
    }
}
